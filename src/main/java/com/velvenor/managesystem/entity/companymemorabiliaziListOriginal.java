/*
 * Wraps a list of companymemorabiliazi under rows; getRows hands back that list itself, or null.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class companymemorabiliaziListOriginal implements Serializable {
    private List<companymemorabiliazi> rows;

    public List<companymemorabiliazi> getRows() {
        return rows;
    }
}
