/*
 * Shows a work track map in a WebView for one piece of equipment and member, limited to a time
 * window. initData picks the parameters and builds the page URL, and initView loads it, so
 * initData must run first. The refresh menu item reloads the current URL. The calendar item opens
 * a date picker whose choice replaces the window and the URL, then reloads. The WebViewClient set
 * up in onCreateView keeps link navigation inside the WebView and swaps in a bundled error page
 * when loading fails.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.LocalePathMultiParams;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

/**
 * 现场作业轨迹
 */

public class LocalePathMultiFragment extends BaseFragment {
    /**
     * Holds the passed-in parameters, or defaults when none of the right type were given; the date
     * picker reads its range from here.
     */
    private LocalePathMultiParams params;
    /**
     * Holds the last URL built; the refresh item and the date picker both reuse or replace it.
     */
    private String url;
    private Date beginDate;
    private Date endDate;
    @BindView(R.id.wv_map)
    WebView mWv;

    @Override
    public void initData() {
        super.initData();
        // The default has an empty equipment id and member code, and both dates set to the current
        // moment.
        params = mBaseParams instanceof LocalePathMultiParams ? (LocalePathMultiParams) mBaseParams :
                new LocalePathMultiParams("", new Date(), new Date(), "");
        // A window within one day keeps its given start. One spanning several days instead starts
        // from MyDateUtil.getDayStart of the end date, so only the end date's day is requested.
        if (MyDateUtil.isSameDay(params.getEndDate(), params.getBeginDate())) {
            beginDate = params.getBeginDate();
        } else {
            beginDate = MyDateUtil.getDayStart(params.getEndDate());
        }
        endDate = params.getEndDate();
        // landIds is always sent empty from this fragment.
        url = buildUrl(params.getEquipId(), "", beginDate, endDate, params.getMemberCode());
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("作业轨迹");
        MyUtils.hideSoftInput(mActivity);
        // Uses the url built in initData, so it depends on initData having run first.
        loadPage(url);
    }

    /**
     * MenuItem点击事件
     * @param item 具体菜单
     * @return 布尔值
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_refresh:
                // Reloads whatever url currently holds, including one replaced by a date-picker
                // choice.
                loadPage(url);
                break;
            case R.id.menu_item_calendar:
                showDatePicker();
                break;
        }
        // Handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_path, container, false);
        ButterKnife.bind(this, view);
        WebSettings settings = mWv.getSettings();
        // JavaScript is turned on so the map page can run its scripts.
        settings.setJavaScriptEnabled(true);
        mWv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this same WebView and returns true, so navigation is not
                // handed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("", "Finished loading URL: " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("", "Error: " + description);
                // Replaces the failed page with the bundled asset error page in the same WebView.
                mWv.loadUrl("file:///android_asset/error.html");
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_locale_path_multi, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void showDatePicker() {
        // Passes the current end date and the original parameter dates to the picker.
        showDialog(BaseYMDTimeDialogFragment.newInstance(endDate, params.getBeginDate(), params.getEndDate()).setCallBack(
                new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        // A null selection is ignored, and the current window and URL stay as they
                        // were.
                        if (date != null) {
                            beginDate = MyDateUtil.getDayStart(date);
                            // The chosen date sets both ends of the window, so after a pick the
                            // window always covers a single day.
                            endDate = MyDateUtil.getDayEnd(date);
                            url = buildUrl(params.getEquipId(), "", beginDate, endDate, params.getMemberCode());
                            loadPage(url);
                        }
                    }
                }
        ));
    }

    private void loadPage(String url1){
        // Marks the host activity's result as OK on every load, including refreshes.
        mActivity.setResult(Activity.RESULT_OK);
        // Only spaces are encoded, such as the one between date and time in the "yyyy-MM-dd HH:mm"
        // values. Other characters in the URL are left as they are.
        url1 = url1.replaceAll(" ", "%20");
        LogUtil.debug("url=", url1);
        mWv.loadUrl(url1);
    }


    /**
     * Joins the base address and the query values in order, with no encoding of the values. Dates
     * are formatted to the minute.
     */
    public static String buildUrl(String equipId, String landIds, Date beginDate, Date endDate, String memberCode) {
        return MyStringUtil.concat(new String[]{
                ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/gaodeMap.ht"),
                "?equipmentid=",
                equipId,
                "&landIds=",
                landIds,
                "&begintime=",
                MyDateUtil.format(beginDate, "yyyy-MM-dd HH:mm"),
                "&endtime=",
                MyDateUtil.format(endDate, "yyyy-MM-dd HH:mm"),
                "&memberCode=",
                memberCode,
                "&type=back&mobileConfig=android"
        }
        );
    }
}
