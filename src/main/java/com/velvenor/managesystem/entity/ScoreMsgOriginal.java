/*
 * Pairs an int result with a list of plain string rows; getRows returns the stored list, or null
 * if unset.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class ScoreMsgOriginal implements Serializable {
    private int result;
    private List<String> rows;

    public int getResult() {
        return result;
    }

    public List<String> getRows() {
        return rows;
    }
}
