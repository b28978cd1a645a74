/*
 * Holds five Strings and has no setters. Four of them have getters; extParam has none, so it can
 * be neither set nor read through this class.
 */
package com.velvenor.managesystem.entity;

public class DictionaryTreeContent {
    private String customAttrs;
    private String flag;
    private String len;
    private String name;
    private String extParam;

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
