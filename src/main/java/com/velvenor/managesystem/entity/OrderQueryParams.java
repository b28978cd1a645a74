/*
 * Adds text filters for an order list to BaseParams: a registration date span, a customer name,
 * the registering staff and a data status. The staff and status filters are each stored as an id
 * beside a name.
 */
package com.velvenor.managesystem.entity;

public class OrderQueryParams extends BaseParams {
    /**
     * With endregDate this bounds the registration date. Both are free text, and nothing here
     * checks that the start comes before the end.
     */
    private String beginregDate;
    private String customerName;
    private String dataStatusName;
    private String endregDate;
    /**
     * The staff filter is kept as both an id and a name, set separately, so one can be filled
     * without the other.
     */
    private String regStaffId;
    private String regStaffName;
    private String dataStatusId;

    public String getBeginregDate() {
        return beginregDate;
    }

    public void setBeginregDate(String beginregDate) {
        this.beginregDate = beginregDate;
    }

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

    public String getEndregDate() {
        return endregDate;
    }

    public void setEndregDate(String endregDate) {
        this.endregDate = endregDate;
    }

    public String getRegStaffId() {
        return regStaffId;
    }

    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public void setDataStatusId(String dataStatusId) {
        this.dataStatusId = dataStatusId;
    }
}
