/*
 * Lists field configurations, each naming a field and its title and saying whether the field is
 * hidden and whether it is editable.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for LocalConfigModel.
 */
public class LocalConfigOriginal implements Serializable {
    private ArrayList<LocalConfigModel> rows;

    public ArrayList<LocalConfigModel> getRows() {
        return rows;
    }

    /**
     * Static nested, so it can be built on its own without a LocalConfigOriginal.
     */
    public static class LocalConfigModel implements Serializable {
        private String field;
        private String title;
        private boolean hidden;
        /**
         * Starts as true, so a model built through its constructor is editable unless something
         * sets this to false; hidden starts as false.
         */
        private boolean ifedit = true;

        public String getField() {
            return field;
        }

        public String getTitle() {
            return title;
        }

        public boolean isHidden() {
            return hidden;
        }

        public boolean isIfedit() {
            return ifedit;
        }
    }
}
