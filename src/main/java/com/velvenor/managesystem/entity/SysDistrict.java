/*
 * A ZTreeNode that also carries a code, a district code and a district name, so it can stand
 * wherever a tree node is expected.
 */
package com.velvenor.managesystem.entity;

public class SysDistrict extends ZTreeNode {
    private String code;
    private String districtCode;
    private String districtName;
    private String pcode;

    public SysDistrict() {
    }

    /**
     * Sets only districtName and code; districtCode, pcode and the inherited node fields stay
     * null.
     */
    public SysDistrict(String districtName, String code) {
        this.districtName = districtName;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }
}
