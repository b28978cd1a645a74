/*
 * Extends BaseParams with dictFlg, memberCode and two text fields.
 */
package com.velvenor.managesystem.entity;

public class ZTreeNodeParams extends BaseParams {
    private String dictFlg;
    private String memberCode;
    private String textField2;
    private String textField3;

    public ZTreeNodeParams() {
    }

    /**
     * Sets only dictFlg and memberCode. textField2 can be added afterwards through setTextField2;
     * textField3 has no setter.
     */
    public ZTreeNodeParams(String dictFlg, String memberCode) {
        this.dictFlg = dictFlg;
        this.memberCode = memberCode;
    }

    public String getDictFlg() {
        return dictFlg;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getTextField2() {
        return textField2;
    }

    /**
     * Returns this so the call chains after the constructor, e.g. new ZTreeNodeParams(f,
     * c).setTextField2(t).
     */
    public ZTreeNodeParams setTextField2(String textField2) {
        this.textField2 = textField2;
        return this;
    }

    public String getTextField3() {
        return textField3;
    }
}
