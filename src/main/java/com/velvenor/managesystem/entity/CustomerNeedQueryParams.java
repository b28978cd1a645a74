/*
 * Holds the filters of a customer need search as eight strings, dates included, so the range
 * travels as text with no parsing, unlike the Date fields of the statistics parameters. It extends
 * BaseParams with no type argument, so BaseParams is used as a raw type here.
 */
package com.velvenor.managesystem.entity;

public class CustomerNeedQueryParams extends BaseParams {
    private String customerName;
    private String customerNeed;
    private String customerPropertyCode;
    /**
     * State code and name are set separately; nothing keeps them in step.
     */
    private String customerStateCode;
    private String customerStateName;
    /**
     * dateName sits beside the start and end dates, yet nothing here ties it to them or checks
     * that start precedes end.
     */
    private String dateName;
    private String endDate;
    private String startDate;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerNeed() {
        return customerNeed;
    }

    public void setCustomerNeed(String customerNeed) {
        this.customerNeed = customerNeed;
    }

    public String getCustomerPropertyCode() {
        return customerPropertyCode;
    }

    public void setCustomerPropertyCode(String customerPropertyCode) {
        this.customerPropertyCode = customerPropertyCode;
    }

    public String getCustomerStateCode() {
        return customerStateCode;
    }

    public void setCustomerStateCode(String customerStateCode) {
        this.customerStateCode = customerStateCode;
    }

    public String getCustomerStateName() {
        return customerStateName;
    }

    public void setCustomerStateName(String customerStateName) {
        this.customerStateName = customerStateName;
    }

    public String getDateName() {
        return dateName;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
