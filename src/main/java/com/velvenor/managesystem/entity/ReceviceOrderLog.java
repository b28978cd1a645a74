/*
 * Holds one serializable log entry of String fields with getters only. Values can arrive only by
 * direct field filling, so an instance created in code stays empty. ifConfirm is text rather than
 * a boolean, and regDate is returned unparsed.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ReceviceOrderLog implements Serializable {
    private String cooperativeMemberCode;
    private String cooperativeMemberName;
    private String ifConfirm;
    private String mainId;
    private String regDate;
    private String regStaffName;
    private String text;

    public String getCooperativeMemberCode() {
        return cooperativeMemberCode;
    }

    public String getCooperativeMemberName() {
        return cooperativeMemberName;
    }

    public String getIfConfirm() {
        return ifConfirm;
    }

    public String getMainId() {
        return mainId;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getText() {
        return text;
    }
}
