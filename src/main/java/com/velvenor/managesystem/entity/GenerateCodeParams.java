/*
 * Extends BaseParams with a read-only url and a qrCodeType set through a setter that returns this
 * for chaining.
 */
package com.velvenor.managesystem.entity;

public class GenerateCodeParams extends BaseParams {
    private String url;
    private int qrCodeType;
    public static final int TYPE_SCAN = 1;
    public static final int TYPE_GENERATE = 2;

    public String getUrl() {
        return url;
    }

    public GenerateCodeParams setQrCodeType(int qrCodeType) {
        this.qrCodeType = qrCodeType;
        return this;
    }

    /**
     * qrCodeType starts at 0, so isScan and isGenerate both return false until setQrCodeType
     * stores 1 or 2.
     */
    public boolean isScan() {
        return qrCodeType == TYPE_SCAN;
    }

    public boolean isGenerate() {
        return qrCodeType == TYPE_GENERATE;
    }
}
