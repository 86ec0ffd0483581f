package com.example.advanceandroidv2.utils;

public class StringUtils {

    /**
     * Joins the last path segment's name and extension, e.g. "/a/app.apk" gives "app.apk".
     */
    public static String getDownFileName(String url) {
        String downFileName = getFileName(url) + "." + getExtensionName(url);
        return downFileName;
    }

    /**
     * Returns null when there is no '/' or no '.'. The last '.' must come after the last '/', or
     * substring throws.
     */
    public static String getFileName(String url) {
        int index = url.lastIndexOf("/");
        int idex = url.lastIndexOf(".");
        if (index != -1 && idex != -1) {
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
