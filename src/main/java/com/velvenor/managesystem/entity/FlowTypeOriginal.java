package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for FlowTypeContent.
 */
public class FlowTypeOriginal implements Serializable {
    private ArrayList<FlowTypeContent> rows;

    public ArrayList<FlowTypeContent> getRows() {
        return rows;
    }
}
