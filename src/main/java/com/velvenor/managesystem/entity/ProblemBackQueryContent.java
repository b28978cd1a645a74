/*
 * Holds one set of problem-feedback query values as plain strings: the feedback text, the
 * submitter, and three code/name pairs for data status, reply flag and registration date. Each
 * field is read and written through its own getter and setter, and the only constructor fills all
 * eight at once.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ProblemBackQueryContent implements Serializable {
    private String backContent;
    private String dataStatusCode;
    private String dataStatusName;
    private String ifReplyCode;
    private String ifReplyName;
    /**
     * Each code field sits beside a name field, and each setter changes only one of them, so a
     * caller that updates a code must also set the matching name to keep the pair in step.
     */
    private String regDateCode;
    private String regDateName;
    private String subPerson;

    public String getBackContent() {
        return backContent;
    }

    public void setBackContent(String backContent) {
        this.backContent = backContent;
    }

    public String getDataStatusCode() {
        return dataStatusCode;
    }

    public void setDataStatusCode(String dataStatusCode) {
        this.dataStatusCode = dataStatusCode;
    }

    public String getDataStatusName() {
        return dataStatusName;
    }

    public void setDataStatusName(String dataStatusName) {
        this.dataStatusName = dataStatusName;
    }

    public String getIfReplyCode() {
        return ifReplyCode;
    }

    public void setIfReplyCode(String ifReplyCode) {
        this.ifReplyCode = ifReplyCode;
    }

    public String getIfReplyName() {
        return ifReplyName;
    }

    public void setIfReplyName(String ifReplyName) {
        this.ifReplyName = ifReplyName;
    }

    public String getRegDateCode() {
        return regDateCode;
    }

    public void setRegDateCode(String regDateCode) {
        this.regDateCode = regDateCode;
    }

    public String getRegDateName() {
        return regDateName;
    }

    public void setRegDateName(String regDateName) {
        this.regDateName = regDateName;
    }

    public String getSubPerson() {
        return subPerson;
    }

    public void setSubPerson(String subPerson) {
        this.subPerson = subPerson;
    }

    /**
     * The parameters come in a different order from the fields, starting with regDateName and then
     * regDateCode. Because all eight are Strings, swapping two arguments still compiles, so a call
     * passing ("2", "Today", ...) stores "2" as regDateName.
     */
    public ProblemBackQueryContent(String regDateName, String regDateCode, String subPerson, String backContent, String ifReplyName, String dataStatusCode, String dataStatusName, String ifReplyCode) {
        this.regDateName = regDateName;
        this.regDateCode = regDateCode;
        this.subPerson = subPerson;
        this.backContent = backContent;
        this.ifReplyName = ifReplyName;
        this.dataStatusCode = dataStatusCode;
        this.dataStatusName = dataStatusName;
        this.ifReplyCode = ifReplyCode;
    }
}
