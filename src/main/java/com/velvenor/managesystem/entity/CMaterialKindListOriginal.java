package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for CMaterialKind.
 */
public class CMaterialKindListOriginal implements Serializable {
    private ArrayList<CMaterialKind> rows;

    public ArrayList<CMaterialKind> getRows() {
        return rows;
    }
}
