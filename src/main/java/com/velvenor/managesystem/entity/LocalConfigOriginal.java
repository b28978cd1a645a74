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

    public static class LocalConfigModel {

    }
}
