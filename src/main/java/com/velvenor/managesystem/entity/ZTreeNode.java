/*
 * A tree node with id and name, plus type, len, customAttrs and four extParam slots. customAttrs,
 * id and name have setters. The extParam slots, len and type have getters only.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ZTreeNode implements Serializable {
    private String customAttrs;
    /**
     * Subclasses such as SysDistrict inherit these fields and their setters.
     */
    private String id;
    private String name;
    private String extParam;
    private String extParam2;
    private String extParam3;
    private String extParam4;
    private String len;
    private String type;
    private String pid;

    public String getCustomAttrs() {
        return customAttrs;
    }

    public void setCustomAttrs(String customAttrs) {
        this.customAttrs = customAttrs;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtParam() {
        return extParam;
    }

    public String getExtParam2() {
        return extParam2;
    }

    public String getExtParam3() {
        return extParam3;
    }

    public String getExtParam4() {
        return extParam4;
    }

    public String getLen() {
        return len;
    }

    public String getType() {
        return type;
    }
}
