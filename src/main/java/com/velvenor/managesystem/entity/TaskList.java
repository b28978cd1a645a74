package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskList implements Serializable {
    private ArrayList<Task> rows;

    public ArrayList<Task> getDataList() {
        return rows;
    }
}
