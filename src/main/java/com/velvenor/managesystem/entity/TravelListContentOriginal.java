/*
 * Wraps a list of TravelListContent under rows; getRows returns that list itself, or null if it is
 * unset.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class TravelListContentOriginal implements Serializable {
    private List<TravelListContent> rows;

    public List<TravelListContent> getRows() {
        return rows;
    }
}
