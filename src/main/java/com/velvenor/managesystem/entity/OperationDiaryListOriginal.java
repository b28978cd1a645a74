/*
 * Holds an int result and a List of OperationDiary rows; both are read-only, starting at 0 and
 * null.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class OperationDiaryListOriginal implements Serializable {
    private int result;
    private List<OperationDiary> rows;

    public int getResult() {
        return result;
    }

    public List<OperationDiary> getRows() {
        return rows;
    }
}
