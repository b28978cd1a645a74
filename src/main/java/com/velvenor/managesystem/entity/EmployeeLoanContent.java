/*
 * Carries one record as fifty String fields behind plain getters and setters, and
 * EmployeeLoanOriginal keeps a list of such records as its rows. No value is parsed, checked or
 * derived here: amounts, dates, flags and codes stay the text they were given, and a field never
 * assigned stays null. Thirteen fields have getters only, so code outside the class can fill them
 * only by reflection, for example a JSON or Java deserializer. The other thirty-seven can also be
 * assigned directly through setters.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * It is Serializable with no serialVersionUID declared, so the JVM computes one from the class
 * shape. Adding, removing or renaming a field changes that value, and instances serialized under
 * the old shape then fail to read back. There is no equals or hashCode, so two records with the
 * same values are still different keys in sets and maps.
 */
public class EmployeeLoanContent implements Serializable {
    /**
     * applicantName, applyPayDate and applyTime are separate settable Strings; nothing ties the
     * pay date to the apply time or checks their format.
     */
    private String applicantName;
    private String applyPayDate;
    private String applyTime;
    /**
     * appobjectId and appobjectName are set independently, so updating one leaves the other as it
     * was.
     */
    private String appobjectId;
    private String appobjectName;
    /**
     * billAmount and the other amounts below (contractAmount, inAmount, poutAmount, toutAmount,
     * sumBorrow) are text. Sums or comparisons need parsing first, and a null or empty amount must
     * be handled before that parse.
     */
    private String billAmount;
    /**
     * categoryCode and categoryName have no setters, unlike most code/name pairs here, so they
     * keep whatever reflection put in them.
     */
    private String categoryCode;
    private String categoryName;
    /**
     * certificateCode and certificateName are read-only while certificateNo has a setter; changing
     * the number does not touch the code or name.
     */
    private String certificateCode;
    private String certificateName;
    private String certificateNo;
    private String contractAmount;
    /**
     * All seven contract fields have setters and no link between them is enforced, so a contractId
     * can change without its code, name or kind following.
     */
    private String contractCode;
    private String contractId;
    private String contractKind;
    private String contractName;
    private String contractProjectId;
    private String contractProjectName;
    /**
     * dataStatus has no setter, so callers can read the status a record arrived with but cannot
     * change it on this object.
     */
    private String dataStatus;
    private String draweeName;
    private String expenseDesc;
    /**
     * fileOriginalName and filePath are two settable strings with no link between them, so setting
     * one leaves the other unchanged.
     */
    private String fileOriginalName;
    private String filePath;
    private String flowFlag;
    /**
     * fownerkindCode and fownerkindName form a settable code/name pair; nothing here derives one
     * from the other, so both must be set together.
     */
    private String fownerkindCode;
    private String fownerkindName;
    /**
     * id has no setter, so a record built with the implicit no-argument constructor keeps a null
     * id unless reflection fills it.
     */
    private String id;
    /**
     * ifOffBorrow and offBorrow are distinct fields with their own setters; a value in one says
     * nothing about the other here.
     */
    private String ifOffBorrow;
    private String inAmount;
    private String occurDate;
    private String offBorrow;
    private String orderId;
    private String orderName;
    private String orderType;
    private String partyName;
    /**
     * payModeCode and payModeName are settable separately; nothing keeps the name matching the
     * code.
     */
    private String payModeCode;
    private String payModeName;
    /**
     * The three payee fields have setters, while payerAccname and payerAccount below have getters
     * only, so only the payee side can be edited through this class.
     */
    private String payeeAccname;
    private String payeeAccount;
    private String payeeBank;
    private String payerAccname;
    private String payerAccount;
    private String poutAmount;
    /**
     * regDate and runId are read-only, while regStaffName between them has a setter.
     */
    private String regDate;
    private String regStaffName;
    private String runId;
    private String sumBorrow;
    private String toutAmount;
    /**
     * usedDeptCode and usedDeptName are a settable pair; neither is derived from the other, so
     * update both when one changes.
     */
    private String usedDeptCode;
    private String usedDeptName;

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getApplyPayDate() {
        return applyPayDate;
    }

    public void setApplyPayDate(String applyPayDate) {
        this.applyPayDate = applyPayDate;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getAppobjectId() {
        return appobjectId;
    }

    public void setAppobjectId(String appobjectId) {
        this.appobjectId = appobjectId;
    }

    public String getAppobjectName() {
        return appobjectName;
    }

    public void setAppobjectName(String appobjectName) {
        this.appobjectName = appobjectName;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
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

    public String getContractKind() {
        return contractKind;
    }

    public void setContractKind(String contractKind) {
        this.contractKind = contractKind;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractProjectId() {
        return contractProjectId;
    }

    public void setContractProjectId(String contractProjectId) {
        this.contractProjectId = contractProjectId;
    }

    public String getContractProjectName() {
        return contractProjectName;
    }

    public void setContractProjectName(String contractProjectName) {
        this.contractProjectName = contractProjectName;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getDraweeName() {
        return draweeName;
    }

    public String getExpenseDesc() {
        return expenseDesc;
    }

    public void setExpenseDesc(String expenseDesc) {
        this.expenseDesc = expenseDesc;
    }

    public String getFileOriginalName() {
        return fileOriginalName;
    }

    public void setFileOriginalName(String fileOriginalName) {
        this.fileOriginalName = fileOriginalName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFlowFlag() {
        return flowFlag;
    }

    public String getFownerkindCode() {
        return fownerkindCode;
    }

    public void setFownerkindCode(String fownerkindCode) {
        this.fownerkindCode = fownerkindCode;
    }

    public String getFownerkindName() {
        return fownerkindName;
    }

    public void setFownerkindName(String fownerkindName) {
        this.fownerkindName = fownerkindName;
    }

    public String getId() {
        return id;
    }

    public String getIfOffBorrow() {
        return ifOffBorrow;
    }

    public void setIfOffBorrow(String ifOffBorrow) {
        this.ifOffBorrow = ifOffBorrow;
    }

    public String getInAmount() {
        return inAmount;
    }

    public void setInAmount(String inAmount) {
        this.inAmount = inAmount;
    }

    public String getOccurDate() {
        return occurDate;
    }

    public void setOccurDate(String occurDate) {
        this.occurDate = occurDate;
    }

    public String getOffBorrow() {
        return offBorrow;
    }

    public void setOffBorrow(String offBorrow) {
        this.offBorrow = offBorrow;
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

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPayModeCode() {
        return payModeCode;
    }

    public void setPayModeCode(String payModeCode) {
        this.payModeCode = payModeCode;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public void setPayModeName(String payModeName) {
        this.payModeName = payModeName;
    }

    public String getPayeeAccname() {
        return payeeAccname;
    }

    public void setPayeeAccname(String payeeAccname) {
        this.payeeAccname = payeeAccname;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public String getPayeeBank() {
        return payeeBank;
    }

    public void setPayeeBank(String payeeBank) {
        this.payeeBank = payeeBank;
    }

    public String getPayerAccname() {
        return payerAccname;
    }

    public String getPayerAccount() {
        return payerAccount;
    }

    public String getPoutAmount() {
        return poutAmount;
    }

    public void setPoutAmount(String poutAmount) {
        this.poutAmount = poutAmount;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public String getRunId() {
        return runId;
    }

    public String getSumBorrow() {
        return sumBorrow;
    }

    public void setSumBorrow(String sumBorrow) {
        this.sumBorrow = sumBorrow;
    }

    public String getToutAmount() {
        return toutAmount;
    }

    public void setToutAmount(String toutAmount) {
        this.toutAmount = toutAmount;
    }

    public String getUsedDeptCode() {
        return usedDeptCode;
    }

    public void setUsedDeptCode(String usedDeptCode) {
        this.usedDeptCode = usedDeptCode;
    }

    public String getUsedDeptName() {
        return usedDeptName;
    }

    public void setUsedDeptName(String usedDeptName) {
        this.usedDeptName = usedDeptName;
    }
}
