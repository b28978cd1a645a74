/*
 * Holds a project's budget amount and paid-out amount as text, each read through a getter only.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ProjectFee implements Serializable {
    private String budgetAmount;
    private String poutAmount;

    public String getBudgetAmount() {
        return budgetAmount;
    }

    public String getPoutAmount() {
        return poutAmount;
    }
}
