/*
 * Holds one invoice record tied to a contract, a contract bill, an order and a project: customer
 * and bank details, invoice kind, number and receipt, amounts and tax, and registration data.
 * Amounts are boxed Double fields that may be null; the rest are strings. Most fields have a
 * getter and a setter. invoiceName and runId can only be read, while invoiceKind, customerType,
 * invoiceMakerCode, invoiceReciverCode, invoiceType and memberCode can only be written through
 * this class. No method computes one field from another.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class RProInvoiceRecd implements Serializable {
    private String address;
    private String bank;
    private String bankAccount;
    private String content;
    /**
     * contractAmount, makedInvoiceAmount, mtsumPrice and outputTax are Double, so each may be
     * null; unboxing a null to double throws NullPointerException.
     */
    private Double contractAmount;
    private String contractBillName;
    private String contractCode;
    /**
     * contractId, contractCode and contractName are set one by one; changing the id does not
     * refresh code or name.
     */
    private String contractId;
    private String contractName;
    private String customerHandleName;
    private String customerName;
    private String dataStatus;
    private String id;
    /**
     * invoiceDeadline, invoiceReciveDate, occurDate and regDate are text, and no setter checks
     * their format.
     */
    private String invoiceDeadline;
    private String invoiceKind;
    private String invoiceNumber;
    private String invoiceReciveDate;
    private String invoiceReciveDesc;
    /**
     * Nothing checks makedInvoiceAmount against contractAmount, so a total above the contract
     * amount is stored as given.
     */
    private Double makedInvoiceAmount;
    private Double mtsumPrice;
    private String occurDate;
    private String orderId;
    private String orderName;
    private String orderType;
    /**
     * outputTax is stored independently; it is not derived from mtsumPrice or any rate here.
     */
    private Double outputTax;
    /**
     * phone, address, bank, bankAccount and taxAccount are stored as passed; nothing here
     * validates their format.
     */
    private String phone;
    private String projectId;
    private String projectName;
    private String regDate;
    private String regStaffName;
    private String remark;
    private String taxAccount;
    private String contractBillId;
    private String customerId;
    private String invoiceDeptName;
    private String invoiceMaker;
    private String invoiceName;
    /**
     * invoiceReciverName has a setter and a getter, while its code field invoiceReciverCode can
     * only be set, so the two are kept by separate calls.
     */
    private String invoiceReciverName;
    private String runId;
    private String customerType;
    /**
     * invoiceMakerCode pairs with invoiceMaker in name only: setting either leaves the other
     * unchanged.
     */
    private String invoiceMakerCode;
    private String invoiceReciverCode;
    private String invoiceType;
    private String memberCode;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Double getContractAmount() {
        return contractAmount;
    }

    /**
     * Accepts null, clearing the amount; callers that unbox getContractAmount must handle that.
     */
    public void setContractAmount(Double contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getContractBillName() {
        return contractBillName;
    }

    public void setContractBillName(String contractBillName) {
        this.contractBillName = contractBillName;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getCustomerHandleName() {
        return customerHandleName;
    }

    public void setCustomerHandleName(String customerHandleName) {
        this.customerHandleName = customerHandleName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getId() {
        return id;
    }

    /**
     * Any string or null is taken as the record id, without checks.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getInvoiceDeadline() {
        return invoiceDeadline;
    }

    public void setInvoiceDeadline(String invoiceDeadline) {
        this.invoiceDeadline = invoiceDeadline;
    }

    /**
     * The only way to reach invoiceKind in this class; the value is stored and not read by any
     * method here.
     */
    public void setInvoiceKind(String invoiceKind) {
        this.invoiceKind = invoiceKind;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getInvoiceReciveDate() {
        return invoiceReciveDate;
    }

    public void setInvoiceReciveDate(String invoiceReciveDate) {
        this.invoiceReciveDate = invoiceReciveDate;
    }

    public String getInvoiceReciveDesc() {
        return invoiceReciveDesc;
    }

    public void setInvoiceReciveDesc(String invoiceReciveDesc) {
        this.invoiceReciveDesc = invoiceReciveDesc;
    }

    public Double getMakedInvoiceAmount() {
        return makedInvoiceAmount;
    }

    /**
     * No rounding or sign check: the Double is stored as passed.
     */
    public void setMakedInvoiceAmount(Double makedInvoiceAmount) {
        this.makedInvoiceAmount = makedInvoiceAmount;
    }

    public Double getMtsumPrice() {
        return mtsumPrice;
    }

    public void setMtsumPrice(Double mtsumPrice) {
        this.mtsumPrice = mtsumPrice;
    }

    public String getOccurDate() {
        return occurDate;
    }

    public void setOccurDate(String occurDate) {
        this.occurDate = occurDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    /**
     * orderId, orderName and orderType are set one by one with no cross-check.
     */
    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Double getOutputTax() {
        return outputTax;
    }

    /**
     * Stores the tax figure as passed; it is not recomputed when mtsumPrice changes.
     */
    public void setOutputTax(Double outputTax) {
        this.outputTax = outputTax;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTaxAccount() {
        return taxAccount;
    }

    public void setTaxAccount(String taxAccount) {
        this.taxAccount = taxAccount;
    }

    public String getContractBillId() {
        return contractBillId;
    }

    public void setContractBillId(String contractBillId) {
        this.contractBillId = contractBillId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getInvoiceDeptName() {
        return invoiceDeptName;
    }

    public void setInvoiceDeptName(String invoiceDeptName) {
        this.invoiceDeptName = invoiceDeptName;
    }

    public String getInvoiceMaker() {
        return invoiceMaker;
    }

    public void setInvoiceMaker(String invoiceMaker) {
        this.invoiceMaker = invoiceMaker;
    }

    /**
     * Read-only: invoiceName has no setter, unlike the neighbouring invoice fields.
     */
    public String getInvoiceName() {
        return invoiceName;
    }

    public String getInvoiceReciverName() {
        return invoiceReciverName;
    }

    public void setInvoiceReciverName(String invoiceReciverName) {
        this.invoiceReciverName = invoiceReciverName;
    }

    public String getRunId() {
        return runId;
    }

    /**
     * customerType has no getter; it sits beside customerId and customerName without any link
     * between them.
     */
    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setInvoiceMakerCode(String invoiceMakerCode) {
        this.invoiceMakerCode = invoiceMakerCode;
    }

    public void setInvoiceReciverCode(String invoiceReciverCode) {
        this.invoiceReciverCode = invoiceReciverCode;
    }

    /**
     * invoiceType, set here, is a separate field from invoiceKind; each has its own write-only
     * setter.
     */
    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * memberCode, like the other setter-only fields, stores the value with no getter to read it
     * back.
     */
    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }
}
