/*
 * Describes one file attached to a stage event by its id, path and type, all read-only strings
 * with no setters.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ProjectStageEventsFilesub implements Serializable {
    private String filePath;
    private String fileType;
    private String id;

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public String getId() {
        return id;
    }
}
