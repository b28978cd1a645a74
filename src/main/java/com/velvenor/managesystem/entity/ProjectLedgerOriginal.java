/*
 * Wraps a numeric result and a list of ProjectLedger rows. When nothing sets them, result defaults
 * to 0 and rows to null.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class ProjectLedgerOriginal implements Serializable {
    private int result;
    private List<ProjectLedger> rows;

    public int getResult() {
        return result;
    }

    public List<ProjectLedger> getRows() {
        return rows;
    }
}
