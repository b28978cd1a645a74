/*
 * Search parameters for materials: customer, kind and storage ids plus three boolean switches,
 * exposed through getters only.
 */
package com.velvenor.managesystem.entity;

public class MaterialSearchParams extends BaseParams {
    private String customerId;
    private String kindId;
    private String storageId;
    /**
     * The booleans default to false and the Strings to null, because this class declares no setter
     * or constructor that assigns them.
     */
    private boolean ifContainKind;
    private boolean ifContainProduct;
    private boolean ifLastKind;

    public String getCustomerId() {
        return customerId;
    }

    public String getKindId() {
        return kindId;
    }

    public String getStorageId() {
        return storageId;
    }

    public boolean isIfContainKind() {
        return ifContainKind;
    }

    public boolean isIfContainProduct() {
        return ifContainProduct;
    }

    public boolean isIfLastKind() {
        return ifLastKind;
    }
}
