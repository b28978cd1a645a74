/*
 * Holds a user account and a user name, both only read here and never set in this class.
 */
package com.velvenor.managesystem.entity;

public class GroupUserInfo {
    private String userAccount;
    private String userName;

    public String getUserAccount() {
        return userAccount;
    }

    public String getUserName() {
        return userName;
    }
}
