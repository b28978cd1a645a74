/*
 * Wraps a single PersonalRank in its rows field, which here is one object rather than a list.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class PersonalRankOriginal implements Serializable {
    private PersonalRank rows;

    public PersonalRank getRows() {
        return rows;
    }
}
