/*
 * Adds an equipment id, a begin date, an end date and a member code to BaseParams; all four are
 * set once through the constructor and afterwards only read.
 */
package com.velvenor.managesystem.entity;

import java.util.Date;

public class LocalePathMultiParams extends BaseParams {
    private Date beginDate;
    private Date endDate;
    private String equipId;
    private String memberCode;

    /**
     * The argument order is equipId, beginDate, endDate, memberCode; swapping the two Dates swaps
     * the range, because nothing here compares them.
     */
    public LocalePathMultiParams(String equipId, Date beginDate, Date endDate, String memberCode) {
        this.equipId = equipId;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.memberCode = memberCode;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getEquipId() {
        return equipId;
    }

    public String getMemberCode() {
        return memberCode;
    }
}
