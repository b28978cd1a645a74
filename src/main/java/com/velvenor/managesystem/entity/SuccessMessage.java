/*
 * Carries four text fields, each read through a getter; isValid and result are strings rather than
 * a boolean or a number, so any check on them is a string comparison.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class SuccessMessage implements Serializable {
    private String cause;
    private String isValid;
    private String message;
    private String result;

    public String getCause() {
        return cause;
    }

    public String getIsValid() {
        return isValid;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
