package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * One staff member's share of a withdrawal: a percent and a value, both strings, with no check
 * that shares add up.
 */
public class RContractWavalueSub implements Serializable {
    private String percent;
    private String staffName;
    private String sWithdrawValue;

    public String getPercent() {
        return percent;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getsWithdrawValue() {
        return sWithdrawValue;
    }
}
