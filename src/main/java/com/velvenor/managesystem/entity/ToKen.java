/*
 * Holds one token string, readable only through getToken.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ToKen implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
