/*
 * Wraps a list of Rwjmessagepublic rows; getRows hands back the stored list itself, not a copy.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RwjmessagepublicOriginalList implements Serializable {
    private ArrayList<Rwjmessagepublic> rows;

    public ArrayList<Rwjmessagepublic> getRows() {
        return rows;
    }
}
