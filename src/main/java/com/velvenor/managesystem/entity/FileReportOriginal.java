package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for FileReport.
 */
public class FileReportOriginal implements Serializable {
    private int result;
    private ArrayList<FileReport> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<FileReport> getRows() {
        return rows;
    }
}
