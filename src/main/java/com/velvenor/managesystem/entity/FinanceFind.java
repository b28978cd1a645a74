/*
 * Holds ten read-only String values of one row, filled only by reflection such as deserialization.
 * FinanceFindOriginal lists them as rows beside a result that is a String, unlike the int result
 * its neighbours use. Note the lower-case spelling of getFilename and getFilepath, which differs
 * from getFilePath in other classes here.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class FinanceFind implements Serializable {
    private String checkDate;
    private String checkStaffName;
    private String context;
    private String discoverIntroduction;
    private String filename;
    private String filepath;
    private String regDate;
    private String regStaffName;
    private String remark;
    private String title;

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckStaffName() {
        return checkStaffName;
    }

    public String getContext() {
        return context;
    }

    public String getDiscoverIntroduction() {
        return discoverIntroduction;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilepath() {
        return filepath;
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

    public String getTitle() {
        return title;
    }
}
