/*
 * Adds one getter-only accout string to what BaseParams carries.
 */
package com.velvenor.managesystem.entity;

public class RetrievePasswordParams extends BaseParams {
    private String accout;

    public String getAccout() {
        return accout;
    }
}
