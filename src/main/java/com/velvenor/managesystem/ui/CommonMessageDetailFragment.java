/*
 * Shows one message. newInstance stores it in the arguments, initData reads it back, and initView
 * fills the title, publisher, date and an HTML web view from it. The layout is the one used for
 * announcement details, with its attachment card hidden.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.Rwjmessagepublic;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 一条通用消息: 标题、发布人、日期和正文(html)。
 */
public class CommonMessageDetailFragment extends BaseFragment {
    public static final String extraMessage = "com.velvenor.managesystem.ui.CommonMessageDetailFragment.extraMessage";
    private Rwjmessagepublic message;

    /**
     * The message goes into the arguments, so it survives when the fragment is re-created and
     * initData can read it back.
     */
    public static CommonMessageDetailFragment newInstance(Rwjmessagepublic message) {
        Bundle args = new Bundle();
        args.putSerializable(extraMessage, message);
        CommonMessageDetailFragment fragment = new CommonMessageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        message = (Rwjmessagepublic) getArguments().getSerializable(extraMessage);
        // Falls back to an empty message, so initView never dereferences null.
        if (message == null) {
            message = new Rwjmessagepublic();
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_latestannounce_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The views below take their values straight from the message. The publisher name goes
        // through nullToEmpty, so the formatted placeholder never shows "null". The body is loaded
        // with the server's base URL, so relative links and images in the HTML resolve against the
        // server.
        setTitleCustom(R.string.commonMessage);
        ((TextView) view.findViewById(R.id.tv_title)).setText(message.getMessageHeader());
        ((TextView) view.findViewById(R.id.tv_name)).setText(getString(R.string.publisherHolder,
                MyStringUtil.nullToEmpty(message.getRegStaffName())));
        ((TextView) view.findViewById(R.id.tv_date)).setText(message.getRegDate());
        // A message carries no attachment.
        view.findViewById(R.id.cv_file).setVisibility(View.GONE);
        ((WebView) view.findViewById(R.id.wv_detail_latestAnnouncement)).loadDataWithBaseURL(ApiConst.getBaseUrl(),
                MyUtils.toHtmlContent(message.getMessageContent()), "text/html", "utf-8", null);
    }
}
