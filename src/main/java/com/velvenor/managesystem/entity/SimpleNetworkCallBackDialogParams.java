/*
 * Mutable settings on top of BaseParams: a class bounded to BaseArray subtypes, a string-to-string
 * parameter map, a showField name and a url, each with a plain setter and getter.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseArray;

import java.util.HashMap;

public class SimpleNetworkCallBackDialogParams extends BaseParams {
    private Class<? extends BaseArray> classOriginal;
    /**
     * The setter keeps the caller's HashMap itself, so later edits to it, or to the map from
     * getParameters, change what this object holds.
     */
    private HashMap<String,String> parameters;
    private String showField;
    private String url;

    public void setClassOriginal(Class<? extends BaseArray> classOriginal) {
        this.classOriginal = classOriginal;
    }

    public void setParameters(HashMap<String,String> parameters) {
        this.parameters = parameters;
    }

    public void setShowField(String showField) {
        this.showField = showField;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Class<? extends BaseArray> getClassOriginal() {
        return classOriginal;
    }

    public HashMap<String, String> getParameters() {
        return parameters;
    }

    public String getShowField() {
        return showField;
    }

    public String getUrl() {
        return url;
    }
}
