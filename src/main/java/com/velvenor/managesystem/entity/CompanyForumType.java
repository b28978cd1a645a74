/*
 * Describes one forum type by id, name and customAttrs, with a publisher flag that defaults to
 * false. id has no setter, while name, customAttrs and publisher can each be changed.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class CompanyForumType implements Serializable {
    private String customAttrs;
    private String id;
    private String name;
    private boolean publisher;

    public String getCustomAttrs() {
        return customAttrs;
    }

    public void setCustomAttrs(String customAttrs) {
        this.customAttrs = customAttrs;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPublisher() {
        return publisher;
    }

    public void setPublisher(boolean publisher) {
        this.publisher = publisher;
    }
}
