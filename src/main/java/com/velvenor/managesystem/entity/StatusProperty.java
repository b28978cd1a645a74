package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class StatusProperty implements Serializable {
    private String statusName;
    private int textColor;

    public String getStatusName() {
        return statusName;
    }

    public StatusProperty(String statusName, int textColor) {
        this.statusName = statusName;
        this.textColor = textColor;
    }

    /**
     * The colour resource that the status name is shown in.
     */
    public int getTextColor() {
        return textColor;
    }
}
