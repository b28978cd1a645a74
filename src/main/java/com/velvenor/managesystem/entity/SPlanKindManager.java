/*
 * Holds a list of PlanKind entries, each reduced to a single name string.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SPlanKindManager implements Serializable {
    private ArrayList<PlanKind> dataList;

    public ArrayList<PlanKind> getDataList() {
        return dataList;
    }

    /**
     * Static nested, so a PlanKind needs no SPlanKindManager instance and is Serializable on its
     * own.
     */
    public static class PlanKind implements Serializable {
        private String planKindName;

        public String getPlanKindName() {
            return planKindName;
        }
    }
}
