/*
 * Holds one serializable record of plain String fields with no logic, conversion or validation,
 * and every field starts as null. Most fields have both a getter and a setter. One group has only
 * getters, so code that builds an instance through setters cannot fill those fields and gets null
 * back from them. Date-like values such as regDate stay as raw text in whatever form they were
 * given.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class RProjectStore implements Serializable {
    /**
     * fpSelfinfo1 uses the usual capitalised accessor names, unlike the single-letter-prefixed
     * selfinfo fields further down.
     */
    private String fpSelfinfo1;
    private String id;
    /**
     * The six parta fields below and the six partb fields after them repeat the same attributes
     * side by side: Email, Id, LinkId, LinkName, LinkPhone and Name. Each has a getter and a
     * setter, and nothing ties one set to the other.
     */
    private String partaEmail;
    private String partaId;
    private String partaLinkId;
    private String partaLinkName;
    private String partaLinkPhone;
    private String partaName;
    private String partbEmail;
    private String partbId;
    private String partbLinkId;
    private String partbLinkName;
    private String partbLinkPhone;
    private String partbName;
    /**
     * pmId and pmName are stored independently. pmId can be set, but pmName has only a getter, so
     * changing pmId through its setter leaves pmName as it was.
     */
    private String pmId;
    /**
     * projectKindCode and projectKindName are two free-standing strings; setting the code neither
     * looks up nor changes the name.
     */
    private String projectKindCode;
    private String projectKindName;
    private String projectStatus;
    private String reserveCode;
    /**
     * Several fields have getters only: pmName, projectExplain, projectFlag, projectName,
     * projectRequire, runId, tenderOffer, the three taSelfinfo fields and the five tSelfinfo
     * fields. No method of this class ever assigns them.
     */
    private String pmName;
    private String projectExplain;
    private String projectFlag;
    private String projectName;
    private String projectRequire;
    /**
     * regDate is kept as text and returned unchanged. Unlike RSealsUseApp, this class does not
     * parse it into a Date, so no format is enforced here.
     */
    private String regDate;
    private String regStaffId;
    private String regStaffName;
    private String runId;
    private String taSelfinfo1;
    private String taSelfinfo2;
    private String taSelfinfo3;
    private String tenderOffer;
    private String dSelfinfo1;
    private String dSelfinfo2;
    private String dSelfinfo3;
    private String fSelfinfo1;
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

    public String getPartaEmail() {
        return partaEmail;
    }

    public void setPartaEmail(String partaEmail) {
        this.partaEmail = partaEmail;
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

    public String getPartbEmail() {
        return partbEmail;
    }

    public void setPartbEmail(String partbEmail) {
        this.partbEmail = partbEmail;
    }

    public String getPartbId() {
        return partbId;
    }

    public void setPartbId(String partbId) {
        this.partbId = partbId;
    }

    public String getPartbLinkId() {
        return partbLinkId;
    }

    public void setPartbLinkId(String partbLinkId) {
        this.partbLinkId = partbLinkId;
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

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public String getProjectKindCode() {
        return projectKindCode;
    }

    public void setProjectKindCode(String projectKindCode) {
        this.projectKindCode = projectKindCode;
    }

    public String getProjectKindName() {
        return projectKindName;
    }

    public void setProjectKindName(String projectKindName) {
        this.projectKindName = projectKindName;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    /**
     * projectStatus is free text; the class defines no set of allowed values and does not check
     * what is stored.
     */
    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public String getReserveCode() {
        return reserveCode;
    }

    public void setReserveCode(String reserveCode) {
        this.reserveCode = reserveCode;
    }

    public String getPmName() {
        return pmName;
    }

    public String getProjectExplain() {
        return projectExplain;
    }

    public String getProjectFlag() {
        return projectFlag;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectRequire() {
        return projectRequire;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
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

    /**
     * runId is a String here, whereas RSealsUseApp keeps its runId as a long, so a value moved
     * between the two needs converting.
     */
    public String getRunId() {
        return runId;
    }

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

    /**
     * The accessor keeps the lowercase letter after get, and the f and s selfinfo accessors below
     * follow the same pattern. Under java.beans.Introspector, getdSelfinfo1 maps back to the
     * property dSelfinfo1, which matches the field. Renaming it to getDSelfinfo1 would make
     * introspection report DSelfinfo1 instead, so any name-based mapping that relies on bean
     * properties would stop matching.
     */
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
     * The tSelfinfo getters use the same lowercase naming as the d, f and s ones but have no
     * setters. An instance filled only through setters therefore returns null from all five.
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
