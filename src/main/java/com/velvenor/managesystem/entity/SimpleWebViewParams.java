/*
 * Fluent parameter object: every setter, including the setTitle override, returns this, so calls
 * chain into one expression such as new
 * SimpleWebViewParams().setTitle(t).setUrl(u).setLoadUrl(true). The four flags start false and url
 * starts null until set.
 */
package com.velvenor.managesystem.entity;

/**
 * What SimpleWebViewActivity shows: the page's url (relative to the server unless loadUrl is set),
 * and whether it adds the position, shows a loading dialog or offers a refresh button.
 */
public class SimpleWebViewParams extends BaseParams {
    private String url;
    private boolean loadUrl;
    /**
     * Independent of loadUrl; both can be true at once, since neither setter touches the other.
     */
    private boolean loadLocationUrl;
    private boolean showLoadingDialog;
    private boolean refreshButton;

    /**
     * Narrows the return type so a chain that calls setTitle first stays typed as
     * SimpleWebViewParams and can still reach setUrl and the flag setters; the title itself goes
     * to super.setTitle.
     */
    @Override
    public SimpleWebViewParams setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public SimpleWebViewParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public boolean isLoadUrl() {
        return loadUrl;
    }

    public SimpleWebViewParams setLoadUrl(boolean loadUrl) {
        this.loadUrl = loadUrl;
        return this;
    }

    public boolean isLoadLocationUrl() {
        return loadLocationUrl;
    }

    public SimpleWebViewParams setLoadLocationUrl(boolean loadLocationUrl) {
        this.loadLocationUrl = loadLocationUrl;
        return this;
    }

    public boolean isShowLoadingDialog() {
        return showLoadingDialog;
    }

    public SimpleWebViewParams setShowLoadingDialog(boolean showLoadingDialog) {
        this.showLoadingDialog = showLoadingDialog;
        return this;
    }

    public boolean isRefreshButton() {
        return refreshButton;
    }

    public SimpleWebViewParams setRefreshButton(boolean refreshButton) {
        this.refreshButton = refreshButton;
        return this;
    }
}
