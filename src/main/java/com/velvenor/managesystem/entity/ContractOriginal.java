package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for rContractListMain.
 */
public class ContractOriginal implements Serializable {
    private ArrayList<rContractListMain> rows;

    public ArrayList<rContractListMain> getRows() {
        return rows;
    }
}
