package com.velvenor.managesystem.entity;

public class EvaluateLog {
    private String attitude;
    private String creditworthiness;
    private String workQuality;

    public String getAttitude() {
        return attitude;
    }

    public String getCreditworthiness() {
        return creditworthiness;
    }

    public String getWorkQuality() {
        return workQuality;
    }
}
