package com.velvenor.managesystem.entity;

public class CompleteMessage {
    private String message;
    private String result;

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
