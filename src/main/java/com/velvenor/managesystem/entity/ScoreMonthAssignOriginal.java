/*
 * Pairs an int result with a list of ScoreMonthAssign rows; result reads 0 and rows null when
 * never filled.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class ScoreMonthAssignOriginal implements Serializable {
    private int result;
    private List<ScoreMonthAssign> rows;

    public int getResult() {
        return result;
    }

    public List<ScoreMonthAssign> getRows() {
        return rows;
    }
}
