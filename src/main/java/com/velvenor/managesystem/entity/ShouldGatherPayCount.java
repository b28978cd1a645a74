/*
 * Wraps a list of GatherPayCount rows. Each row pairs a part name and contract kind with contract
 * and invoice amounts in plain, maked and residual forms, plus an otherHelp string, all read-only
 * strings.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class ShouldGatherPayCount implements Serializable {
    private List<GatherPayCount> rows;

    public List<GatherPayCount> getRows() {
        return rows;
    }

    /**
     * Like ShouldGathPayList.GatheringDetail but without contract code, contract name or
     * registration date, and with otherHelp added.
     */
    public static class GatherPayCount implements Serializable {
        private String contractAmount;
        private String contractKindName;
        private String makedContractAmount;
        private String makedInvoiceAmount;
        private String otherHelp;
        private String partName;
        /**
         * Stored as received, not derived here from contractAmount and makedContractAmount.
         */
        private String residualContractAmount;
        private String residualInvoiceAmount;

        public String getContractAmount() {
            return contractAmount;
        }

        public String getContractKindName() {
            return contractKindName;
        }

        public String getMakedContractAmount() {
            return makedContractAmount;
        }

        public String getMakedInvoiceAmount() {
            return makedInvoiceAmount;
        }

        public String getOtherHelp() {
            return otherHelp;
        }

        public String getPartName() {
            return partName;
        }

        public String getResidualContractAmount() {
            return residualContractAmount;
        }

        public String getResidualInvoiceAmount() {
            return residualInvoiceAmount;
        }
    }
}
