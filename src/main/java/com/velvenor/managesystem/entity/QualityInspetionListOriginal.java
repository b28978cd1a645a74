package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class QualityInspetionListOriginal implements Serializable {
    private List rows;

    public List getRows() {
        return rows;
    }
}
