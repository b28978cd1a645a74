/*
 * Holds the filters for a customer query on top of whatever BaseParams adds: responsible people,
 * customer name, property, status and type. Most filters come as a code field with a matching name
 * field, and every field has a plain getter and setter. Nothing ties a code to its name or checks
 * values, so a caller that changes one must update its partner itself.
 */
package com.velvenor.managesystem.entity;

public class CustomerQueryParams extends BaseParams {
    /**
     * Plural names suggest several ids in one string; this class stores the string exactly as
     * given and neither splits nor checks it.
     */
    private String chargeManIds;
    private String chargeManNames;
    private String customerName;
    private String customerPropertyCode;
    /**
     * Paired with customerStatusName; the setters are independent, so clearing the code does not
     * clear the name.
     */
    private String customerStatus;
    private String customerStatusName;
    /**
     * Paired with customerTypeName in the same way as the status fields above.
     */
    private String customerTypeCode;
    private String customerTypeName;

    public String getChargeManIds() {
        return chargeManIds;
    }

    public void setChargeManIds(String chargeManIds) {
        this.chargeManIds = chargeManIds;
    }

    public String getChargeManNames() {
        return chargeManNames;
    }

    public void setChargeManNames(String chargeManNames) {
        this.chargeManNames = chargeManNames;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPropertyCode() {
        return customerPropertyCode;
    }

    public void setCustomerPropertyCode(String customerPropertyCode) {
        this.customerPropertyCode = customerPropertyCode;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    public String getCustomerStatusName() {
        return customerStatusName;
    }

    public void setCustomerStatusName(String customerStatusName) {
        this.customerStatusName = customerStatusName;
    }

    public String getCustomerTypeCode() {
        return customerTypeCode;
    }

    public void setCustomerTypeCode(String customerTypeCode) {
        this.customerTypeCode = customerTypeCode;
    }

    public String getCustomerTypeName() {
        return customerTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        this.customerTypeName = customerTypeName;
    }
}
