/*
 * Holds a status reply made of an int result, a text message and a contractId, all read-only
 * through getters.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class PlanStatusOriginal implements Serializable {
    private String contractId;
    private String message;
    private int result;

    public String getContractId() {
        return contractId;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }
}
