package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for ContractContent.
 */
public class ContractContentOriginal implements Serializable {
    private ArrayList<ContractContent> dataList;

    public ArrayList<ContractContent> getDataList() {
        return dataList;
    }
}
