/*
 * Holds five read-only Strings of one row; nowPrice, weight and worthMoney stay text, and this
 * class never computes worthMoney from price and weight.
 */
package com.velvenor.managesystem.entity;

public class GrainCard {
    private String cornName;
    private String nowPrice;
    private String storeType;
    private String weight;
    private String worthMoney;

    public String getCornName() {
        return cornName;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public String getStoreType() {
        return storeType;
    }

    public String getWeight() {
        return weight;
    }

    public String getWorthMoney() {
        return worthMoney;
    }
}
