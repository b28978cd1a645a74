/*
 * Wraps a List of Message rows, which stays null until assigned outside its getter.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class MessageSendOriginal implements Serializable {
    private List<Message> rows;

    public List<Message> getRows() {
        return rows;
    }
}
