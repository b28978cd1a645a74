/*
 * One message record kept as four read-only strings. The date is text, not a Date, so any ordering
 * or formatting needs it parsed first.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class Rwjmessagepublic implements Serializable {
    private String messageContent;
    private String messageHeader;
    private String regDate;
    private String regStaffName;

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageHeader() {
        return messageHeader;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }
}
