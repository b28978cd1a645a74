package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * The server's answer to a query for None.
 */
public class LocaleWorkQueryCountDetailOriginal implements Serializable {
    private int result;
    private LocaleWorkQueryCount data;

    public int getResult() {
        return result;
    }

    public LocaleWorkQueryCount getData() {
        return data;
    }
}
