package com.velvenor.managesystem.entity;

public class FileItem {
    private String filePath;
    private String id;

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }
}
