/*
 * Holds a department search as ten strings set once through the constructor: applying department,
 * date range, certificates, contract and customer, most as an id or code with its name. With no
 * setters, the values cannot be changed through this class after construction.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class DeptSearchContent implements Serializable {
    private String appDeptCode;
    private String appDeptName;
    private String certificateCodes;
    private String certificateNames;
    private String contractId;
    private String contractName;
    private String customerId;
    private String customerName;
    private String endDate;
    private String startDate;

    /**
     * The parameter order differs from the field order: startDate and endDate come third and
     * fourth, before the certificate values. Because every parameter is a String, swapping two
     * arguments still compiles and silently stores values in the wrong fields.
     */
    public DeptSearchContent(String appDeptCode, String appDeptName, String startDate, String endDate, String certificateCodes,
                             String certificateNames, String contractId, String contractName, String customerId, String customerName) {
        this.appDeptCode = appDeptCode;
        this.appDeptName = appDeptName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.certificateCodes = certificateCodes;
        this.certificateNames = certificateNames;
        this.contractId = contractId;
        this.contractName = contractName;
        this.customerId = customerId;
        this.customerName = customerName;
    }

    public String getAppDeptCode() {
        return appDeptCode;
    }

    public String getAppDeptName() {
        return appDeptName;
    }

    public String getCertificateCodes() {
        return certificateCodes;
    }

    public String getCertificateNames() {
        return certificateNames;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }
}
