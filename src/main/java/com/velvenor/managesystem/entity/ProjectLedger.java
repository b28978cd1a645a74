/*
 * Holds one project ledger record: ids and codes linking party A, party B's department, the
 * project manager, the approver, principals and project kind, along with their display names,
 * contact details, dates, fees, status flags and numbered self-info slots. Every field is a
 * String. Fewer than half the fields have setters, mostly ids, codes, fees, registration details
 * and the d, f, s and fp self-info slots. The display names, contact details, most dates and the t
 * and ta slots can only be read. With no declared serialVersionUID, Java serialization derives one
 * from the class shape, so adding or removing a field changes it.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ProjectLedger implements Serializable {
    private String dataStatus;
    private String fpSelfinfo1;
    private String id;
    private String ifMainRec;
    private String mainprojectId;
    /**
     * Setting partaId does not touch partaName, which has no setter, so after a change the id and
     * the name read back can describe different parties.
     */
    private String partaId;
    private String partaLinkId;
    private String partbDeptId;
    private String partbLinkId;
    /**
     * The same split holds for pmDeptCode, pmappDeptCode, principalCodes and projectKindCode. Each
     * code is settable, but its name field (pmDeptName, pmappDeptName, principalNames,
     * projectKindName) is not, and nothing here keeps them in step.
     */
    private String pmDeptCode;
    private String pmId;
    private String pmappDeptCode;
    private String pmappId;
    private String principalCodes;
    private String projectKindCode;
    /**
     * Both fees are text, so comparing them needs parsing first, because as strings "900" is
     * greater than "1200". A null or empty fee must be handled before new BigDecimal is called,
     * since that throws on either.
     */
    private String projectPlanfee;
    private String projectRealfee;
    private String regStaffId;
    /**
     * Besides regDate, beginWorkDate is the only date in the ledger that can be set. finishDate,
     * requireDate and projectSignDate are read-only, and all are unparsed text with no format
     * check.
     */
    private String beginWorkDate;
    private String finishDate;
    private String ifAcceptance;
    private String needProductId;
    private String partaEmail;
    private String partaLinkName;
    private String partaLinkPhone;
    private String partaName;
    private String partbDeptName;
    private String partbEmail;
    private String partbLinkName;
    private String partbLinkPhone;
    private String pmDeptName;
    private String pmName;
    private String pmappDeptName;
    private String pmappName;
    private String principalNames;
    private String projectAddress;
    private String projectCode;
    private String projectFlag;
    private String projectKindName;
    private String projectName;
    private String projectSignDate;
    private String regDate;
    private String regStaffName;
    private String remark;
    private String requireDate;
    private String runId;
    private String storeId;
    private String taSelfinfo1;
    private String taSelfinfo2;
    private String taSelfinfo3;
    private String tenderOffer;
    /**
     * For fields whose second letter is upper case, the accessors keep the lowercase first letter
     * (getdSelfinfo1, not getDSelfinfo1). Under the JavaBeans rule, a getter named getDSelfinfo1
     * yields a property named DSelfinfo1, because two leading capitals are left as they are. This
     * spelling keeps the property name equal to the field name dSelfinfo1, and renaming the
     * accessors to the usual form would change it.
     */
    private String dSelfinfo1;
    private String dSelfinfo2;
    private String dSelfinfo3;
    private String fSelfinfo1;
    private String sSelfinfo1;
    private String sSelfinfo2;
    private String sSelfinfo3;
    private String sSelfinfo4;
    private String sSelfinfo5;
    /**
     * The t slots, like the ta slots and the contact fields, have getters only, so nothing in this
     * class writes them and they keep whatever value they were given when the object was filled.
     */
    private String tSelfinfo1;
    private String tSelfinfo2;
    private String tSelfinfo3;
    private String tSelfinfo4;
    private String tSelfinfo5;

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getFpSelfinfo1() {
        return fpSelfinfo1;
    }

    public void setFpSelfinfo1(String fpSelfinfo1) {
        this.fpSelfinfo1 = fpSelfinfo1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIfMainRec() {
        return ifMainRec;
    }

    public void setIfMainRec(String ifMainRec) {
        this.ifMainRec = ifMainRec;
    }

    public String getMainprojectId() {
        return mainprojectId;
    }

    public void setMainprojectId(String mainprojectId) {
        this.mainprojectId = mainprojectId;
    }

    public String getPartaId() {
        return partaId;
    }

    public void setPartaId(String partaId) {
        this.partaId = partaId;
    }

    public String getPartaLinkId() {
        return partaLinkId;
    }

    public void setPartaLinkId(String partaLinkId) {
        this.partaLinkId = partaLinkId;
    }

    public String getPartbDeptId() {
        return partbDeptId;
    }

    public void setPartbDeptId(String partbDeptId) {
        this.partbDeptId = partbDeptId;
    }

    public String getPartbLinkId() {
        return partbLinkId;
    }

    public void setPartbLinkId(String partbLinkId) {
        this.partbLinkId = partbLinkId;
    }

    public String getPmDeptCode() {
        return pmDeptCode;
    }

    public void setPmDeptCode(String pmDeptCode) {
        this.pmDeptCode = pmDeptCode;
    }

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public String getPmappDeptCode() {
        return pmappDeptCode;
    }

    public void setPmappDeptCode(String pmappDeptCode) {
        this.pmappDeptCode = pmappDeptCode;
    }

    public String getPmappId() {
        return pmappId;
    }

    public void setPmappId(String pmappId) {
        this.pmappId = pmappId;
    }

    public String getPrincipalCodes() {
        return principalCodes;
    }

    public void setPrincipalCodes(String principalCodes) {
        this.principalCodes = principalCodes;
    }

    public String getProjectKindCode() {
        return projectKindCode;
    }

    public void setProjectKindCode(String projectKindCode) {
        this.projectKindCode = projectKindCode;
    }

    public String getProjectPlanfee() {
        return projectPlanfee;
    }

    /**
     * Stores the text as given, with no parsing or range check, so "abc" or a negative figure is
     * accepted.
     */
    public void setProjectPlanfee(String projectPlanfee) {
        this.projectPlanfee = projectPlanfee;
    }

    public String getProjectRealfee() {
        return projectRealfee;
    }

    public void setProjectRealfee(String projectRealfee) {
        this.projectRealfee = projectRealfee;
    }

    public String getRegStaffId() {
        return regStaffId;
    }

    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    public String getBeginWorkDate() {
        return beginWorkDate;
    }

    public void setBeginWorkDate(String beginWorkDate) {
        this.beginWorkDate = beginWorkDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getIfAcceptance() {
        return ifAcceptance;
    }

    public String getNeedProductId() {
        return needProductId;
    }

    public String getPartaEmail() {
        return partaEmail;
    }

    public String getPartaLinkName() {
        return partaLinkName;
    }

    public String getPartaLinkPhone() {
        return partaLinkPhone;
    }

    public String getPartaName() {
        return partaName;
    }

    public String getPartbDeptName() {
        return partbDeptName;
    }

    public String getPartbEmail() {
        return partbEmail;
    }

    public String getPartbLinkName() {
        return partbLinkName;
    }

    public String getPartbLinkPhone() {
        return partbLinkPhone;
    }

    public String getPmDeptName() {
        return pmDeptName;
    }

    public String getPmName() {
        return pmName;
    }

    public String getPmappDeptName() {
        return pmappDeptName;
    }

    public String getPmappName() {
        return pmappName;
    }

    public String getPrincipalNames() {
        return principalNames;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectFlag() {
        return projectFlag;
    }

    public String getProjectKindName() {
        return projectKindName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectSignDate() {
        return projectSignDate;
    }

    public String getRegDate() {
        return regDate;
    }

    /**
     * regDate and regStaffName can be overwritten, while regStaffId is set separately, so updating
     * one of the three leaves the others unchanged.
     */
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

    public String getRequireDate() {
        return requireDate;
    }

    public String getRunId() {
        return runId;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * The ta slots use ordinary capitalisation (getTaSelfinfo1) because their second letter is
     * lower case, so the JavaBeans property is taSelfinfo1 either way.
     */
    public String getTaSelfinfo1() {
        return taSelfinfo1;
    }

    public String getTaSelfinfo2() {
        return taSelfinfo2;
    }

    public String getTaSelfinfo3() {
        return taSelfinfo3;
    }

    public String getTenderOffer() {
        return tenderOffer;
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

    /**
     * fSelfinfo1 and fpSelfinfo1 are separate fields, and getfSelfinfo1 and getFpSelfinfo1 differ
     * only by one letter and the case of the f.
     */
    public String getfSelfinfo1() {
        return fSelfinfo1;
    }

    public void setfSelfinfo1(String fSelfinfo1) {
        this.fSelfinfo1 = fSelfinfo1;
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

    /**
     * This getter is spelled with a lowercase t after get for the same JavaBeans reason as
     * getdSelfinfo1.
     */
    public String gettSelfinfo1() {
        return tSelfinfo1;
    }

    public String gettSelfinfo2() {
        return tSelfinfo2;
    }

    public String gettSelfinfo3() {
        return tSelfinfo3;
    }

    public String gettSelfinfo4() {
        return tSelfinfo4;
    }

    public String gettSelfinfo5() {
        return tSelfinfo5;
    }
}
