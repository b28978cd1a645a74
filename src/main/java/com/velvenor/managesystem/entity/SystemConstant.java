/*
 * Holds the ifAllowSupplement_holy and ifAllowSupplement_trip strings; the getters keep the
 * underscores, so their names match the fields exactly.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class SystemConstant implements Serializable {
    private String ifAllowSupplement_holy;
    private String ifAllowSupplement_trip;

    public String getIfAllowSupplement_holy() {
        return ifAllowSupplement_holy;
    }

    public String getIfAllowSupplement_trip() {
        return ifAllowSupplement_trip;
    }
}
