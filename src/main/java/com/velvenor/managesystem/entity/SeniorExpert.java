/*
 * Four read-only strings describing one expert entry; values stay null unless filled by reflection
 * or deserialization.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class SeniorExpert implements Serializable {
    private String exportKindName;
    private String exportName;
    private String recordInfo;
    private String remark;

    public String getExportKindName() {
        return exportKindName;
    }

    public String getExportName() {
        return exportName;
    }

    public String getRecordInfo() {
        return recordInfo;
    }

    public String getRemark() {
        return remark;
    }
}
