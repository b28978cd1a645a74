package com.velvenor.managesystem.entity;

public class OrderQueryParams extends BaseParams {
    private String beginregDate;
    private String customerName;
    private String dataStatusName;
    private String endregDate;
    private String regStaffId;
    private String regStaffName;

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

    public String getRegStaffName() {
        return regStaffName;
    }
}
