/*
 * Extends BaseParams with one int operationCode, freely read and written and 0 until set.
 */
package com.velvenor.managesystem.entity;

public class SealContractDetailParams extends BaseParams {
    private int operationCode;

    public void setOperationCode(int operationCode) {
        this.operationCode = operationCode;
    }

    public int getOperationCode() {
        return operationCode;
    }
}
