package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for AgricultureGroom.
 */
public class AgricultureGroomOriginal implements Serializable {
    private int result;
    private ArrayList<AgricultureGroom> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<AgricultureGroom> getRows() {
        return rows;
    }
}
