/*
 * Holds content, reply and replyTime as read-only strings. With no setters, they stay null unless
 * filled field by field from outside.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ReplyList implements Serializable {
    private String content;
    private String reply;
    private String replyTime;

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
