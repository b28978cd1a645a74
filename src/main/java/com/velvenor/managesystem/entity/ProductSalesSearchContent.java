/*
 * Holds the filter for a product-sales search: a start and end date, plus salesperson, customer
 * and product, each given as a name and an id. The constructor sets all eight fields and the class
 * has no setters, so nothing here changes the values after construction.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ProductSalesSearchContent implements Serializable {
    private String customerId;
    private String customerName;
    private String endDate;
    private String productId;
    private String productName;
    private String salePersonId;
    private String salePersonName;
    private String startDate;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSalePersonId() {
        return salePersonId;
    }

    public String getSalePersonName() {
        return salePersonName;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Each pair is passed name first and then id (salePersonName, salePersonId), the reverse of
     * the field order. All are Strings, so a swapped pair compiles and quietly filters on the
     * wrong value.
     */
    public ProductSalesSearchContent(String startDate, String endDate, String salePersonName, String salePersonId, String customerName, String customerId, String productName, String productId) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.salePersonName = salePersonName;
        this.salePersonId = salePersonId;
        this.customerName = customerName;
        this.customerId = customerId;
        this.productName = productName;
        this.productId = productId;
    }
}
