/*
 * Holds the filters for a delegated task list query on top of BaseParams: a begin and end date and
 * an exc man code and name, each with a plain getter and setter.
 */
package com.velvenor.managesystem.entity;

import java.util.Date;

public class DelegateTaskListParams extends BaseParams {
    private Date beginDate;
    private Date endDate;
    private String excManCode;
    private String excManName;

    public Date getBeginDate() {
        return beginDate;
    }

    /**
     * Stores the caller's Date reference, not a copy, so changing that Date object later also
     * changes this filter. Nothing checks that beginDate comes before endDate.
     */
    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getExcManCode() {
        return excManCode;
    }

    /**
     * Code and name are set separately, so keeping them matched is up to the caller.
     */
    public void setExcManCode(String excManCode) {
        this.excManCode = excManCode;
    }

    public String getExcManName() {
        return excManName;
    }

    public void setExcManName(String excManName) {
        this.excManName = excManName;
    }
}
