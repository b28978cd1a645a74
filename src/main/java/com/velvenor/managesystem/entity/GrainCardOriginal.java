/*
 * Carries a card's number, password and total worth together with a result code, a message and a
 * list of GrainCard rows; every field is private and has only a getter, so this class never writes
 * any of them itself.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for GrainCard.
 */
public class GrainCardOriginal implements Serializable {
    private String cardNum;
    private String pwd;
    private String totalWorthMoney;
    /**
     * result is a primitive int, so it reads 0 when never set, while message and rows stay null.
     */
    private int result;
    private String message;
    private ArrayList<GrainCard> rows;

    public String getCardNum() {
        return cardNum;
    }

    public String getPwd() {
        return pwd;
    }

    public String getTotalWorthMoney() {
        return totalWorthMoney;
    }

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<GrainCard> getRows() {
        return rows;
    }
}
