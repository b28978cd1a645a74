/*
 * Holds the single record a detail query answers with, on top of what Base carries.
 */
package com.velvenor.managesystem.base;

/**
 * 详情查询的回答: data是查到的一条数据。
 */
public class BaseObject<T> extends Base {
    private T data;

    public T getData() {
        return data;
    }
}
