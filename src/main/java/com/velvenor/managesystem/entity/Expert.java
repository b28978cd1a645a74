/*
 * Holds five String values of one score row; jobno and membername have setters, while remark,
 * scoredata and scoretypename are read-only. ExpertOriginal lists these as rows. scoredata stays
 * text, so any arithmetic on a score needs parsing first.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class Expert implements Serializable {
    private String jobno;
    private String membername;
    private String remark;
    private String scoredata;
    private String scoretypename;

    public String getJobno() {
        return jobno;
    }

    public void setJobno(String jobno) {
        this.jobno = jobno;
    }

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public String getRemark() {
        return remark;
    }

    public String getScoredata() {
        return scoredata;
    }

    public String getScoretypename() {
        return scoretypename;
    }
}
