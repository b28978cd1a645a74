package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * The server's answer to a query for None.
 */
public class BookOrderInfoDetailOriginal implements Serializable {
    private int result;
    private BookOrderInfo data;

    public int getResult() {
        return result;
    }

    public BookOrderInfo getData() {
        return data;
    }
}
