package com.example.advanceandroidv2.utils;

public class StringUtils {

    /**
     * Joins the last path segment's name and extension, e.g. "/a/app.apk" gives "app.apk".
     */
    public static String getDownFileName(String url) {
        // A last segment without an extension is the name as it is.
        if (getFileName(url) == null) {
            return url.substring(url.lastIndexOf("/") + 1);
        }
        String downFileName = getFileName(url) + "." + getExtensionName(url);
        return downFileName;
    }

    /**
     * Returns null when there is no '/' or no '.' after the last '/'.
     */
    public static String getFileName(String url) {
        int index = url.lastIndexOf("/");
        int idex = url.lastIndexOf(".");
        if (index != -1 && idex > index) {
            return url.substring(index + 1, idex);
        } else {
            return null;
        }
    }

    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }
}
