/*
 * Read-only holder of five strings describing one record. It has getters only and no constructor,
 * so values can enter only through reflection such as Java deserialization, and each field stays
 * null until then.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class RequisitionUnPunch implements Serializable {
    private String actTime;
    private String demonstrateStaffId;
    private String demonstrateStaffName;
    private String punchKind;
    private String unpunchReason;

    public String getActTime() {
        return actTime;
    }

    public String getDemonstrateStaffId() {
        return demonstrateStaffId;
    }

    public String getDemonstrateStaffName() {
        return demonstrateStaffName;
    }

    public String getPunchKind() {
        return punchKind;
    }

    public String getUnpunchReason() {
        return unpunchReason;
    }
}
