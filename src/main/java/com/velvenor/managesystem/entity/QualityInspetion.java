/*
 * Holds one quality inspection record as read-only strings: date and inspector, the customer's
 * evaluation, a level, and a document given by two separate fields, docBlob and docPath, neither
 * derived from the other.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class QualityInspetion implements Serializable {
    private String checkDate;
    private String checkStaffName;
    private String customerEvaluation;
    private String docBlob;
    private String docPath;
    private String level;

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckStaffName() {
        return checkStaffName;
    }

    public String getCustomerEvaluation() {
        return customerEvaluation;
    }

    public String getDocBlob() {
        return docBlob;
    }

    public String getDocPath() {
        return docPath;
    }

    public String getLevel() {
        return level;
    }
}
