/*
 * Wraps a list of the nested ContractDetail rows; getRows returns the held list itself, not a
 * copy, or null while the field is unfilled.
 */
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

    /**
     * Static nested, so a ContractDetail is built and used without any ContractList instance; its
     * id, code and name are read-only.
     */
    public static class ContractDetail {
        private String id;
        private String contractCode;
        private String contractName;

        public String getId() {
            return id;
        }

        public String getContractCode() {
            return contractCode;
        }

        public String getContractName() {
            return contractName;
        }
    }
}
