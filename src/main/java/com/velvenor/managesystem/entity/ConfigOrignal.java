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

    public static class ConfigModel {

    }
}
