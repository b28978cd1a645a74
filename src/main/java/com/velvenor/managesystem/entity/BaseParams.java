package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * What one screen hands the next through an Intent or Bundle: the item that it shows and a few
 * switches (where it was opened from, a code, a type). The setters return the params, so they chain.
 */
public class BaseParams<T> implements Serializable {
    private T item;
    private int from;
    private String code;
    private int type;
    private String id;
    private String name;
    private String remark;
    private String title;
    private String dataStatus;

    public T getItem() {
        return item;
    }

    public BaseParams<T> setItem(T item) {
        this.item = item;
        return this;
    }

    public int getFrom() {
        return from;
    }

    public BaseParams<T> setFrom(int from) {
        this.from = from;
        return this;
    }

    public String getCode() {
        return code;
    }

    public BaseParams<T> setCode(String code) {
        this.code = code;
        return this;
    }

    public int getType() {
        return type;
    }

    public BaseParams<T> setType(int type) {
        this.type = type;
        return this;
    }

    public String getId() {
        return id;
    }

    public BaseParams<T> setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public BaseParams<T> setName(String name) {
        this.name = name;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public BaseParams<T> setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BaseParams<T> setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public BaseParams<T> setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
        return this;
    }
}
