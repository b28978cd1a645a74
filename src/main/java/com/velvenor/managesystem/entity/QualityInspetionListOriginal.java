/*
 * Wraps a page of quality inspection records; getRows returns the held list, null if absent.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class QualityInspetionListOriginal implements Serializable {
    private List<QualityInspetion> rows;

    public List<QualityInspetion> getRows() {
        return rows;
    }
}
