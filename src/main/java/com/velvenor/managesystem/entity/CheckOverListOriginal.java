package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for None.
 */
public class CheckOverListOriginal implements Serializable {
    private String result;
    private ArrayList<CheckOverListContent> data;

    public String getResult() {
        return result;
    }

    public ArrayList<CheckOverListContent> getData() {
        return data;
    }

    public static class CheckOverListContent {

    }
}
