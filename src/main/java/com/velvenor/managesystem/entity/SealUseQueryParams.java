/*
 * Mutable filter for seal-use queries: an apply-dept date range, a data status name, and two
 * code/name pairs, one for carry-out and one for seal type. Each pair is stored as two separate
 * fields with no link between them, so setting a code leaves its name unchanged.
 */
package com.velvenor.managesystem.entity;

import java.util.Date;

public class SealUseQueryParams extends BaseParams {
    /**
     * Stores the very Date reference passed to the setter, so later changes to that object show
     * through the getter.
     */
    private Date applyDeptStartDate;
    private Date applyDeptStopDate;
    private String dataStatusName;
    /**
     * Setting this does not touch isCarryOutName, and setting that does not touch this.
     */
    private String isCarryOutCode;
    private String isCarryOutName;
    private String sealsTypeCode;
    private String sealsTypeName;

    public Date getApplyDeptStartDate() {
        return applyDeptStartDate;
    }

    public void setApplyDeptStartDate(Date applyDeptStartDate) {
        this.applyDeptStartDate = applyDeptStartDate;
    }

    public Date getApplyDeptStopDate() {
        return applyDeptStopDate;
    }

    public void setApplyDeptStopDate(Date applyDeptStopDate) {
        this.applyDeptStopDate = applyDeptStopDate;
    }

    public String getDataStatusName() {
        return dataStatusName;
    }

    public void setDataStatusName(String dataStatusName) {
        this.dataStatusName = dataStatusName;
    }

    public String getIsCarryOutCode() {
        return isCarryOutCode;
    }

    public void setIsCarryOutCode(String isCarryOutCode) {
        this.isCarryOutCode = isCarryOutCode;
    }

    public String getIsCarryOutName() {
        return isCarryOutName;
    }

    public void setIsCarryOutName(String isCarryOutName) {
        this.isCarryOutName = isCarryOutName;
    }

    public String getSealsTypeCode() {
        return sealsTypeCode;
    }

    public void setSealsTypeCode(String sealsTypeCode) {
        this.sealsTypeCode = sealsTypeCode;
    }

    public String getSealsTypeName() {
        return sealsTypeName;
    }

    public void setSealsTypeName(String sealsTypeName) {
        this.sealsTypeName = sealsTypeName;
    }
}
