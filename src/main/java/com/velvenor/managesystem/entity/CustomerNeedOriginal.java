/*
 * Besides the CustomerNeed rows it carries two NamevaluePair lists, timeRows and statusRows; none
 * of the three has an initializer, so each reads null when not filled.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for CustomerNeed.
 */
public class CustomerNeedOriginal implements Serializable {
    private ArrayList<CustomerNeed> rows;
    private ArrayList<NamevaluePair> timeRows;
    private ArrayList<NamevaluePair> statusRows;

    public ArrayList<CustomerNeed> getRows() {
        return rows;
    }

    public ArrayList<NamevaluePair> getTimeRows() {
        return timeRows;
    }

    public ArrayList<NamevaluePair> getStatusRows() {
        return statusRows;
    }
}
