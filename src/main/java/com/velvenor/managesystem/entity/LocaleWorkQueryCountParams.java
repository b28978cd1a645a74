/*
 * Carries filter values for a LocaleWorkQueryCount search on top of BaseParams. An area id and two
 * boolean flags can be set, while the device-code pattern and the date range can only be read
 * here.
 */
package com.velvenor.managesystem.entity;

import java.util.Date;

public class LocaleWorkQueryCountParams extends BaseParams {
    private String areaId;
    /**
     * No setter is declared for deviceCodeLike, endDate or startDate, so Java leaves them null
     * until something outside these accessors assigns them.
     */
    private String deviceCodeLike;
    private Date endDate;
    private Date startDate;
    private boolean forbiddenAdd;
    private boolean forbiddenSearch;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getDeviceCodeLike() {
        return deviceCodeLike;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public boolean isForbiddenAdd() {
        return forbiddenAdd;
    }

    public void setForbiddenAdd(boolean forbiddenAdd) {
        this.forbiddenAdd = forbiddenAdd;
    }

    public boolean isForbiddenSearch() {
        return forbiddenSearch;
    }
}
