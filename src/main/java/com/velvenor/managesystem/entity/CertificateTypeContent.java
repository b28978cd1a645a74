/*
 * Pairs a certificate code with its name; neither field has a setter in this class.
 */
package com.velvenor.managesystem.entity;

public class CertificateTypeContent {
    private String certificateCode;
    private String certificateName;

    public String getCertificateCode() {
        return certificateCode;
    }

    public String getCertificateName() {
        return certificateName;
    }
}
