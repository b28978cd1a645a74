/*
 * Groups a project's fee totals (contract, direct, indirect, over, profit, plus budget and pay
 * strings) with a list of ProjectFeeIntroduce rows. All values are Strings exposed by getters
 * only, so any sum across the rows must first parse each amount and handle null.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class ProjectFeeIntroduceOriginal implements Serializable {
    private String contractAmount;
    private String directAmount;
    private String indirectAmount;
    private String overAmount;
    private String profitAmount;
    private List<ProjectFeeIntroduce> rows;
    private String strBudget;
    private String strPay;

    public String getContractAmount() {
        return contractAmount;
    }

    public String getDirectAmount() {
        return directAmount;
    }

    public String getIndirectAmount() {
        return indirectAmount;
    }

    public String getOverAmount() {
        return overAmount;
    }

    public String getProfitAmount() {
        return profitAmount;
    }

    public List<ProjectFeeIntroduce> getRows() {
        return rows;
    }

    public String getStrBudget() {
        return strBudget;
    }

    public String getStrPay() {
        return strPay;
    }
}
