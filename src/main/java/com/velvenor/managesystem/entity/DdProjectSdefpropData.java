/*
 * Holds a single read-only sdefpropPath string for a project.
 */
package com.velvenor.managesystem.entity;

public class DdProjectSdefpropData {
    private String sdefpropPath;

    public String getSdefpropPath() {
        return sdefpropPath;
    }
}
