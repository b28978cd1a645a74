/*
 * Holds access data of one NVR: name, IP, account and password, all read-only strings returned
 * exactly as held.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class RNvrIfo implements Serializable {
    private String nvrAccount;
    private String nvrIp;
    private String nvrName;
    private String nvrPass;

    public String getNvrAccount() {
        return nvrAccount;
    }

    public String getNvrIp() {
        return nvrIp;
    }

    public String getNvrName() {
        return nvrName;
    }

    public String getNvrPass() {
        return nvrPass;
    }
}
