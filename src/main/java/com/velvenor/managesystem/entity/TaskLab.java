package com.velvenor.managesystem.entity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the loaded task list; the task list screen's adapter shows this same list.
 */
public class TaskLab {
    private static TaskLab sLab;
    private final ArrayList<Task> tasks = new ArrayList<>();

    private TaskLab() {
    }

    public static TaskLab get(Context context) {
        if (sLab == null) {
            sLab = new TaskLab();
        }
        return sLab;
    }

    public ArrayList<Task> getTasks() {
        return tasks;
    }

    public void addAll(List<Task> list) {
        tasks.addAll(list);
    }

    public void removeAll() {
        tasks.clear();
    }
}
