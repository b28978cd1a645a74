/*
 * Holds one server answer, either as rows with a total or as a single record in data. rows and
 * total have no setters, so only data can be changed afterwards.
 */
package com.velvenor.managesystem.base;

import java.util.ArrayList;

/**
 * 服务器回答: result, message, 列表查询的rows和total, 详情查询的data。
 */
public class BaseOriginal<T> extends Base {
    private ArrayList<T> rows;
    private T data;
    private int total;

    public ArrayList<T> getRows() {
        return rows;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }
}
