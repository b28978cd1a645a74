package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for ConfigModel.
 */
public class ConfigOrignal implements Serializable {
    private ArrayList<ConfigModel> rows;

    public ArrayList<ConfigModel> getRows() {
        return rows;
    }

    public static class ConfigModel implements Serializable {
        /**
         * The app's field config of the resource: a JSON array of {field, title, hidden, ifedit}.
         */
        private String contentApp;

        public String getContentApp() {
            return contentApp;
        }
    }
}
