package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for DictionaryTreeContent.
 */
public class AppObjectOriginal implements Serializable {
    private ArrayList<DictionaryTreeContent> rows;

    public ArrayList<DictionaryTreeContent> getRows() {
        return rows;
    }
}
