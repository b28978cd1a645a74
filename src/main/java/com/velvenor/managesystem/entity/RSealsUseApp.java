/*
 * Holds one serializable record whose date fields are kept as text but exposed as Date. Each date
 * getter parses the stored string with MyDateUtil.toDate, and each setter formats its Date with
 * MyDateUtil.formatDate in the DATE_TIME pattern. The object therefore carries formatted strings
 * while callers work with Date. A static helper builds the three-entry choice list for filtering
 * on the carry-out flag, and isCarryOut turns that flag's text into a boolean. Several fields can
 * only be set, and several only read, through these methods.
 */
package com.velvenor.managesystem.entity;

import android.content.Context;

import com.velvenor.managesystem.base.BaseSelectObject;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class RSealsUseApp implements Serializable {
    private String actBackDays;
    private String actUseDays;
    private String applydeptDate;
    private String dataStatus;
    private String docPath;
    private String id;
    private String isCarryOut;
    private String regDate;
    private String agent;
    private String applyNo;
    private String applyText;
    private String applydeptName;
    private String docBlob;
    private String regStaffName;
    private String remark;
    private long runId;
    private String sealsType;
    private String useName;
    private String applydeptCode;
    private String memberCode;
    private String regStaffId;
    private String sealsTypeCode;
    private String useCode;

    /**
     * The getter parses on every call rather than keeping a Date. A value set through
     * setActBackDays therefore comes back with only the detail the DATE_TIME pattern keeps.
     */
    public Date getActBackDays() {
        return MyDateUtil.toDate(actBackDays);
    }

    public void setActBackDays(Date actBackDays) {
        this.actBackDays = MyDateUtil.formatDate(actBackDays, MyDateUtil.DATE_TIME);
    }

    public Date getActUseDays() {
        return MyDateUtil.toDate(actUseDays);
    }

    public void setActUseDays(Date actUseDays) {
        this.actUseDays = MyDateUtil.formatDate(actUseDays, MyDateUtil.DATE_TIME);
    }

    public Date getApplydeptDate() {
        return MyDateUtil.toDate(applydeptDate);
    }

    public void setApplydeptDate(Date applydeptDate) {
        this.applydeptDate = MyDateUtil.formatDate(applydeptDate, MyDateUtil.DATE_TIME);
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getDocPath() {
        return docPath;
    }

    public void setDocPath(String docPath) {
        this.docPath = docPath;
    }

    public String getId() {
        return id;
    }

    /**
     * setId is the only setter here that returns the object, so a call such as new
     * RSealsUseApp().setId(x) can be chained; the other setters return void.
     */
    public RSealsUseApp setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * The text stored here is what isCarryOut() reads; setting "t" or "T" makes it return true.
     */
    public void setIsCarryOut(String isCarryOut) {
        this.isCarryOut = isCarryOut;
    }

    /**
     * The choices of the carry-out filter: no limit, carried out (T), not carried out (F).
     */
    public static ArrayList<BaseSelectObject> getIsCarryOutList(Context context) {
        ArrayList<BaseSelectObject> list = new ArrayList<>();
        // Each entry passes the same code as its first and third argument. The no-limit entry uses
        // the empty string, which isCarryOut() treats as false.
        list.add(new BaseSelectObject("", context.getString(R.string.noLimit), ""));
        list.add(new BaseSelectObject("T", context.getString(R.string.yes), "T"));
        list.add(new BaseSelectObject("F", context.getString(R.string.no), "F"));
        return list;
    }

    public Date getRegDate() {
        return MyDateUtil.toDate(regDate);
    }

    public void setRegDate(Date regDate) {
        this.regDate = MyDateUtil.formatDate(regDate, MyDateUtil.DATE_TIME);
    }

    public String getAgent() {
        return agent;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getApplyText() {
        return applyText;
    }

    public String getApplydeptName() {
        return applydeptName;
    }

    public void setApplydeptName(String applydeptName) {
        this.applydeptName = applydeptName;
    }

    public String getDocBlob() {
        return docBlob;
    }

    public void setDocBlob(String docBlob) {
        this.docBlob = docBlob;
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

    public long getRunId() {
        return runId;
    }

    public String getSealsType() {
        return sealsType;
    }

    public void setSealsType(String sealsType) {
        this.sealsType = sealsType;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    /**
     * Only "T", in either case, yields true. Null, the empty no-limit code, "F" and any other text
     * all yield false, so a record with no flag set reads as not carried out.
     */
    public boolean isCarryOut() {
        return "T".equalsIgnoreCase(isCarryOut);
    }

    public void setApplydeptCode(String applydeptCode) {
        this.applydeptCode = applydeptCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    public void setSealsTypeCode(String sealsTypeCode) {
        this.sealsTypeCode = sealsTypeCode;
    }

    public void setUseCode(String useCode) {
        this.useCode = useCode;
    }
}
