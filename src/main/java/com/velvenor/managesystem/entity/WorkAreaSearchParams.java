/*
 * Search parameters built on BaseParams: latItude and longItude as strings, workId, worktype, and
 * the flags ifWork and showSelect.
 */
package com.velvenor.managesystem.entity;

public class WorkAreaSearchParams extends BaseParams {
    /**
     * Write-only here: setIfWork exists but has no getter. Both booleans default to false until
     * they are set.
     */
    private boolean ifWork;
    /**
     * Coordinates are kept as text, so callers must format them before setting and parse them
     * after reading.
     */
    private String latItude;
    private String longItude;
    private boolean showSelect;
    private String workId;
    private String worktype;

    public void setIfWork(boolean ifWork) {
        this.ifWork = ifWork;
    }

    public String getLatItude() {
        return latItude;
    }

    public void setLatItude(String latItude) {
        this.latItude = latItude;
    }

    public String getLongItude() {
        return longItude;
    }

    public void setLongItude(String longItude) {
        this.longItude = longItude;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getWorktype() {
        return worktype;
    }

    public void setWorktype(String worktype) {
        this.worktype = worktype;
    }
}
