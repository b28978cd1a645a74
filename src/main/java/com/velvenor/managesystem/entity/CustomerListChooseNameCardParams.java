/*
 * Adds a single customer name filter to BaseParams, kept as a plain string that starts null.
 */
package com.velvenor.managesystem.entity;

public class CustomerListChooseNameCardParams extends BaseParams {
    private String customerName;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
