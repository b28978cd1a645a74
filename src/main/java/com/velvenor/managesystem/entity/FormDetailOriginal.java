/*
 * Wraps the answer for one form, all read-only and filled by reflection. It holds the form's
 * fields in dataList, child-form rows in detailList, customAttrs, a serviceId, a recUserJobNo, an
 * isFirstNode flag and a SystemConstant. It is not Serializable.
 */
package com.velvenor.managesystem.entity;

import java.util.ArrayList;

public class FormDetailOriginal {
    private String customAttrs;
    private ArrayList<FormDetail> dataList;
    /** The child-form rows, each a list of its fields, as FormChildLIstActivity reads them. */
    private ArrayList<ArrayList<FormChildDetail>> detailList;
    /**
     * A primitive boolean, so it reads false until set; its getter is named getIsFirstNode rather
     * than isFirstNode.
     */
    private boolean isFirstNode;
    private String recUserJobNo;
    private String serviceId;
    private SystemConstant systemConstant;

    public String getCustomAttrs() {
        return customAttrs;
    }

    public ArrayList<FormDetail> getDataList() {
        return dataList;
    }

    public ArrayList<ArrayList<FormChildDetail>> getDetailList() {
        return detailList;
    }

    public boolean getIsFirstNode() {
        return isFirstNode;
    }

    public String getRecUserJobNo() {
        return recUserJobNo;
    }

    public String getServiceId() {
        return serviceId;
    }

    public SystemConstant getSystemConstant() {
        return systemConstant;
    }
}
