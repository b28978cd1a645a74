/*
 * Wraps a list of product records, each a static nested ProductLedgerContent exposing id, material
 * kind, type, unit, image, name and two prices through getters only. Nothing in either class
 * assigns a field, so values come only from reflection or deserialization.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductLedgerOriginal implements Serializable {
    private ArrayList<ProductLedgerContent> rows;

    public ArrayList<ProductLedgerContent> getRows() {
        return rows;
    }

    public static class ProductLedgerContent implements Serializable {
        private String id;
        private String materialKindCode;
        private String materialKindCom;
        private String mtype;
        private String munit;
        private String productImage;
        private String productName;
        /**
         * Prices are Strings, and comparing them as text misorders them: "900".compareTo("1200")
         * is positive because '9' sorts after '1'. Parse them before any arithmetic or sorting.
         */
        private String purchasePrice;
        private String salePrice;

        public String getId() {
            return id;
        }

        public String getMaterialKindCode() {
            return materialKindCode;
        }

        public String getMaterialKindCom() {
            return materialKindCom;
        }

        public String getMtype() {
            return mtype;
        }

        public String getMunit() {
            return munit;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductName() {
            return productName;
        }

        public String getPurchasePrice() {
            return purchasePrice;
        }

        public String getSalePrice() {
            return salePrice;
        }
    }
}
