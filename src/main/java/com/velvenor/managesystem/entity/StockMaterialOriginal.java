/*
 * Pairs an int result with a list of StockMaterial rows; they stay at 0 and null until filled.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class StockMaterialOriginal implements Serializable {
    private int result;
    private List<StockMaterial> rows;

    public int getResult() {
        return result;
    }

    public List<StockMaterial> getRows() {
        return rows;
    }
}
