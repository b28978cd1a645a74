package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for DepartmentPerson.
 */
public class CustomerRelationDepPerson implements Serializable {
    private ArrayList<DepartmentPerson> dataList;

    public ArrayList<DepartmentPerson> getDataList() {
        return dataList;
    }

    public static class DepartmentPerson {

    }
}
