/*
 * Read-only record with id, name, type, flag and two free-text fields, customAttrs and extParam,
 * all kept as Strings with no parsing.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class MaterielLomContent implements Serializable {
    /**
     * customAttrs and extParam are returned exactly as stored; any structure inside them has to be
     * decoded by the caller.
     */
    private String customAttrs;
    private String extParam;
    private String flag;
    private String id;
    private String name;
    private String type;

    public String getCustomAttrs() {
        return customAttrs;
    }

    public String getExtParam() {
        return extParam;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
