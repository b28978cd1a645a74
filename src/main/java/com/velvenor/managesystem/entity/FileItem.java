/*
 * Pairs an id with a file path, both fixed by the constructor since there are no setters; the
 * constructor takes the id first, then the path.
 */
package com.velvenor.managesystem.entity;

public class FileItem {
    private String filePath;
    private String id;

    public FileItem(String id, String filePath) {
        this.id = id;
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }
}
