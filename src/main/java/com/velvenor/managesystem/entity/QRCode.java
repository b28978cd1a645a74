/*
 * Holds a code's id and int type; the only type constant defined is TYPE_MEETING_SIGN, value 1.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class QRCode implements Serializable {
    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public static final int TYPE_MEETING_SIGN = 1;
}
