/*
 * Bundles an int result code with a list of Knowledgebasemanagement rows; result reads 0 and rows
 * null when they are absent.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for Knowledgebasemanagement.
 */
public class KnowledgebaseOriginal implements Serializable {
    private int result;
    private ArrayList<Knowledgebasemanagement> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<Knowledgebasemanagement> getRows() {
        return rows;
    }
}
