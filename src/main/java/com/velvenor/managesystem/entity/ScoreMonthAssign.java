/*
 * One score assignment for an organisation: a remark, a reward value, and a sublist of per-staff
 * entries that each carry their own staff name and reward value.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class ScoreMonthAssign implements Serializable {
    private String inOrgName;
    private String remark;
    /**
     * Kept as text, so callers must parse it before any arithmetic.
     */
    private String rewValue;
    private List<SubListBean> subList;

    public String getInOrgName() {
        return inOrgName;
    }

    public String getRemark() {
        return remark;
    }

    public String getRewValue() {
        return rewValue;
    }

    public List<SubListBean> getSubList() {
        return subList;
    }

    public static class SubListBean implements Serializable {
        private String inStaffName;
        private String rewValue;

        public String getInStaffName() {
            return inStaffName;
        }

        public String getRewValue() {
            return rewValue;
        }
    }
}
