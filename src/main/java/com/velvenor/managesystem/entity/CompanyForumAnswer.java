package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for actualObject.
 */
public class CompanyForumAnswer implements Serializable {
    private ArrayList<actualObject> rows;

    public ArrayList<actualObject> getRows() {
        return rows;
    }

    public static class actualObject {

    }
}
