/*
 * Holds a person's monthly and yearly ranking as text, read-only through getters.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class PersonalRank implements Serializable {
    private String monthranking;
    private String yearranking;

    public String getMonthranking() {
        return monthranking;
    }

    public String getYearranking() {
        return yearranking;
    }
}
