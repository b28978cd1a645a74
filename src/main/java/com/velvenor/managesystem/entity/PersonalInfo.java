/*
 * Holds a user's profile: account, full name, email, mobile, a list of CertificateFile entries and
 * a list of PersonalBank cards. The getters return the lists themselves, so a caller that edits
 * one changes this object's data. Either list is null if it was never assigned.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class PersonalInfo implements Serializable {
    private String account;
    private List<CertificateFile> certificateList;
    private String email;
    private String fullname;
    private List<PersonalBank> lsbankList;
    private String mobile;

    public String getAccount() {
        return account;
    }

    public List<CertificateFile> getCertificateList() {
        return certificateList;
    }

    public String getEmail() {
        return email;
    }

    public String getFullname() {
        return fullname;
    }

    public List<PersonalBank> getLsbankList() {
        return lsbankList;
    }

    public String getMobile() {
        return mobile;
    }
}
