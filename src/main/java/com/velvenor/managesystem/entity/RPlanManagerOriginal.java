/*
 * Wraps a page of plan rows together with a range string; getRows returns the held list, null if
 * absent.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class RPlanManagerOriginal implements Serializable {
    private String range;
    private List<RPlanManager> rows;

    public String getRange() {
        return range;
    }

    public List<RPlanManager> getRows() {
        return rows;
    }
}
