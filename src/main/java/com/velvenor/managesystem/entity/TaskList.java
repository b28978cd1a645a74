/*
 * Wraps the task list under dataList; getDataList returns that list itself, or null when it is
 * absent.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskList implements Serializable {
    private ArrayList<Task> dataList;

    public ArrayList<Task> getDataList() {
        return dataList;
    }
}
