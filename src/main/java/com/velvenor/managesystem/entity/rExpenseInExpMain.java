/*
 * Holds one expense row as text: applicant, time, category, description, remark and three amounts.
 * Only getters exist, so nothing here changes or computes a field.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class rExpenseInExpMain implements Serializable {
    private String applicantName;
    private String applyTime;
    /**
     * The three amounts are separate strings; no method sums them or checks one against another.
     */
    private String billAmount;
    private String categoryName;
    private String expenseDesc;
    private String poutAmount;
    private String remark;
    private String toutAmount;

    public String getApplicantName() {
        return applicantName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getExpenseDesc() {
        return expenseDesc;
    }

    public String getPoutAmount() {
        return poutAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getToutAmount() {
        return toutAmount;
    }
}
