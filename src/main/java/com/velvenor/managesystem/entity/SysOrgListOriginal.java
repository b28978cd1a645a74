/*
 * Wraps a list of SysOrg under rows; getRows returns the held list itself, or null if it was never
 * set.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SysOrgListOriginal implements Serializable {
    private ArrayList<SysOrg> rows;

    public ArrayList<SysOrg> getRows() {
        return rows;
    }
}
