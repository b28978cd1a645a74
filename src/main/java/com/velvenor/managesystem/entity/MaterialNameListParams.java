/*
 * Request parameters carrying a material kind code and name on top of BaseParams.
 */
package com.velvenor.managesystem.entity;

public class MaterialNameListParams extends BaseParams {
    private String materialKindCode;
    private String materialKindName;

    public String getMaterialKindCode() {
        return materialKindCode;
    }

    public String getMaterialKindName() {
        return materialKindName;
    }

    public MaterialNameListParams() {
    }

    /**
     * The only way this class assigns the two fields; the no-argument constructor leaves both
     * null.
     */
    public MaterialNameListParams(String materialKindCode, String materialKindName) {
        this.materialKindCode = materialKindCode;
        this.materialKindName = materialKindName;
    }
}
