/*
 * Adds filters for payment log queries to BaseParams: an order number, a query type and a date
 * range held as text.
 */
package com.velvenor.managesystem.entity;

public class PayMoneyLogQueryParams extends BaseParams {
    private String orderNo;
    private String queryType;
    /**
     * Both dates are strings, and no check here keeps startDate before endDate.
     */
    private String endDate;
    private String startDate;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getQueryType() {
        return queryType;
    }

    /**
     * Returns this, so a call such as new PayMoneyLogQueryParams().setQueryType(t) can be chained
     * inline. The other setters return void and cannot be chained.
     */
    public PayMoneyLogQueryParams setQueryType(String queryType) {
        this.queryType = queryType;
        return this;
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

    public PayMoneyLogQueryParams() {
    }

    public PayMoneyLogQueryParams(String queryType, boolean editable) {
        this.queryType = queryType;
    }
}
