/*
 * Holds an id and an int result; the result is read through getSuccess.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class Success implements Serializable {
    private String id;
    private int result;

    public String getId() {
        return id;
    }

    public int getSuccess() {
        return result;
    }
}
