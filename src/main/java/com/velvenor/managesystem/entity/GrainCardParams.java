/*
 * Adds one card number, settable and readable, to whatever BaseParams already carries.
 */
package com.velvenor.managesystem.entity;

public class GrainCardParams extends BaseParams {
    private String cardNum;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }
}
