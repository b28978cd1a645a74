/*
 * Describes one configurable field: its description, mapped name and id, plus two flags held as
 * text, ifDisplayEdit and ifMustEdit.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class OutMainConfig implements Serializable {
    private String fieldDesc;
    private String fieldNameMap;
    private String id;
    /**
     * These flags are strings, not booleans, so compare their text rather than testing them for
     * truth.
     */
    private String ifDisplayEdit;
    private String ifMustEdit;

    public String getFieldDesc() {
        return fieldDesc;
    }

    public String getFieldNameMap() {
        return fieldNameMap;
    }

    public String getId() {
        return id;
    }

    public String getIfDisplayEdit() {
        return ifDisplayEdit;
    }

    public String getIfMustEdit() {
        return ifMustEdit;
    }
}
