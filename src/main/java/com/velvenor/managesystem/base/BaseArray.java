/*
 * Wraps one page of a list answer: rows holds only that page, while total counts every record.
 */
package com.velvenor.managesystem.base;

import java.util.ArrayList;

/**
 * 列表查询的回答: rows是一页的数据, total是全部的条数。
 */
public class BaseArray<T> extends Base {
    private ArrayList<T> rows;
    private int total;

    public ArrayList<T> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
