/*
 * Wraps one int, inteval, which reads 0 until something sets it.
 */
package com.velvenor.managesystem.entity;

public class Internal {
    private int inteval;

    public int getInteval() {
        return inteval;
    }
}
