/*
 * Maps a sale summary response in which rows is an ArrayList of OrderSaleCollectContent. Each row
 * describes one movement with its bill numbers, applicant, customer, material, storage and
 * quantities. Every field is a String, quantities included, so any total must parse the values
 * first, and the caller must handle a null or non-numeric value.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderSaleCollectOriginal implements Serializable {
    private ArrayList<OrderSaleCollectContent> rows;

    public ArrayList<OrderSaleCollectContent> getRows() {
        return rows;
    }

    public static class OrderSaleCollectContent implements Serializable {
        /**
         * Sits beside inoroutNumber as a second quantity for the same row. Both are text, and
         * neither is derived from the other here.
         */
        private String actualInoroutNumber;
        private String appDate;
        private String appManName;
        private String customerName;
        private String inbillCode;
        private String inoroutBillno;
        private String inoroutNumber;
        private String materialName;
        private String mtype;
        private String munit;
        private String statisticType;
        private String storageName;

        public String getActualInoroutNumber() {
            return actualInoroutNumber;
        }

        public String getAppDate() {
            return appDate;
        }

        public String getAppManName() {
            return appManName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getInbillCode() {
            return inbillCode;
        }

        public String getInoroutBillno() {
            return inoroutBillno;
        }

        public String getInoroutNumber() {
            return inoroutNumber;
        }

        public String getMaterialName() {
            return materialName;
        }

        public String getMtype() {
            return mtype;
        }

        public String getMunit() {
            return munit;
        }

        public String getStatisticType() {
            return statisticType;
        }

        public String getStorageName() {
            return storageName;
        }
    }
}
