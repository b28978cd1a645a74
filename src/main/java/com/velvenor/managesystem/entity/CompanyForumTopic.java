package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for actualObject.
 */
public class CompanyForumTopic implements Serializable {
    private ArrayList<actualObject> rows;
    private ArrayList<actualObject> data;
    private String total;

    public ArrayList<actualObject> getRows() {
        return rows;
    }

    public ArrayList<actualObject> getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }

    public static class actualObject {

    }
}
