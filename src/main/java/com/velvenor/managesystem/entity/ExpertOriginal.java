package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for Expert.
 */
public class ExpertOriginal implements Serializable {
    private int result;
    private ArrayList<Expert> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<Expert> getRows() {
        return rows;
    }
}
