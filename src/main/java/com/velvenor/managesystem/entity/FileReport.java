/*
 * Holds six read-only Serializable Strings of one file row: fileName, filePath, id, regDate,
 * regStaffName and remark. FileReportOriginal lists these rows with an int result.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class FileReport implements Serializable {
    private String fileName;
    private String filePath;
    private String id;
    private String regDate;
    private String regStaffName;
    private String remark;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRemark() {
        return remark;
    }
}
