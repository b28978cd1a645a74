package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class WorkHour implements Serializable {
    private String message;
    private int result;

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }
}
