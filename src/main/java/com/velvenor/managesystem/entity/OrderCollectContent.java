/*
 * Bundles one set of filter choices: a date range, a statistic type, a man, a customer and an
 * ifBillAll flag, each kept as a code or id alongside its display name. There are no setters, so
 * the constructor is the only place in this class that assigns the fields.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class OrderCollectContent implements Serializable {
    private String customerId;
    private String customerName;
    private String endDate;
    private String ifBillAll;
    private String ifBillAllName;
    private String manName;
    private String manNameId;
    private String startDate;
    private String statisticType;
    private String statisticTypeName;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIfBillAll() {
        return ifBillAll;
    }

    public String getIfBillAllName() {
        return ifBillAllName;
    }

    public String getManName() {
        return manName;
    }

    public String getManNameId() {
        return manNameId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatisticType() {
        return statisticType;
    }

    public String getStatisticTypeName() {
        return statisticTypeName;
    }

    /**
     * All ten parameters are Strings, so swapping two still compiles; the order is start date, end
     * date, then code before name for statistic type, man, customer and ifBillAll, so the third
     * argument lands in statisticType and the fourth in statisticTypeName.
     */
    public OrderCollectContent(String startDate, String endDate, String statisticType, String statisticTypeName, String manNameId, String manName, String customerId, String customerName, String ifBillAll, String ifBillAllName) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.statisticType = statisticType;
        this.statisticTypeName = statisticTypeName;
        this.manNameId = manNameId;
        this.manName = manName;
        this.customerId = customerId;
        this.customerName = customerName;
        this.ifBillAll = ifBillAll;
        this.ifBillAllName = ifBillAllName;
    }
}
