package com.velvenor.managesystem.entity;

import java.util.ArrayList;

/**
 * The server's answer to a query for DictionaryTreeContent: the bare array of its nodes, as 48's
 * department picker reads the same call, its rows.
 */
public class AppObjectOriginal extends ArrayList<DictionaryTreeContent> {

    public ArrayList<DictionaryTreeContent> getRows() {
        return this;
    }
}
