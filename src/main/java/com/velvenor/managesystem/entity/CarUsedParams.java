/*
 * Adds to BaseParams an add flag, which defaults to false, plus a mainId and its mainNames text.
 * Each setter overwrites only its own field.
 */
package com.velvenor.managesystem.entity;

public class CarUsedParams extends BaseParams {
    private boolean add;
    /**
     * mainId and mainNames are set independently; nothing here keeps the two in step.
     */
    private String mainId;
    private String mainNames;

    public boolean getAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getMainNames() {
        return mainNames;
    }

    public void setMainNames(String mainNames) {
        this.mainNames = mainNames;
    }
}
