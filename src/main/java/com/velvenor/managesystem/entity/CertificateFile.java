/*
 * Holds one certificate attachment: an id, a file name, a path and a training certificate number.
 * The single constructor sets all four, and the class has no setters.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class CertificateFile implements Serializable {
    private String certificateFile;
    private String certificatePath;
    private String id;
    private String trainCertificateNum;

    /**
     * Parameters come in the order id, file, number, path, which differs from the field order. All
     * four are Strings, so swapping two of them still compiles without any warning.
     */
    public CertificateFile(String id, String certificateFile, String trainCertificateNum, String certificatePath) {
        this.id = id;
        this.certificateFile = certificateFile;
        this.trainCertificateNum = trainCertificateNum;
        this.certificatePath = certificatePath;
    }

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
