package com.example.advanceandroidv2.entity;

/**
 * What the update dialog shows and where the new APK is fetched from.
 */
public class AppUpdate {
    private String newVersionUrl;
    private String newVersionCode;
    private int updateResourceId;
    private int updateTitle;
    private int updateContentTitle;
    private String updateInfo;
    private String fileSize;
    private String savePath;
    private boolean isSilentMode;
    private int forceUpdate;

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public String getNewVersionCode() {
        return newVersionCode;
    }

    public int getUpdateResourceId() {
        return updateResourceId;
    }

    public int getUpdateTitle() {
        return updateTitle;
    }

    public int getUpdateContentTitle() {
        return updateContentTitle;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public static class Builder {
        private final AppUpdate appUpdate = new AppUpdate();

        public Builder newVersionUrl(String newVersionUrl) {
            appUpdate.newVersionUrl = newVersionUrl;
            return this;
        }

        public Builder newVersionCode(String newVersionCode) {
            appUpdate.newVersionCode = newVersionCode;
            return this;
        }

        public Builder updateResourceId(int updateResourceId) {
            appUpdate.updateResourceId = updateResourceId;
            return this;
        }

        public Builder updateTitle(int updateTitle) {
            appUpdate.updateTitle = updateTitle;
            return this;
        }

        public Builder updateContentTitle(int updateContentTitle) {
            appUpdate.updateContentTitle = updateContentTitle;
            return this;
        }

        public Builder updateInfo(String updateInfo) {
            appUpdate.updateInfo = updateInfo;
            return this;
        }

        public Builder fileSize(String fileSize) {
            appUpdate.fileSize = fileSize;
            return this;
        }

        public Builder savePath(String savePath) {
            appUpdate.savePath = savePath;
            return this;
        }

        public Builder isSilentMode(boolean isSilentMode) {
            appUpdate.isSilentMode = isSilentMode;
            return this;
        }

        public Builder forceUpdate(int forceUpdate) {
            appUpdate.forceUpdate = forceUpdate;
            return this;
        }

        public AppUpdate build() {
            return appUpdate;
        }
    }
}
