package com.velvenor.managesystem.entity;

public class CertificateFile {
    private String certificateFile;
    private String certificatePath;
    private String id;
    private String trainCertificateNum;

    public String getCertificateFile() {
        return certificateFile;
    }

    public String getCertificatePath() {
        return certificatePath;
    }

    public String getId() {
        return id;
    }

    public String getTrainCertificateNum() {
        return trainCertificateNum;
    }
}
