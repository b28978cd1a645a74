/*
 * Carries a chat login outcome as the string isSuccess, not as a boolean.
 */
package com.velvenor.managesystem.entity;

public class ChatLoginSuccess {
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }
}
