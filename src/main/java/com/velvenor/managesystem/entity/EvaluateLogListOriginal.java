package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for EvaluateLog.
 */
public class EvaluateLogListOriginal implements Serializable {
    private int result;
    private ArrayList<EvaluateLog> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<EvaluateLog> getRows() {
        return rows;
    }
}
