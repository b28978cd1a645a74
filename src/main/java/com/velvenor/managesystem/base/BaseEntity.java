/*
 * Holds a summary query's answer: total arrives as text rather than a number, and rows carries the
 * detail entries.
 */
package com.velvenor.managesystem.base;

import java.util.List;

/**
 * 统计查询的回答: total是服务器给出的值(文字), rows是明细。
 */
public class BaseEntity<T> extends Base {
    private String total;
    private List<T> rows;

    public String getTotal() {
        return total;
    }

    public List<T> getRows() {
        return rows;
    }
}
