/*
 * Holds the filters for a delivery query on top of BaseParams: a date range, a partial customer
 * name, status and paid filters each as a code and name, all stored exactly as given.
 */
package com.velvenor.managesystem.entity;

import java.util.Date;

public class DeliveryQueryParams extends BaseParams {
    private Date beginDate;
    /**
     * Only stores the text; any partial matching is applied wherever the query is run.
     */
    private String customerNameLike;
    private Date endDate;
    /**
     * The code and name setters are independent, so changing the status code does not update its
     * name.
     */
    private String inDataStatusCode;
    private String inDataStatusName;
    private String isPayCode;
    private String isPayName;

    public Date getBeginDate() {
        return beginDate;
    }

    /**
     * Keeps the caller's Date object by reference, and nothing checks the range order against
     * endDate.
     */
    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public String getCustomerNameLike() {
        return customerNameLike;
    }

    public void setCustomerNameLike(String customerNameLike) {
        this.customerNameLike = customerNameLike;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getInDataStatusCode() {
        return inDataStatusCode;
    }

    public void setInDataStatusCode(String inDataStatusCode) {
        this.inDataStatusCode = inDataStatusCode;
    }

    public String getInDataStatusName() {
        return inDataStatusName;
    }

    public void setInDataStatusName(String inDataStatusName) {
        this.inDataStatusName = inDataStatusName;
    }

    public String getIsPayCode() {
        return isPayCode;
    }

    public void setIsPayCode(String isPayCode) {
        this.isPayCode = isPayCode;
    }

    public void setIsPayName(String isPayName) {
        this.isPayName = isPayName;
    }
}
