/*
 * One circle member, given as an account name and account number, both read-only Strings.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class MyCircleMembers implements Serializable {
    private String accountname;
    private String accountnumber;

    public String getAccountname() {
        return accountname;
    }

    public String getAccountnumber() {
        return accountnumber;
    }
}
