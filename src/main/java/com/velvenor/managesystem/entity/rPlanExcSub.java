/*
 * Holds one execution entry with its description, completion date, progress, work time and
 * attached file and image lists. Its only behaviour is isCanDelete, which compares the registering
 * staff id with a given user.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class rPlanExcSub implements Serializable {
    private String completeDate;
    private String excDesc;
    /**
     * The getters return these list objects themselves, so changes a caller makes to them show up
     * in this entry.
     */
    private List<DdProjectSdefpropData> fileList;
    private String id;
    private List<DdProjectSdefpropData> imageList;
    private String rateCurrent;
    private String workTimeNum;
    private String regStaffId;

    public String getCompleteDate() {
        return completeDate;
    }

    public String getExcDesc() {
        return excDesc;
    }

    public List<DdProjectSdefpropData> getFileList() {
        return fileList;
    }

    public String getId() {
        return id;
    }

    public List<DdProjectSdefpropData> getImageList() {
        return imageList;
    }

    public String getRateCurrent() {
        return rateCurrent;
    }

    public String getWorkTimeNum() {
        return workTimeNum;
    }

    /**
     * An entry may be deleted only by the one who registered it.
     */
    public boolean isCanDelete(String userId) {
        // The match is exact and case-sensitive: "42" against "42" gives true, and "42" against
        // "042" gives false. A null userId gives false, and so does a null regStaffId.
        return userId != null && userId.equals(regStaffId);
    }
}
