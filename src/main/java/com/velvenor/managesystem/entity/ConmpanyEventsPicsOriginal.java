/*
 * Carries an int result beside a list of ConmpanyEventsPics; neither field is set here, so result
 * reads 0 and rows null until filled.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for ConmpanyEventsPics.
 */
public class ConmpanyEventsPicsOriginal implements Serializable {
    private int result;
    private ArrayList<ConmpanyEventsPics> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<ConmpanyEventsPics> getRows() {
        return rows;
    }
}
