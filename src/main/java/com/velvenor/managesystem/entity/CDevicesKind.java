/*
 * Pairs a device-kind code with its name; nothing in this class writes either field.
 */
package com.velvenor.managesystem.entity;

public class CDevicesKind {
    private String deviceKindCode;
    private String deviceKindName;

    public String getDeviceKindCode() {
        return deviceKindCode;
    }

    public String getDeviceKindName() {
        return deviceKindName;
    }
}
