/*
 * Models a response whose rows field holds a list of OrderNumberDetail entries, each a read-only
 * set of text fields for a contract, a customer and an outgoing bill. Neither class has setters.
 * getRows returns the list itself rather than a copy, so any change a caller makes to that list is
 * seen by every other holder of this object.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class OrderNumberList implements Serializable {
    private List<OrderNumberDetail> rows;

    public List<OrderNumberDetail> getRows() {
        return rows;
    }

    /**
     * Static nested, so a row can exist without an enclosing OrderNumberList instance.
     */
    public static class OrderNumberDetail implements Serializable {
        private String id;
        private String mcontractId;
        private String mcontractName;
        private String mcustomerAddress;
        private String mcustomerId;
        private String mcustomerName;
        private String moutCom;
        private String moutappmanName;
        private String moutbillNo;

        public String getId() {
            return id;
        }

        public String getMcontractId() {
            return mcontractId;
        }

        public String getMcontractName() {
            return mcontractName;
        }

        public String getMcustomerAddress() {
            return mcustomerAddress;
        }

        public String getMcustomerId() {
            return mcustomerId;
        }

        public String getMcustomerName() {
            return mcustomerName;
        }

        public String getMoutCom() {
            return moutCom;
        }

        public String getMoutappmanName() {
            return moutappmanName;
        }

        public String getMoutbillNo() {
            return moutbillNo;
        }
    }
}
