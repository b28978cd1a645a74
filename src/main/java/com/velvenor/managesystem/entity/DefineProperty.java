/*
 * Holds one defined property: its name, value, edit kind and path, plus id, registration data and
 * remark, all read-only strings.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class DefineProperty implements Serializable {
    private String id;
    private String regDate;
    private String regStaffName;
    private String remark;
    /**
     * The edit kind is stored as given; this class does not interpret it or check that
     * sdefpropValue fits it.
     */
    private String sdefpropEditKind;
    private String sdefpropName;
    private String sdefpropPath;
    private String sdefpropValue;

    public String getId() {
        return id;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSdefpropEditKind() {
        return sdefpropEditKind;
    }

    public String getSdefpropName() {
        return sdefpropName;
    }

    public String getSdefpropPath() {
        return sdefpropPath;
    }

    public String getSdefpropValue() {
        return sdefpropValue;
    }
}
