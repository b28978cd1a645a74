/*
 * Wraps a list of department people under the key dataList, unlike the rows key used by other
 * response classes. Each DepartmentPerson holds one person's staff number, name and gender,
 * contact details, duty, birth date, home, schooling, hobbies, visit time, needs, family relation,
 * remarks, and the customer and organisation it belongs to. Registration data, id and status can
 * only be read, while the descriptive fields also have setters. That lets a caller fill or edit
 * the person's details before sending them on, while the identity and bookkeeping values stay as
 * they arrived.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for DepartmentPerson.
 */
public class CustomerRelationDepPerson implements Serializable {
    /**
     * Can be null when nothing filled it; callers iterating it should check first.
     */
    private ArrayList<DepartmentPerson> dataList;

    /**
     * Returns the live list, so adding or removing entries changes this object's contents.
     */
    public ArrayList<DepartmentPerson> getDataList() {
        return dataList;
    }

    /**
     * Static nested class, so it can be created and serialized without an enclosing
     * CustomerRelationDepPerson. It must itself implement Serializable because the outer list
     * holds these objects.
     */
    public static class DepartmentPerson implements Serializable {
        /**
         * id has a getter but no setter, so a person created in the app keeps a null id unless
         * something sets the private field directly.
         */
        private String id;
        private String staffNo;
        private String staffName;
        private String staffGender;
        /**
         * Contact fields are plain strings; no format for phone or mail is enforced here.
         */
        private String contactNum;
        private String contactMail;
        private String weChatCode;
        private String dutyDescript;
        /**
         * Dates here are strings in whatever format they were stored in; no parsing or checking is
         * done.
         */
        private String birthDate;
        private String homeArea;
        private String homeAddress;
        private String graduateCollege;
        private String personalHobby;
        private String visitTime;
        private String personalNeed;
        private String familyRelation;
        private String explainRemark;
        /**
         * Belonging customer and organisation are each held as a code and a name; the setters are
         * separate, so keeping a code and its name matched is the caller's job.
         */
        private String blongCustomerCode;
        private String blongCustomerName;
        private String blongOrgCode;
        private String blongOrgName;
        /**
         * From here down, regStaffId, regStaffName, regDate and dataStatus have getters only, so
         * these bookkeeping values cannot be changed through this class.
         */
        private String regStaffId;
        private String regStaffName;
        private String regDate;
        private String dataStatus;

        public String getId() {
            return id;
        }

        public String getStaffNo() {
            return staffNo;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getStaffGender() {
            return staffGender;
        }

        public String getContactNum() {
            return contactNum;
        }

        public String getContactMail() {
            return contactMail;
        }

        public String getWeChatCode() {
            return weChatCode;
        }

        public String getDutyDescript() {
            return dutyDescript;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getHomeArea() {
            return homeArea;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public String getGraduateCollege() {
            return graduateCollege;
        }

        public String getPersonalHobby() {
            return personalHobby;
        }

        public String getVisitTime() {
            return visitTime;
        }

        public String getPersonalNeed() {
            return personalNeed;
        }

        public String getFamilyRelation() {
            return familyRelation;
        }

        public String getExplainRemark() {
            return explainRemark;
        }

        public String getBlongCustomerCode() {
            return blongCustomerCode;
        }

        public String getBlongCustomerName() {
            return blongCustomerName;
        }

        public String getBlongOrgCode() {
            return blongOrgCode;
        }

        public String getBlongOrgName() {
            return blongOrgName;
        }

        public String getRegStaffId() {
            return regStaffId;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        /**
         * The setters start here and cover every descriptive field from staffNo to blongOrgName;
         * each just stores the given reference, with no null or format check.
         */
        public void setStaffNo(String staffNo) {
            this.staffNo = staffNo;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public void setStaffGender(String staffGender) {
            this.staffGender = staffGender;
        }

        public void setContactNum(String contactNum) {
            this.contactNum = contactNum;
        }

        public void setContactMail(String contactMail) {
            this.contactMail = contactMail;
        }

        public void setWeChatCode(String weChatCode) {
            this.weChatCode = weChatCode;
        }

        public void setDutyDescript(String dutyDescript) {
            this.dutyDescript = dutyDescript;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public void setHomeArea(String homeArea) {
            this.homeArea = homeArea;
        }

        public void setHomeAddress(String homeAddress) {
            this.homeAddress = homeAddress;
        }

        public void setGraduateCollege(String graduateCollege) {
            this.graduateCollege = graduateCollege;
        }

        public void setPersonalHobby(String personalHobby) {
            this.personalHobby = personalHobby;
        }

        public void setVisitTime(String visitTime) {
            this.visitTime = visitTime;
        }

        public void setPersonalNeed(String personalNeed) {
            this.personalNeed = personalNeed;
        }

        public void setFamilyRelation(String familyRelation) {
            this.familyRelation = familyRelation;
        }

        public void setExplainRemark(String explainRemark) {
            this.explainRemark = explainRemark;
        }

        public void setBlongCustomerCode(String blongCustomerCode) {
            this.blongCustomerCode = blongCustomerCode;
        }

        public void setBlongCustomerName(String blongCustomerName) {
            this.blongCustomerName = blongCustomerName;
        }

        public void setBlongOrgCode(String blongOrgCode) {
            this.blongOrgCode = blongOrgCode;
        }

        /**
         * The last setter; no setter follows for the registration or status fields.
         */
        public void setBlongOrgName(String blongOrgName) {
            this.blongOrgName = blongOrgName;
        }
    }
}
