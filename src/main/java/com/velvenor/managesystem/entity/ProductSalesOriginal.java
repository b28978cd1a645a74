/*
 * Wraps a list of sales rows, each a static nested ProductSalesContent carrying customer, product,
 * product kind and salesman as id/name pairs, plus planned and actual figures, costs, prices and
 * registration details. Every field is a String exposed by a getter alone. Nothing in the class
 * assigns them, so they are null unless reflection or deserialization sets them.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductSalesOriginal implements Serializable {
    private ArrayList<ProductSalesContent> rows;

    public ArrayList<ProductSalesContent> getRows() {
        // Returns the stored list reference without copying, so changes made through it are
        // visible to every holder of this object.
        return rows;
    }

    public static class ProductSalesContent implements Serializable {
        /**
         * The cost, money, price and data amounts are all Strings, so to sum or compare them a
         * caller must parse each one and handle null or empty values itself; as text, "900" sorts
         * after "1200".
         */
        private String activityCost;
        private String comments;
        private String customer;
        private String customerId;
        private String dataStatus;
        private String developCost;
        private String different;
        private String id;
        private String ifRealData;
        private String inMonth;
        private String increaseCost;
        private String marketend;
        private String monthDiff;
        private String planData;
        private String planMoney;
        private String product;
        /**
         * Each id sits next to a separate display field (customerId with customer, productId with
         * product, salesManId with salesManName), and the class never checks that the two agree.
         */
        private String productId;
        private String productKind;
        private String productKindId;
        /**
         * realData and realDate differ by one letter and back different fields, so getRealData and
         * getRealDate are easy to swap by mistake.
         */
        private String realData;
        private String realDate;
        private String realMoney;
        private String receiptPrice;
        private String regDate;
        private String regStaffName;
        private String salesManId;
        private String salesManName;
        private String unitPrice;

        public String getActivityCost() {
            return activityCost;
        }

        public String getComments() {
            return comments;
        }

        public String getCustomer() {
            return customer;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getDevelopCost() {
            return developCost;
        }

        public String getDifferent() {
            return different;
        }

        public String getId() {
            return id;
        }

        public String getIfRealData() {
            return ifRealData;
        }

        public String getInMonth() {
            return inMonth;
        }

        public String getIncreaseCost() {
            return increaseCost;
        }

        public String getMarketend() {
            return marketend;
        }

        public String getMonthDiff() {
            return monthDiff;
        }

        public String getPlanData() {
            return planData;
        }

        public String getPlanMoney() {
            return planMoney;
        }

        public String getProduct() {
            return product;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductKind() {
            return productKind;
        }

        public String getProductKindId() {
            return productKindId;
        }

        public String getRealData() {
            return realData;
        }

        public String getRealDate() {
            return realDate;
        }

        public String getRealMoney() {
            return realMoney;
        }

        public String getReceiptPrice() {
            return receiptPrice;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getSalesManId() {
            return salesManId;
        }

        public String getSalesManName() {
            return salesManName;
        }

        public String getUnitPrice() {
            return unitPrice;
        }
    }
}
