package com.velvenor.managesystem.entity;

import java.util.HashMap;

public class SimpleNetworkCallBackDialogParams extends BaseParams {
    private Class<?> classOriginal;
    private HashMap<String,String> parameters;
    private String showField;
    private String url;

    public void setClassOriginal(Class<?> classOriginal) {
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
}
