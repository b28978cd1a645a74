package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for ListContent.
 */
public class CheckedOffList implements Serializable {
    private ArrayList<ListContent> rows;

    public ArrayList<ListContent> getRows() {
        return rows;
    }

    public static class ListContent {

    }
}
