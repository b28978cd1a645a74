/*
 * One contract head record. It holds code, name, kind and property; the parties part, parta and
 * partb with ids, link people and bank data; delivery and invoice details; made, sent, shipped and
 * residual amounts; responsible people, dates and many numbered self-info slots. Most editable
 * fields have both a getter and a setter, some have only a setter, and the amounts have only a
 * getter, so what can be written and what can be read back differs field by field. contractAmount
 * and residualInvoiceAmount are doubles; every other amount is a string.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class rContractListMain implements Serializable {
    /**
     * contractCode and the kind and dataStatus fields have both accessors, so they can be read and
     * rewritten in place.
     */
    private String contractCode;
    /**
     * contractKind, contractKindDesc and contractKindName are separate fields; setting one leaves
     * the others unchanged, so keep them consistent when editing.
     */
    private String contractKind;
    private String contractKindDesc;
    private String contractKindName;
    private String dataStatus;
    /**
     * dealManId has a setter but no getter, while dealManName has both, so an id can be written
     * but not read back through this class.
     */
    private String dealManId;
    private String dealManName;
    private String deliveryAddress;
    private String deliveryStyle;
    private String fpSelfinfo1;
    private String invoiceDesc;
    /**
     * invoiceType is write-only here and invoiceTypeName is the readable field; setting one does
     * not change the other.
     */
    private String invoiceType;
    private String invoiceTypeName;
    private String otherHelp;
    /**
     * The part fields split the same way: account number, area code, bank account, bank name, id
     * and tax account are write-only, while partAreaName and partName also have getters.
     */
    private String partAccountNumber;
    private String partAreaCode;
    private String partAreaName;
    private String partBankAccount;
    private String partBankName;
    private String partId;
    private String partName;
    private String partTaxAccount;
    /**
     * partaId and partbId are write-only; the parta and partb name, link name and link phone each
     * have both accessors.
     */
    private String partaId;
    private String partaLinkName;
    private String partaLinkPhone;
    private String partaName;
    private String partbId;
    private String partbLinkName;
    private String partbLinkPhone;
    private String partbName;
    /**
     * recordStyle has only a setter, so its value cannot be read back here.
     */
    private String recordStyle;
    /**
     * contractProperty has only a getter, placed near the end of the class, so it is filled only
     * from outside this class.
     */
    private String contractProperty;
    /**
     * Self-info slots come in groups: three ta, five s, five t, three d, and one each of f and fp.
     * Each slot has a getter and a setter.
     */
    private String taSelfinfo1;
    private String taSelfinfo2;
    private String taSelfinfo3;
    /**
     * The s, t, d and f accessors keep a lower-case letter after get or set, as getsSelfinfo1. The
     * ta accessors use getTaSelfinfo1, and rContractDetail uses getTSelfinfo1, so callers must use
     * these exact method names.
     */
    private String sSelfinfo1;
    private String sSelfinfo2;
    private String sSelfinfo3;
    private String sSelfinfo4;
    private String sSelfinfo5;
    private String tSelfinfo1;
    private String tSelfinfo2;
    private String tSelfinfo3;
    private String tSelfinfo4;
    private String tSelfinfo5;
    /**
     * contractAmount is a read-only double that defaults to 0.0, so an absent amount cannot be
     * told apart from a real zero.
     */
    private double contractAmount;
    private String contractName;
    private String contractSignDate;
    private String id;
    /**
     * ifCanReturn is text, so a check on it compares string values rather than testing a boolean.
     */
    private String ifCanReturn;
    /**
     * makedContractAmount, makedInvoiceAmount, residualContractAmount, sendAmount and
     * shippedAmount are strings with getters only. Comparing them with contractAmount needs
     * parsing first, e.g. "1200.50" parsed to 1200.5, with null handled.
     */
    private String makedContractAmount;
    private String makedInvoiceAmount;
    private String moutCom;
    /**
     * regDate, regStaffName, respManName, signManName, moutCom, runId and contractName have
     * getters only.
     */
    private String regDate;
    private String regStaffName;
    private String requireDate;
    private String residualContractAmount;
    /**
     * residualInvoiceAmount is a double like contractAmount, while residualContractAmount is a
     * string, so the two residuals need different handling.
     */
    private double residualInvoiceAmount;
    private String respManName;
    private String runId;
    private String sendAmount;
    private String shippedAmount;
    private String signManName;
    private String dSelfinfo1;
    private String dSelfinfo2;
    private String dSelfinfo3;
    private String fSelfinfo1;
    /**
     * deptCode has both a setter and a getter; deptName has only a setter.
     */
    private String deptCode;
    private String deptName;

    public String getContractCode() {
        return contractCode;
    }

    /**
     * Setters assign the field directly, with no check for null or empty text.
     */
    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getContractKind() {
        return contractKind;
    }

    public void setContractKind(String contractKind) {
        this.contractKind = contractKind;
    }

    public String getContractKindDesc() {
        return contractKindDesc;
    }

    public void setContractKindDesc(String contractKindDesc) {
        this.contractKindDesc = contractKindDesc;
    }

    public String getContractKindName() {
        return contractKindName;
    }

    public void setContractKindName(String contractKindName) {
        this.contractKindName = contractKindName;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setDealManId(String dealManId) {
        this.dealManId = dealManId;
    }

    public String getDealManName() {
        return dealManName;
    }

    public void setDealManName(String dealManName) {
        this.dealManName = dealManName;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryStyle() {
        return deliveryStyle;
    }

    public void setDeliveryStyle(String deliveryStyle) {
        this.deliveryStyle = deliveryStyle;
    }

    public String getFpSelfinfo1() {
        return fpSelfinfo1;
    }

    public void setFpSelfinfo1(String fpSelfinfo1) {
        this.fpSelfinfo1 = fpSelfinfo1;
    }

    public String getInvoiceDesc() {
        return invoiceDesc;
    }

    public void setInvoiceDesc(String invoiceDesc) {
        this.invoiceDesc = invoiceDesc;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    public String getOtherHelp() {
        return otherHelp;
    }

    public void setOtherHelp(String otherHelp) {
        this.otherHelp = otherHelp;
    }

    public void setPartAccountNumber(String partAccountNumber) {
        this.partAccountNumber = partAccountNumber;
    }

    public void setPartAreaCode(String partAreaCode) {
        this.partAreaCode = partAreaCode;
    }

    public String getPartAreaName() {
        return partAreaName;
    }

    public void setPartAreaName(String partAreaName) {
        this.partAreaName = partAreaName;
    }

    public void setPartBankAccount(String partBankAccount) {
        this.partBankAccount = partBankAccount;
    }

    public void setPartBankName(String partBankName) {
        this.partBankName = partBankName;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setPartTaxAccount(String partTaxAccount) {
        this.partTaxAccount = partTaxAccount;
    }

    public void setPartaId(String partaId) {
        this.partaId = partaId;
    }

    public String getPartaLinkName() {
        return partaLinkName;
    }

    public void setPartaLinkName(String partaLinkName) {
        this.partaLinkName = partaLinkName;
    }

    public String getPartaLinkPhone() {
        return partaLinkPhone;
    }

    public void setPartaLinkPhone(String partaLinkPhone) {
        this.partaLinkPhone = partaLinkPhone;
    }

    public String getPartaName() {
        return partaName;
    }

    public void setPartaName(String partaName) {
        this.partaName = partaName;
    }

    public void setPartbId(String partbId) {
        this.partbId = partbId;
    }

    public String getPartbLinkName() {
        return partbLinkName;
    }

    public void setPartbLinkName(String partbLinkName) {
        this.partbLinkName = partbLinkName;
    }

    public String getPartbLinkPhone() {
        return partbLinkPhone;
    }

    public void setPartbLinkPhone(String partbLinkPhone) {
        this.partbLinkPhone = partbLinkPhone;
    }

    public String getPartbName() {
        return partbName;
    }

    public void setPartbName(String partbName) {
        this.partbName = partbName;
    }

    public void setRecordStyle(String recordStyle) {
        this.recordStyle = recordStyle;
    }

    public String getTaSelfinfo1() {
        return taSelfinfo1;
    }

    public void setTaSelfinfo1(String taSelfinfo1) {
        this.taSelfinfo1 = taSelfinfo1;
    }

    public String getTaSelfinfo2() {
        return taSelfinfo2;
    }

    public void setTaSelfinfo2(String taSelfinfo2) {
        this.taSelfinfo2 = taSelfinfo2;
    }

    public String getTaSelfinfo3() {
        return taSelfinfo3;
    }

    public void setTaSelfinfo3(String taSelfinfo3) {
        this.taSelfinfo3 = taSelfinfo3;
    }

    public String getsSelfinfo1() {
        return sSelfinfo1;
    }

    public void setsSelfinfo1(String sSelfinfo1) {
        this.sSelfinfo1 = sSelfinfo1;
    }

    public String getsSelfinfo2() {
        return sSelfinfo2;
    }

    public void setsSelfinfo2(String sSelfinfo2) {
        this.sSelfinfo2 = sSelfinfo2;
    }

    public String getsSelfinfo3() {
        return sSelfinfo3;
    }

    public void setsSelfinfo3(String sSelfinfo3) {
        this.sSelfinfo3 = sSelfinfo3;
    }

    public String getsSelfinfo4() {
        return sSelfinfo4;
    }

    public void setsSelfinfo4(String sSelfinfo4) {
        this.sSelfinfo4 = sSelfinfo4;
    }

    public String getsSelfinfo5() {
        return sSelfinfo5;
    }

    public void setsSelfinfo5(String sSelfinfo5) {
        this.sSelfinfo5 = sSelfinfo5;
    }

    public String gettSelfinfo1() {
        return tSelfinfo1;
    }

    public void settSelfinfo1(String tSelfinfo1) {
        this.tSelfinfo1 = tSelfinfo1;
    }

    public String gettSelfinfo2() {
        return tSelfinfo2;
    }

    public void settSelfinfo2(String tSelfinfo2) {
        this.tSelfinfo2 = tSelfinfo2;
    }

    public String gettSelfinfo3() {
        return tSelfinfo3;
    }

    public void settSelfinfo3(String tSelfinfo3) {
        this.tSelfinfo3 = tSelfinfo3;
    }

    public String gettSelfinfo4() {
        return tSelfinfo4;
    }

    public void settSelfinfo4(String tSelfinfo4) {
        this.tSelfinfo4 = tSelfinfo4;
    }

    public String gettSelfinfo5() {
        return tSelfinfo5;
    }

    public void settSelfinfo5(String tSelfinfo5) {
        this.tSelfinfo5 = tSelfinfo5;
    }

    /**
     * Returns the primitive value, which is 0.0 when the field was never filled.
     */
    public double getContractAmount() {
        return contractAmount;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractSignDate() {
        return contractSignDate;
    }

    /**
     * contractSignDate and requireDate keep dates as text; their setters store the given string
     * without parsing it or checking its format.
     */
    public void setContractSignDate(String contractSignDate) {
        this.contractSignDate = contractSignDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIfCanReturn() {
        return ifCanReturn;
    }

    public String getMakedContractAmount() {
        return makedContractAmount;
    }

    public String getMakedInvoiceAmount() {
        return makedInvoiceAmount;
    }

    public String getMoutCom() {
        return moutCom;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRequireDate() {
        return requireDate;
    }

    public void setRequireDate(String requireDate) {
        this.requireDate = requireDate;
    }

    public String getResidualContractAmount() {
        return residualContractAmount;
    }

    /**
     * Unlike getResidualContractAmount, this returns a double, so a caller gets 0.0 rather than
     * null when no value was filled.
     */
    public double getResidualInvoiceAmount() {
        return residualInvoiceAmount;
    }

    public String getRespManName() {
        return respManName;
    }

    public String getRunId() {
        return runId;
    }

    public String getSendAmount() {
        return sendAmount;
    }

    public String getShippedAmount() {
        return shippedAmount;
    }

    public String getSignManName() {
        return signManName;
    }

    public String getdSelfinfo1() {
        return dSelfinfo1;
    }

    public void setdSelfinfo1(String dSelfinfo1) {
        this.dSelfinfo1 = dSelfinfo1;
    }

    public String getdSelfinfo2() {
        return dSelfinfo2;
    }

    public void setdSelfinfo2(String dSelfinfo2) {
        this.dSelfinfo2 = dSelfinfo2;
    }

    public String getdSelfinfo3() {
        return dSelfinfo3;
    }

    public void setdSelfinfo3(String dSelfinfo3) {
        this.dSelfinfo3 = dSelfinfo3;
    }

    public String getfSelfinfo1() {
        return fSelfinfo1;
    }

    public void setfSelfinfo1(String fSelfinfo1) {
        this.fSelfinfo1 = fSelfinfo1;
    }

    /**
     * setDeptCode and setDeptName write the department pair, but only deptCode can be read back,
     * through getDeptCode.
     */
    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getContractProperty() {
        return contractProperty;
    }

    public String getDeptCode() {
        return deptCode;
    }
}
