/*
 * Pairs an int result with an ArrayList of ScoreRank rows; the getter exposes that list directly.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoreRankOriginal implements Serializable {
    private int result;
    private ArrayList<ScoreRank> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<ScoreRank> getRows() {
        return rows;
    }
}
