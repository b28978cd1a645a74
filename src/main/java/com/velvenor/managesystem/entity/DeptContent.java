/*
 * Holds a read-only id and name pair.
 */
package com.velvenor.managesystem.entity;

public class DeptContent {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
