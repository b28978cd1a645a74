/*
 * One fee category row, holding a category name and a paid-out amount under upper-case field names
 * read by getters.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ProjectFeeIntroduce implements Serializable {
    private String CATEGORY_NAME;
    private String POUT_AMOUNT;

    public String getCATEGORY_NAME() {
        return CATEGORY_NAME;
    }

    public String getPOUT_AMOUNT() {
        return POUT_AMOUNT;
    }
}
