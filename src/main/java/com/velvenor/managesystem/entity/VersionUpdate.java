/*
 * Describes a version: apk name, id, whatsNew text and totalByte, a long, so sizes past
 * 2,147,483,647 bytes still fit.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class VersionUpdate implements Serializable {
    private String apkName;
    private String id;
    private long totalByte;
    private String whatsNew;

    public String getApkName() {
        return apkName;
    }

    public String getId() {
        return id;
    }

    public long getTotalByte() {
        return totalByte;
    }

    public String getWhatsNew() {
        return whatsNew;
    }
}
