package com.velvenor.managesystem.entity;

public class ChatGroup {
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
