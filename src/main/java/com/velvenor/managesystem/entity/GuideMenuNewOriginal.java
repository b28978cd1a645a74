/*
 * Pairs a result and a message with a list of GuideMenu rows; unlike GrainCardOriginal, result
 * here is a String, so it is null rather than 0 when absent and is compared as text.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for GuideMenu.
 */
public class GuideMenuNewOriginal implements Serializable {
    private String result;
    private String message;
    private ArrayList<GuideMenu> rows;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<GuideMenu> getRows() {
        return rows;
    }
}
