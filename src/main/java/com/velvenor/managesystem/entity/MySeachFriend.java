package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class MySeachFriend implements Serializable {
    private String account;
    private String fullname;
    private String levelItem;

    public String getAccount() {
        return account;
    }

    public String getFullname() {
        return fullname;
    }

    public String getLevelItem() {
        return levelItem;
    }
}
