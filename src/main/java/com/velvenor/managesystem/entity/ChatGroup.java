/*
 * Holds one chat room: its id, name and description, plus the creator's id and name and the
 * creation time. All are strings with getters only.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ChatGroup implements Serializable {
    /**
     * createTime is text, so ordering rooms by it compares characters unless the caller parses it
     * first.
     */
    private String createTime;
    private String creatorId;
    private String creatorName;
    private String id;
    private String roomDesc;
    private String roomName;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getId() {
        return id;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public String getRoomName() {
        return roomName;
    }
}
