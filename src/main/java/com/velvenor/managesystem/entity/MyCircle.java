/*
 * Read-only circle record: name, id, registration date and registering staff name.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class MyCircle implements Serializable {
    private String cirName;
    private String id;
    private String regDate;
    private String regStaffName;

    /**
     * Returns cirName, though the accessor is named getCirclename; callers and any getter-name
     * mapping see the value under that name.
     */
    public String getCirclename() {
        return cirName;
    }

    public String getId() {
        return id;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }
}
