/*
 * Shows a web page in this fragment's WebView and keeps every link tapped inside that view.
 * initView reads the URL from the base params' remark, sets the title and passes the URL to
 * loadPage, which escapes spaces and loads it. loadPage depends on mWv already being bound by
 * onCreateView. The refresh menu item loads the stored URL again, and a load error replaces the
 * view with a bundled error page. The static buildMapUrl puts together a URL of this kind from an
 * equipment id, task ids, a time window and a member code.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

/***********************************************************
 *应用说明: 路线的页面
 ***********************************************************/
public class LocaleWorkQueryCountPathFragment extends BaseFragment {
    /**
     * Set from R.id.wv_map by the view binding class and cleared to null when it unbinds.
     */
    @BindView(R.id.wv_map) WebView mWv;

    /**
     * The URL requested in initView. The refresh item reloads this value, not whatever page the
     * view is showing now.
     */
    private String url;

    @SuppressLint("SetJavaScriptEnabled") @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_task_path, container, false);
        ButterKnife.bind(this, rootView);
        mWv.getSettings().setJavaScriptEnabled(true);
        mWv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlC) {
                view.loadUrl(urlC);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String urlC) {
                Log.i("", "Finished loading URL: " + urlC);
            }

            // On a load error the view switches to the error.html asset. The url field is
            // unchanged, so refresh tries the original address again.
            @Override
            public void onReceivedError(WebView view, int errorCode, String
                    description, String failingUrl) {
                Log.e("", "Error: " + description);
                mWv.loadUrl("file:///android_asset/error.html");
            }
        });
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_refresh, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_refresh:
                loadPage(url);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // The URL comes from the remark of the base params. It must be non-null, because loadPage
        // calls replaceAll on it.
        url = mBaseParams.getRemark();
        setTitleCustom(mBaseParams.getTitle());
        MyUtils.prepareActivity(mActivity);
        loadPage(url);
    }

    private void loadPage(String urlD) {
        // The result is set to RESULT_OK on every load, including refreshes, so the caller sees OK
        // when this screen closes.
        mActivity.setResult(Activity.RESULT_OK);
        // Only spaces are escaped. For example "a b" becomes "a%20b"; other characters pass
        // through unchanged.
        String urlC = urlD.replaceAll(" ", "%20");
        LogUtil.log("url=", urlC);
        mWv.loadUrl(urlC);
    }

    /**
     * Values are joined without URL encoding. The "yyyy-MM-dd HH:mm" times contain a space, which
     * becomes %20 only when loadPage loads the result.
     */
    public static String buildMapUrl(String sbId, String taskIds, Date starttime,
                                     Date endtime, String chckPerson) {
        String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/gaodeMap" +
                ".ht");
        return MyStringUtil.concat(url, "?equipmentid=", sbId, "&landIds=", taskIds,
                "&begintime=", MyDateUtil.formatDateTime(starttime, "yyyy-MM-dd HH:mm"),
                "&endtime=", MyDateUtil.formatDateTime(endtime, "yyyy-MM-dd HH:mm"), "&memberCode=", chckPerson,
                "&type=back" + "&mobileConfig=android");
    }
}
