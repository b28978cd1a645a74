/*
 * One file entry under a main record: id, mainId, fileName and filePath, regDate and the reg staff
 * fields. Setters exist for id, mainId, regDate, regStaffId and regStaffName.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class WorkRequestSub implements Serializable {
    private String id;
    private String mainId;
    /**
     * backMain, fileName and filePath have getters only, so only values supplied from outside this
     * class fill them.
     */
    private String backMain;
    private String fileName;
    private String filePath;
    private String regDate;
    private String regStaffId;
    private String regStaffName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getBackMain() {
        return backMain;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegStaffId() {
        return regStaffId;
    }

    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }
}
