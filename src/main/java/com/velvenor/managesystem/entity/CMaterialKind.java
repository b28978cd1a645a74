/*
 * Pairs a material-kind code with its materialKindCom text; nothing in this class writes either
 * field.
 */
package com.velvenor.managesystem.entity;

public class CMaterialKind {
    private String materialKindCode;
    private String materialKindCom;

    public String getMaterialKindCode() {
        return materialKindCode;
    }

    public String getMaterialKindCom() {
        return materialKindCom;
    }
}
