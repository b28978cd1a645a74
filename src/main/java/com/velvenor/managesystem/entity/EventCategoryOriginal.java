/*
 * Wraps one query answer as an int result, a message and a list of EventCategory rows, all
 * read-only. Each stays 0 or null until reflection fills it.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for EventCategory.
 */
public class EventCategoryOriginal implements Serializable {
    private int result;
    private String message;
    private ArrayList<EventCategory> rows;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<EventCategory> getRows() {
        return rows;
    }
}
