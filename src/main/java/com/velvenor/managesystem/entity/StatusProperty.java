package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class StatusProperty implements Serializable {
    private String statusName;

    public String getStatusName() {
        return statusName;
    }

    public StatusProperty(String statusName, int textColor) {
        this.statusName = statusName;
    }
}
