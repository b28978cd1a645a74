/*
 * Pairs a messageId with a result string, both readable only through getters.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class MessageSuccess implements Serializable {
    private String messageId;
    private String result;

    public String getMessageId() {
        return messageId;
    }

    public String getResult() {
        return result;
    }
}
