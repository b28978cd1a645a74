package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for DepartMentList.
 */
public class CustomerRelationKeyDepartment implements Serializable {
    private ArrayList<DepartMentList> dataList;

    public ArrayList<DepartMentList> getDataList() {
        return dataList;
    }

    public static class DepartMentList {

    }
}
