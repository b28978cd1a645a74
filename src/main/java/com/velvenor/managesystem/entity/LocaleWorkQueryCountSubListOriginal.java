package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for LocaleWorkQueryCountSub.
 */
public class LocaleWorkQueryCountSubListOriginal implements Serializable {
    private ArrayList<LocaleWorkQueryCountSub> rows;

    public ArrayList<LocaleWorkQueryCountSub> getRows() {
        return rows;
    }
}
