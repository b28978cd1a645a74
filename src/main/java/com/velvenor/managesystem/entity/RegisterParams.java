/*
 * Extends BaseParams with one int registerType, which reads 0 until set.
 */
package com.velvenor.managesystem.entity;

public class RegisterParams extends BaseParams {
    private int registerType;

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }
}
