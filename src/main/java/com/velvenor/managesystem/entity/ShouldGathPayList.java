/*
 * Wraps a list of GatheringDetail rows, each a contract line with its code, kind, name, part name
 * and registration date. Each row also carries contract and invoice amounts together with their
 * maked and residual counterparts. Every amount is a string, so arithmetic needs parsing first.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class ShouldGathPayList implements Serializable {
    private List<GatheringDetail> rows;

    public List<GatheringDetail> getRows() {
        return rows;
    }

    /**
     * Static nested and separately Serializable, so entries exist and serialize without an outer
     * instance.
     */
    public static class GatheringDetail implements Serializable {
        private String contractAmount;
        private String contractCode;
        private String contractKindName;
        private String contractName;
        private String makedContractAmount;
        private String makedInvoiceAmount;
        private String partName;
        private String regDate;
        /**
         * Read as stored; this class does not compute residuals from the contract and maked
         * amounts.
         */
        private String residualContractAmount;
        private String residualInvoiceAmount;

        public String getContractAmount() {
            return contractAmount;
        }

        public String getContractCode() {
            return contractCode;
        }

        public String getContractKindName() {
            return contractKindName;
        }

        public String getContractName() {
            return contractName;
        }

        public String getMakedContractAmount() {
            return makedContractAmount;
        }

        public String getMakedInvoiceAmount() {
            return makedInvoiceAmount;
        }

        public String getPartName() {
            return partName;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getResidualContractAmount() {
            return residualContractAmount;
        }

        public String getResidualInvoiceAmount() {
            return residualInvoiceAmount;
        }
    }
}
