/*
 * Carries an int result code with its message text; both fields are read-only in this class.
 */
package com.velvenor.managesystem.entity;

public class CompleteMessage {
    private String message;
    private int result;

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }
}
