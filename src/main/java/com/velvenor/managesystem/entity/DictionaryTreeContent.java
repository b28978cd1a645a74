package com.velvenor.managesystem.entity;

public class DictionaryTreeContent {
    private String customAttrs;
    private String flag;
    private String len;
    private String name;

    public String getCustomAttrs() {
        return customAttrs;
    }

    public String getFlag() {
        return flag;
    }

    public String getLen() {
        return len;
    }

    public String getName() {
        return name;
    }
}
