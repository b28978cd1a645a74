/*
 * One stock line for a material: names and codes for the material, factory, org unit and storage
 * place, a type and unit, and count, uninNum and unoutNum quantities, all strings with getters
 * only.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class StockMaterial implements Serializable {
    /**
     * count, uninNum and unoutNum are text, so parse them before arithmetic; none is computed from
     * the others here.
     */
    private String count;
    private String materialName;
    private String materialSelfCode;
    private String mfactoryName;
    private String mtype;
    private String munit;
    private String orgunitCode;
    private String orgunitName;
    private String storagePlaceName;
    private String uninNum;
    private String unoutNum;

    public String getCount() {
        return count;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialSelfCode() {
        return materialSelfCode;
    }

    public String getMfactoryName() {
        return mfactoryName;
    }

    public String getMtype() {
        return mtype;
    }

    public String getMunit() {
        return munit;
    }

    public String getOrgunitCode() {
        return orgunitCode;
    }

    public String getOrgunitName() {
        return orgunitName;
    }

    public String getStoragePlaceName() {
        return storagePlaceName;
    }

    public String getUninNum() {
        return uninNum;
    }

    public String getUnoutNum() {
        return unoutNum;
    }
}
