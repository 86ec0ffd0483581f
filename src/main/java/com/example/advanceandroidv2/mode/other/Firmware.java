package com.example.advanceandroidv2.mode.other;

/**
 * The update server's answer: the newest file of a product. version is three digits, 124 for
 * 1.2.4; fileSize is in bytes.
 */
public class Firmware {
    private String fileName;
    private String fileURL;
    private long version;
    private long fileSize;
    private String readme;
    private String readme_en;

    public String getFileName() {
        return fileName;
    }

    public String getFileURL() {
        return fileURL;
    }

    public long getVersion() {
        return version;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getReadme() {
        return readme;
    }

    public String getReadme_en() {
        return readme_en;
    }
}
