package com.velvenor.managesystem.entity;

public class FormChildDetail {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
