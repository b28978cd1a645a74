/*
 * Declares no members of its own and only encloses MonthAttendanceContent, a read-only record of
 * one staff member's attendance for a year-month: approval, check and registration names and
 * times, a data status, day counts for many leave and work categories, times counts, deductions,
 * lunch amounts and notes. The nested class is static, so it can be created and serialized without
 * an outer instance.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class MonthAttendanceOriginal implements Serializable {

    /**
     * Each field has a getter and no setter or constructor assigns it, so values stay null until
     * filled outside these accessors.
     */
    public static class MonthAttendanceContent implements Serializable {
        /**
         * Every count and amount, days, times and money alike, is a String; summing or comparing
         * them requires parsing, and a null or blank value makes Integer or Double parsing throw.
         */
        private String absenceDays;
        /**
         * Approval, check and registration each come as a name plus a time, both Strings with no
         * date type, so ordering them means parsing the time text.
         */
        private String attendApprManName;
        private String attendApprTime;
        private String attendCheckManName;
        private String attendCheckTime;
        private String attendRegManName;
        private String attendRegTime;
        /**
         * attenddataStatus is an uninterpreted String; this class maps it to no fixed set of
         * states.
         */
        private String attenddataStatus;
        private String attendyearMonth;
        /**
         * deductionDays and deductionMoney are separate fields; nothing here derives one from the
         * other.
         */
        private String deductionDays;
        private String deductionMoney;
        /**
         * earlierTimes, lateTimes and overtimeNofeeTimes end in Times rather than Days, yet are
         * stored the same way as the day fields.
         */
        private String earlierTimes;
        private String extraDays;
        private String extraPayDays;
        private String funeralDays;
        /**
         * handleDesc and rebackDescribe are free text, unlike the numeric-looking fields around
         * them.
         */
        private String handleDesc;
        private String lateTimes;
        /**
         * lunchFee and lunchMoney are separate Strings; no relation between them is computed here.
         */
        private String lunchFee;
        private String lunchMoney;
        private String marriageDays;
        private String maternityLeaveDays;
        private String medicalDays;
        private String naturalDays;
        private String nursingLeaveDays;
        private String occupationalInjuryDays;
        private String onPositionDays;
        private String otherDays;
        private String outworkDays;
        private String overtimeNofeeTimes;
        private String paidDays;
        private String paidSalaryDays;
        /**
         * paidDays, paidSalaryDays and paidSickDays are independent; nothing checks that they add
         * up to, or fit within, naturalDays or workDays.
         */
        private String paidSickDays;
        private String prenatalDays;
        private String privateDays;
        private String punitiveDays;
        private String rebackDescribe;
        private String sickDays;
        /**
         * staffName is the only field naming the person; with no staff id, two people sharing a
         * name cannot be told apart by this record alone.
         */
        private String staffName;
        private String statutoryHoliday;
        private String tripDays;
        private String turnOnDays;
        private String workDays;

        public String getAbsenceDays() {
            return absenceDays;
        }

        public String getAttendApprManName() {
            return attendApprManName;
        }

        public String getAttendApprTime() {
            return attendApprTime;
        }

        public String getAttendCheckManName() {
            return attendCheckManName;
        }

        public String getAttendCheckTime() {
            return attendCheckTime;
        }

        public String getAttendRegManName() {
            return attendRegManName;
        }

        public String getAttendRegTime() {
            return attendRegTime;
        }

        public String getAttenddataStatus() {
            return attenddataStatus;
        }

        public String getAttendyearMonth() {
            return attendyearMonth;
        }

        public String getDeductionDays() {
            return deductionDays;
        }

        public String getDeductionMoney() {
            return deductionMoney;
        }

        public String getEarlierTimes() {
            return earlierTimes;
        }

        public String getExtraDays() {
            return extraDays;
        }

        public String getExtraPayDays() {
            return extraPayDays;
        }

        public String getFuneralDays() {
            return funeralDays;
        }

        public String getHandleDesc() {
            return handleDesc;
        }

        public String getLateTimes() {
            return lateTimes;
        }

        public String getLunchFee() {
            return lunchFee;
        }

        public String getLunchMoney() {
            return lunchMoney;
        }

        public String getMarriageDays() {
            return marriageDays;
        }

        public String getMaternityLeaveDays() {
            return maternityLeaveDays;
        }

        public String getMedicalDays() {
            return medicalDays;
        }

        public String getNaturalDays() {
            return naturalDays;
        }

        public String getNursingLeaveDays() {
            return nursingLeaveDays;
        }

        public String getOccupationalInjuryDays() {
            return occupationalInjuryDays;
        }

        public String getOnPositionDays() {
            return onPositionDays;
        }

        public String getOtherDays() {
            return otherDays;
        }

        public String getOutworkDays() {
            return outworkDays;
        }

        public String getOvertimeNofeeTimes() {
            return overtimeNofeeTimes;
        }

        public String getPaidDays() {
            return paidDays;
        }

        public String getPaidSalaryDays() {
            return paidSalaryDays;
        }

        public String getPaidSickDays() {
            return paidSickDays;
        }

        public String getPrenatalDays() {
            return prenatalDays;
        }

        public String getPrivateDays() {
            return privateDays;
        }

        public String getPunitiveDays() {
            return punitiveDays;
        }

        public String getRebackDescribe() {
            return rebackDescribe;
        }

        public String getSickDays() {
            return sickDays;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getStatutoryHoliday() {
            return statutoryHoliday;
        }

        public String getTripDays() {
            return tripDays;
        }

        public String getTurnOnDays() {
            return turnOnDays;
        }

        public String getWorkDays() {
            return workDays;
        }
    }
}
