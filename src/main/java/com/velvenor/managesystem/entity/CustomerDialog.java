/*
 * Built with one of four constructors that fill more fields as arguments grow; only name and id
 * can be changed afterwards.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * One choice of a pick-list dialog: the name shown and the id handed back.
 */
public class CustomerDialog implements Serializable {
    private String dept;
    private String id;
    private String jobNo;
    private String memberCode;
    private String name;

    /**
     * Leaves every field null until setName and setId run.
     */
    public CustomerDialog() {
    }

    public CustomerDialog(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public CustomerDialog(String name, String id, String jobNo) {
        this(name, id);
        this.jobNo = jobNo;
    }

    /**
     * Reorders its arguments to fit the four-argument form, then adds memberCode.
     */
    public CustomerDialog(String name, String id, String jobNo, String memberCode, String dept) {
        this(name, id, dept, jobNo);
        this.memberCode = memberCode;
    }

    /**
     * Here dept comes third and jobNo fourth, whereas the three- and five-argument forms take
     * jobNo third; swapping them silently puts each value in the other's field.
     */
    public CustomerDialog(String name, String id, String dept, String jobNo) {
        this(name, id);
        this.dept = dept;
        this.jobNo = jobNo;
    }

    public String getDept() {
        return dept;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJobNo() {
        return jobNo;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
