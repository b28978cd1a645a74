/*
 * Holds one file path string, read through a getter and never set here.
 */
package com.velvenor.managesystem.entity;

public class ConmpanyEventsPics {
    private String filepath;

    public String getFilepath() {
        return filepath;
    }
}
