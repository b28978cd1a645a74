/*
 * BaseParams that carries a list of RPlanManager; setList stores the given list reference, not a
 * copy.
 */
package com.velvenor.managesystem.entity;

import java.util.ArrayList;

public class WorkNotifyParams extends BaseParams {
    private ArrayList<RPlanManager> list;

    public ArrayList<RPlanManager> getList() {
        return list;
    }

    public void setList(ArrayList<RPlanManager> list) {
        this.list = list;
    }
}
