/*
 * Mutable filter for a sale-order query: a customer name, status name, order number, a start and
 * end date range, and a showStatus flag. Every field has a plain getter and setter that stores
 * values as given without validation, so a start date after the end date is kept unchanged.
 */
package com.velvenor.managesystem.entity;

import java.util.Date;

public class SaleOrderQueryParams extends BaseParams {
    private String customerName;
    private String dataStatusName;
    private Date endDate;
    private String orderNo;
    /**
     * Starts true, unlike Java's default false, so a fresh query keeps showStatus on unless
     * setShowStatus(false) is called.
     */
    private boolean showStatus = true;
    private Date startDate;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDataStatusName() {
        return dataStatusName;
    }

    public void setDataStatusName(String dataStatusName) {
        this.dataStatusName = dataStatusName;
    }

    /**
     * Returns the stored Date itself, so mutating the returned object alters this filter.
     */
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isShowStatus() {
        return showStatus;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
