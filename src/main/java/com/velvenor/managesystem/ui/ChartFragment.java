/*
 * Shows a report page in a WebView with an optional year picker and query screen, all driven by
 * one ChartParams object. initData takes the params from the base fragment or falls back to an
 * empty one. initView sets the title, year row and progress bar, then loads the params' URL. Each
 * change (a year pick, a refresh or a query result) updates params and calls showReport to reload.
 * buildFullReportUrl builds report URLs from the chart path, member code, year range, job code and
 * material code.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYearTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.ChartParams;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.WebViewUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class ChartFragment extends BaseFragment {
    /**
     * Shared by every path that reloads the page; showReport replaces it with whatever params it
     * is given.
     */
    private ChartParams params;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.wv_map)
    WebView mWv;
    @BindView(R.id.slv_year)
    SingleLineViewNew mSlvYear;

    @Override
    public void initData() {
        super.initData();
        // Base params that are not a ChartParams are replaced by a new ChartParams built from an
        // empty string.
        params = mBaseParams instanceof ChartParams ? (ChartParams) mBaseParams :
                new ChartParams("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chart, parent, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setTitleCustom(params.getTitle());
        // The year row is only made visible here and never hidden, so its default visibility comes
        // from the layout.
        if (params.isShowYear()) {
            mSlvYear.setVisibility(View.VISIBLE);
        }
        mSlvYear.setTextContent(params.getBeginYear());
        mSlvYear.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the year dialog at the current begin year.
                showDialog(BaseYearTimeDialogFragment.newInstance(MyDateUtil.toDate(params
                        .getBeginYear()))
                        .setCallBack(new BaseYearTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                // A null date leaves params and the page unchanged.
                                if(date != null) {
                                    // A picked year sets begin and end to the same year and
                                    // reloads the page. For example, a date in 2020 puts
                                    // beginYear=2020&endYear=2020 in the rebuilt URL.
                                    params.setBeginYear(MyDateUtil.format(date, "yyyy"));
                                    params.setEndYear(params.getBeginYear());
                                    params.setUrl(buildYearUrl(params.getBeginYear(), params
                                            .getEndYear()));
                                    mSlvYear.setTextContent(MyDateUtil.format(date, "yyyy"));
                                    showReport(params);
                                }
                            }
                        }));
            }
        });
        mProgressBar.setMax(100);
        WebViewUtil.initWebView(mActivity, mWv, false);
        mWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar hides when loading reaches 100 and reappears with the current value for
                // any lower progress.
                if (progress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(progress);
                }
            }
        });
        showReport(params);
    }

    protected static String buildReportUrl(String chartPath, String memberCode, String beginYear,
                                           String endYear) {
        // Builds the same URL with an empty keyPositionCode and an empty materialId.
        return buildFullReportUrl(chartPath, memberCode, beginYear, endYear, "", "");
    }

    protected static String buildFullReportUrl(String chartPath, String memberCode, String
            beginYear, String endYear, String jobCode ,String materialNameCode) {
        // Each value is appended as given after its key. For example, chart path a.cpt, member
        // code M01, both years 2020 and empty codes give
        // ?reportlet=a.cpt&memberCode=M01&beginYear=2020&endYear=2020&keyPositionCode=&materialId=&fr_locale=zh_CN.
        String url = MyStringUtil.concat(new String[] {ApiConst.getUrl("/velvenorUI/orgAndAuthority/standard/BaseManage/getFineReport.ht"),
                "?reportlet=" , chartPath , "&memberCode="
                , memberCode , "&beginYear=" , beginYear , "&endYear=" , endYear , "&keyPositionCode=" , jobCode
                , "&materialId=" , materialNameCode , "&fr_locale=zh_CN"});
        LogUtil.logWithLabel("url=", url);
        return url;
    }

    protected String buildYearUrl(String beginYear, String endYear) {
        // Keeps the current chart path, job code and material code and takes the member code from
        // mCurrentUser, so only the years change.
        return buildFullReportUrl(params.getChartPath(), mCurrentUser.getMemberCode(),
                beginYear, endYear, params.getJobCode(), params.getMaterialNameCode());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The refresh item (id 3) and the query item (id 1) are looked up by id right after being
        // added, so the two ids must stay distinct.
        MenuItem refreshItem = MenuUtil.addItem(menu, 3, R.string.refresh);
        refreshItem.setIcon(R.drawable.refresh)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(3).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showReport(params);
                return true;
            }
        });
        // The query item is added only when the params allow search.
        if (params.isShowSearch()) {
            MenuItem item = MenuUtil.addItem(menu, 1, R.string.query);
            item.setIcon(R.drawable.search)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(1).setOnMenuItemClickListener(new MenuItem
                    .OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    openQuery(params, 2);
                    return true;
                }
            });
        }
    }

    protected void openQuery(ChartParams chartParams, int requestCode) {
        // Request code 2 is the one onActivityResult handles by reloading with the returned
        // params.
        BaseVolleyActivity.newInstance(this, ChartQueryActivity.class, chartParams, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped without calling super; only OK results with a
        // request code other than 2 reach super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // The query screen returns a whole ChartParams under
                    // BaseQueryFragment.EXTRA_PARAMS, which replaces the current one.
                    params = (ChartParams) data.getSerializableExtra(BaseQueryFragment.EXTRA_PARAMS);
                    showReport(params);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    protected void showReport(ChartParams chartParams) {
        // Null params are ignored. When the WebView is not yet bound, params are still updated but
        // nothing is loaded.
        if(chartParams != null) {
            params = chartParams;
            if(mWv != null) {
                mWv.loadUrl(params.getUrl());
            }
        }
    }
}
