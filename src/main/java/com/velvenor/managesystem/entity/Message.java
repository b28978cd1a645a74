/*
 * One message as a read-only record: content, id, ifRead flag, receiver name, send time and user
 * name.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class Message implements Serializable {
    private String content;
    private String id;
    /**
     * ifRead and sendTime are Strings, so testing read state or ordering by time means
     * interpreting that text.
     */
    private String ifRead;
    private String receiverName;
    private String sendTime;
    private String userName;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getIfRead() {
        return ifRead;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getUserName() {
        return userName;
    }
}
