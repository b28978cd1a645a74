package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for BookOrderInfo.
 */
public class BookOrderInfoListOriginal implements Serializable {
    private int result;
    private ArrayList<BookOrderInfo> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<BookOrderInfo> getRows() {
        return rows;
    }
}
