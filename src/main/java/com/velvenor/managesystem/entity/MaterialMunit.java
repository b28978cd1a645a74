/*
 * One unit entry for a material: unit name, conversion relationship and ifStandard flag, all kept
 * as unparsed Strings with getters only.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class MaterialMunit implements Serializable {
    private String conversionRelationship;
    private String ifStandard;
    private String unitName;

    public String getConversionRelationship() {
        return conversionRelationship;
    }

    public String getIfStandard() {
        return ifStandard;
    }

    public String getUnitName() {
        return unitName;
    }
}
