/*
 * Extends BaseParams with one settable mainId String, null until set.
 */
package com.velvenor.managesystem.entity;

public class FileListParams extends BaseParams {
    private String mainId;

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }
}
