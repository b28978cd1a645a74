/*
 * Holds one read-only entry with regDate, regStaffId, regStaffName and replyMsg as strings. There
 * are no setters, and regDate is returned as stored, without date parsing.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ReplyOtherListBean implements Serializable {
    private String regDate;
    private String regStaffId;
    private String regStaffName;
    private String replyMsg;

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffId() {
        return regStaffId;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getReplyMsg() {
        return replyMsg;
    }
}
