/*
 * Opens one page in a WebView, with settings taken from SimpleWebViewParams. onCreate builds the
 * address in mUrl. The page then loads either at once or after a location fix has added
 * coordinates to mUrl. Each load opens the loading dialog when the params ask for it, and the
 * chrome client closes it when progress reaches 100. Back first walks the page history. The up
 * arrow closes the screen, and the optional refresh item reloads the current page.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.amap.api.location.AMapLocation;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.SimpleWebViewParams;
import com.velvenor.managesystem.utils.DialogUtil;
import com.velvenor.managesystem.utils.LocationUtil;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.WebViewUtil;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * Shows one page in a WebView, driven by SimpleWebViewParams: a url that is loaded as given
 * (loadUrl) or a server path, optionally with the current location appended (loadLocationUrl),
 * a loading dialog until the page is done and a refresh item.
 */
public class SimpleWebViewActivity extends BaseVolleyActivity {
    private SimpleWebViewParams params;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * The address actually loaded, which gains the coordinates once a location fix arrives.
     */
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_webview);
        // Other params types fall back to default params.
        params = mBaseParams instanceof SimpleWebViewParams ? (SimpleWebViewParams) mBaseParams
                : new SimpleWebViewParams();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (!MyStringUtil.isEmpty(params.getTitle())) {
                getSupportActionBar().setTitle(params.getTitle());
            }
        }
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mWebView = (WebView) findViewById(R.id.wv_simple);
        WebViewUtil.initWebView(this, mWebView, true);
        // WebChromeClient reports progress from 0 to 100, so the bar's maximum matches it.
        mProgressBar.setMax(100);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // At 100 the bar hides and the loading dialog opened by load closes.
                if (progress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                    if (params.isShowLoadingDialog()) {
                        DialogUtil.dismissLoading(SimpleWebViewActivity.this);
                    }
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(progress);
                }
            }
        });
        // A null or empty url becomes "", so the steps below always get a string.
        String url = MyStringUtil.isEmpty(params.getUrl()) ? "" : params.getUrl();
        // With loadUrl set the address is used as given; otherwise ApiConst.getUrl turns it from a
        // server path into a full address.
        mUrl = params.isLoadUrl() ? url : ApiConst.getUrl(url);
        if (params.isLoadLocationUrl()) {
            loadWithLocation();
        } else {
            load(mUrl);
        }
    }

    /**
     * The page gets the current position as longitude and latitude; without a fix it is loaded
     * without them.
     */
    private void loadWithLocation() {
        LocationUtil.getInstance(this).setListener(new LocationUtil.SimpleCustomLocationListener() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                // "?" starts the query and "&" extends an existing one. For example
                // "/x/page.ht?id=3" becomes "/x/page.ht?id=3&longitude=116.4&latitude=39.9", and
                // "/x/page.ht" becomes "/x/page.ht?longitude=116.4&latitude=39.9".
                mUrl = MyStringUtil.concat(new String[]{mUrl, mUrl.contains("?") ? "&" : "?",
                        "longitude=", String.valueOf(aMapLocation.getLongitude()),
                        "&latitude=", String.valueOf(aMapLocation.getLatitude())});
                load(mUrl);
            }

            @Override
            public void onFailed() {
                // Without a fix the page still loads, just without coordinates.
                load(mUrl);
            }
        }).start();
    }

    private void load(String url) {
        // The dialog opened here is closed by onProgressChanged at 100.
        if (params.isShowLoadingDialog()) {
            DialogUtil.showLoading(this);
        }
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The refresh item uses id Menu.FIRST, which onOptionsItemSelected matches.
        if (params.isRefreshButton()) {
            MenuUtil.addItem(menu, Menu.FIRST, R.string.refresh)
                    .setIcon(R.drawable.refresh)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST:
                // reload loads the page now shown, which may differ from mUrl after the user
                // follows links.
                mWebView.reload();
                return true;
            // The up arrow closes the screen directly and skips the page history, unlike back.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes back in the page's history first.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity, so the page stops running once the screen
        // closes.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
