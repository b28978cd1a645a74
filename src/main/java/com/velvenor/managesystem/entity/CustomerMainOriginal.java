/*
 * Wraps a list of rCustomerMain rows, each a customer record of 31 strings; 13 of them can be
 * changed through setters while the rest are read-only once filled. The row type is an inner
 * class, so every row is tied to one outer instance.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for rCustomerMain.
 */
public class CustomerMainOriginal implements Serializable {
    private ArrayList<rCustomerMain> rows;

    /**
     * Returns the list object itself, so adding or removing rows changes this answer; null while
     * unfilled.
     */
    public ArrayList<rCustomerMain> getRows() {
        return rows;
    }

    /**
     * Non-static inner class: each row holds a hidden reference to its enclosing
     * CustomerMainOriginal, so building one needs an outer instance (outer.new rCustomerMain())
     * and serializing a row also serializes that outer object with its whole list.
     */
    public class rCustomerMain implements Serializable {
        /**
         * birthDate, checkDate and regDate are strings with no parsing or format check here.
         */
        private String birthDate;
        /**
         * The chargeMan ids and names arrive as single strings; nothing here splits them or keeps
         * the two in step, so a setter changing one leaves the other as it was.
         */
        private String chargeManIds;
        private String chargeManNames;
        private String checkDate;
        private String checkStaffName;
        private String contactManNames;
        private String contactNum;
        private String customerAddress;
        /**
         * Kind, source, status, type and district each appear as a code or id beside a name or
         * description; each pair is two independent strings.
         */
        private String customerKindCode;
        private String customerKindName;
        private String customerName;
        private String customerPropertyCode;
        private String customerSource;
        private String customerSourceName;
        private String customerStatus;
        private String customerStatusName;
        private String customerTypeCode;
        private String customerTypeName;
        /**
         * dataStatus is a plain settable string, not checked against any set of values here.
         */
        private String dataStatus;
        private String districtCode;
        private String districtDesc;
        private String id;
        private String linkmanEmail;
        private String mainBusiness;
        private String postCode;
        private String regDate;
        /**
         * CurrentUser.isCreater compares this id with the signed-in user's job number, so
         * setRegStaffId changes whose record the row counts as for that check.
         */
        private String regStaffId;
        private String regStaffName;
        private String remark;
        private String unitCode;
        private String weChatCode;

        public String getBirthDate() {
            return birthDate;
        }

        public String getChargeManIds() {
            return chargeManIds;
        }

        public void setChargeManIds(String chargeManIds) {
            this.chargeManIds = chargeManIds;
        }

        public String getChargeManNames() {
            return chargeManNames;
        }

        public void setChargeManNames(String chargeManNames) {
            this.chargeManNames = chargeManNames;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public String getCheckStaffName() {
            return checkStaffName;
        }

        public String getContactManNames() {
            return contactManNames;
        }

        public String getContactNum() {
            return contactNum;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public String getCustomerKindCode() {
            return customerKindCode;
        }

        public String getCustomerKindName() {
            return customerKindName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerPropertyCode() {
            return customerPropertyCode;
        }

        public void setCustomerPropertyCode(String customerPropertyCode) {
            this.customerPropertyCode = customerPropertyCode;
        }

        public String getCustomerSource() {
            return customerSource;
        }

        public String getCustomerSourceName() {
            return customerSourceName;
        }

        public String getCustomerStatus() {
            return customerStatus;
        }

        public String getCustomerStatusName() {
            return customerStatusName;
        }

        public String getCustomerTypeCode() {
            return customerTypeCode;
        }

        public void setCustomerTypeCode(String customerTypeCode) {
            this.customerTypeCode = customerTypeCode;
        }

        public String getCustomerTypeName() {
            return customerTypeName;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getDistrictDesc() {
            return districtDesc;
        }

        public String getId() {
            return id;
        }

        public String getLinkmanEmail() {
            return linkmanEmail;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public String getPostCode() {
            return postCode;
        }

        public String getRegDate() {
            return regDate;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public String getRegStaffId() {
            return regStaffId;
        }

        public void setRegStaffId(String regStaffId) {
            this.regStaffId = regStaffId;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public void setRegStaffName(String regStaffName) {
            this.regStaffName = regStaffName;
        }

        public String getRemark() {
            return remark;
        }

        public String getUnitCode() {
            return unitCode;
        }

        public String getWeChatCode() {
            return weChatCode;
        }

        /**
         * These last five setters, with those above, are the only way to change a row after it is
         * filled; the field is assigned in place, so the change is seen by everyone holding the
         * same row.
         */
        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerAddress(String customerAddress) {
            this.customerAddress = customerAddress;
        }

        public void setContactManNames(String contactManNames) {
            this.contactManNames = contactManNames;
        }

        public void setContactNum(String contactNum) {
            this.contactNum = contactNum;
        }

        public void setLinkmanEmail(String linkmanEmail) {
            this.linkmanEmail = linkmanEmail;
        }
    }
}
