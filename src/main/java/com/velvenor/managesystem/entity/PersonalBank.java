/*
 * Holds one bank card entry: id, card number and password.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class PersonalBank implements Serializable {
    private String cardNum;
    private String id;
    private String password;

    public String getCardNum() {
        return cardNum;
    }

    public String getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Arguments come in the order id, cardNum, password and are stored without checks; with no
     * setters, they cannot be changed afterwards.
     */
    public PersonalBank(String id, String cardNum, String password) {
        this.id = id;
        this.cardNum = cardNum;
        this.password = password;
    }
}
