/*
 * One person in a friend search result: account, full name, job number and levelItem, all
 * read-only Strings.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class MySeachFriend implements Serializable {
    private String account;
    private String fullname;
    private String jobno;
    private String levelItem;

    public String getAccount() {
        return account;
    }

    public String getFullname() {
        return fullname;
    }

    public String getJobno() {
        return jobno;
    }

    public String getLevelItem() {
        return levelItem;
    }
}
