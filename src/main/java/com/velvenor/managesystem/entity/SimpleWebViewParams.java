package com.velvenor.managesystem.entity;

public class SimpleWebViewParams extends BaseParams {
    private String url;

    public SimpleWebViewParams setUrl(String url) {
        this.url = url;
        return this;
    }
}
