/*
 * Search parameters that add a contactId to BaseParams; it can only be read, since no setter
 * exists.
 */
package com.velvenor.managesystem.entity;

public class LoseMultiSearchParams extends BaseParams {
    private String contactId;

    public String getContactId() {
        return contactId;
    }
}
