/*
 * Holds three score totals as text, cownyearSumvalue, currentPunvalue and currentRewvalue, which a
 * caller must parse before using them as numbers.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class PersonalUseableScore implements Serializable {
    private String cownyearSumvalue;
    private String currentPunvalue;
    private String currentRewvalue;

    public String getCownyearSumvalue() {
        return cownyearSumvalue;
    }

    public String getCurrentPunvalue() {
        return currentPunvalue;
    }

    public String getCurrentRewvalue() {
        return currentRewvalue;
    }
}
