/*
 * Wraps a list of SignSummaryContent rows, one per sign record. Each row holds staff, group,
 * department and status names, a work-day value, times and places under psign and rsign prefixes,
 * and several dates. All nineteen fields are strings with getters and no setters, so values arrive
 * only by reflection or deserialization.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SignSummaryOriginal implements Serializable {
    private ArrayList<SignSummaryContent> rows;

    public ArrayList<SignSummaryContent> getRows() {
        return rows;
    }

    /**
     * Static nested and Serializable on its own, so rows need no outer instance.
     */
    public static class SignSummaryContent implements Serializable {
        private String attendGroupName;
        private String attendStatusName;
        private String deptName;
        /**
         * A string, not a boolean; its values are whatever the source sent, so compare them as
         * text.
         */
        private String ifWorkDay;
        private String onPositionHours;
        /**
         * The psign side has both a place and a time for sign-in and sign-out, while the rsign
         * side has times only.
         */
        private String psignInPlace;
        private String psignInTime;
        private String psignOutPlace;
        private String psignOutTime;
        private String recordDate;
        private String regDate;
        private String regStaffName;
        private String relRecKinds;
        private String rsignInTime;
        private String rsignOutTime;
        private String signInDate;
        /**
         * signInMonth is stored apart from signInDate and is not derived from it here.
         */
        private String signInMonth;
        private String staffName;
        private String weekDay;

        public String getAttendGroupName() {
            return attendGroupName;
        }

        public String getAttendStatusName() {
            return attendStatusName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getIfWorkDay() {
            return ifWorkDay;
        }

        /**
         * Hours are text, so totals need parsing.
         */
        public String getOnPositionHours() {
            return onPositionHours;
        }

        public String getPsignInPlace() {
            return psignInPlace;
        }

        public String getPsignInTime() {
            return psignInTime;
        }

        public String getPsignOutPlace() {
            return psignOutPlace;
        }

        public String getPsignOutTime() {
            return psignOutTime;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getRelRecKinds() {
            return relRecKinds;
        }

        public String getRsignInTime() {
            return rsignInTime;
        }

        public String getRsignOutTime() {
            return rsignOutTime;
        }

        public String getSignInDate() {
            return signInDate;
        }

        public String getSignInMonth() {
            return signInMonth;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getWeekDay() {
            return weekDay;
        }
    }
}
