/*
 * One device line: id, name, description, damagePercent and totalMoney. Percent and money are
 * strings here, so any arithmetic must first parse them and handle null or malformed text.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class WjDeviceAssessDamageSub implements Serializable {
    private String damagePercent;
    private String deviceDesc;
    private String deviceName;
    private String id;
    private String totalMoney;

    public String getDamagePercent() {
        return damagePercent;
    }

    public String getDeviceDesc() {
        return deviceDesc;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getId() {
        return id;
    }

    public String getTotalMoney() {
        return totalMoney;
    }
}
