/*
 * Mutable settings on top of BaseParams: a detail class, a class bounded to BaseArray subtypes, a
 * dataStaus string, a ParamsNotEmpty value and a url. Each has a plain getter and setter and
 * nothing is validated, so any of them can be null when read.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.utils.ParamsNotEmpty;

import com.velvenor.managesystem.base.BaseArray;

public class SimpleListParams extends BaseParams {
    /**
     * Unbounded Class<?>, so unlike classOriginal the compiler accepts any class here.
     */
    private Class<?> classDetailActivity;
    private Class<? extends BaseArray> classOriginal;
    private String dataStaus;
    /**
     * Stored and returned as the same reference, not copied.
     */
    private ParamsNotEmpty paramsNotEmpty;
    private String url;

    public Class<?> getClassDetailActivity() {
        return classDetailActivity;
    }

    public void setClassDetailActivity(Class<?> classDetailActivity) {
        this.classDetailActivity = classDetailActivity;
    }

    public Class<? extends BaseArray> getClassOriginal() {
        return classOriginal;
    }

    public void setClassOriginal(Class<? extends BaseArray> classOriginal) {
        this.classOriginal = classOriginal;
    }

    public String getDataStaus() {
        return dataStaus;
    }

    public void setDataStaus(String dataStaus) {
        this.dataStaus = dataStaus;
    }

    public ParamsNotEmpty getParamsNotEmpty() {
        return paramsNotEmpty;
    }

    public void setParamsNotEmpty(ParamsNotEmpty paramsNotEmpty) {
        this.paramsNotEmpty = paramsNotEmpty;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
