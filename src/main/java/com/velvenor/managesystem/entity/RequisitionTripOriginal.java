/*
 * Wraps a list of RequisitionDetail rows under rows, which stays null until filled.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RequisitionTripOriginal implements Serializable {
    private ArrayList<RequisitionDetail> rows;

    public ArrayList<RequisitionDetail> getRows() {
        return rows;
    }
}
