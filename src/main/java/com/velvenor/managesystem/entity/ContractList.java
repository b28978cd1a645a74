package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for ContractDetail.
 */
public class ContractList implements Serializable {
    private ArrayList<ContractDetail> rows;

    public ArrayList<ContractDetail> getRows() {
        return rows;
    }

    public static class ContractDetail {

    }
}
