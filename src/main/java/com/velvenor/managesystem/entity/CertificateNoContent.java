/*
 * Carries one certificate number with the payee's account name, account and bank, the borrow and
 * prebill sums as text, and a list of certificate kinds. Each kind is a name with a customAttrs
 * string.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CertificateNoContent {
    private ArrayList<CertificateKindBean> certificateKind;
    private String certificateNo;
    private String payeeAccname;
    private String payeeAccount;
    private String payeeBank;
    private String sumBorrow;
    private String sumPrebill;

    /**
     * Returns the stored list itself, so a caller's edits change this object. The value is null
     * when no list was set.
     */
    public ArrayList<CertificateKindBean> getCertificateKind() {
        return certificateKind;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public String getPayeeAccname() {
        return payeeAccname;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getPayeeBank() {
        return payeeBank;
    }

    public String getSumBorrow() {
        return sumBorrow;
    }

    public String getSumPrebill() {
        return sumPrebill;
    }

    /**
     * Static nested, so a bean can exist and be held without any outer CertificateNoContent
     * instance.
     */
    public static class CertificateKindBean implements Serializable {
        private String name;
        private String customAttrs;

        public String getName() {
            return name;
        }

        public String getCustomAttrs() {
            return customAttrs;
        }
    }
}
