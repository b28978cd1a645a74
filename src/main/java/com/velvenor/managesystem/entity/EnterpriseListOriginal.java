package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for EnterpriseList.
 */
public class EnterpriseListOriginal implements Serializable {
    private ArrayList<EnterpriseList> rows;

    public ArrayList<EnterpriseList> getRows() {
        return rows;
    }
}
