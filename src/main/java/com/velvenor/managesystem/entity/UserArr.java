/*
 * Holds an account and a full name set through setters; the class offers no getters.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class UserArr implements Serializable {
    private String account;
    private String fullname;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }
}
