/*
 * Shows the read-only details of one FinanceFind record passed in its arguments. newInstance
 * stores the record in the bundle, and onCreate reads it back and sets the back button and title.
 * onCreateView binds the views through ButterKnife, then bindData fills them. The file row is
 * styled as a link and opens a download dialog for the record's file path. The HTML body is
 * rendered in a WebView against the API base URL.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.FinanceFind;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 发现详情
 */
public class FinanceFindDetailFragment extends BaseFragment {
    private FinanceFind financeFind;
    @BindView(R.id.tv_discoverIntroduction)
    SingleLineViewNew tvDiscoverIntroduction;
    @BindView(R.id.tv_title1)
    SingleLineViewNew tvTitle1;
    @BindView(R.id.wv_context)
    WebView wvContext;
    @BindView(R.id.tv_remark)
    MultiLinesViewNew tvRemark;
    @BindView(R.id.tv_filePath)
    SingleLineViewNew tvFilePath;
    @BindView(R.id.tv_regStaffName)
    SingleLineViewNew tvRegStaffName;
    @BindView(R.id.tv_regDate)
    SingleLineViewNew tvRegDate;
    @BindView(R.id.tv_checkStaffName)
    SingleLineViewNew tvCheckStaffName;
    @BindView(R.id.tv_checkDate)
    SingleLineViewNew tvCheckDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.findDetail);
        // This key string must match the one written in newInstance and the one
        // FinanceFindDetailActivity reads from its intent.
        financeFind = (FinanceFind) getArguments().getSerializable("com.velvenor.managesystem.ui.FinanceFindDetailFragment.EXTRA_CONTENT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_finance_find_detail, container, false);
        // Binding must come before bindData, because the @BindView fields are null until then.
        ButterKnife.bind(FinanceFindDetailFragment.this, v);
        bindData();
        return v;
    }

    public void bindData(){
        tvDiscoverIntroduction.setTextContent(financeFind.getDiscoverIntroduction());
        tvTitle1.setTextContent(financeFind.getTitle());
        tvRemark.setTextContent(financeFind.getRemark());
        tvRegStaffName.setTextContent(financeFind.getRegStaffName());
        tvRegDate.setTextContent(financeFind.getRegDate());
        tvCheckStaffName.setTextContent(financeFind.getCheckStaffName());
        tvCheckDate.setTextContent(financeFind.getCheckDate());
        // The file name is coloured like a link and made clickable but not focusable, so a tap on
        // it reaches the content click listener set below.
        tvFilePath.getTvContent().setTextColor(getResources().getColor(R.color.primary));
        tvFilePath.setTextContent(financeFind.getFilename());
        tvFilePath.getTvContent().setFocusable(false);
        tvFilePath.getTvContent().setClickable(true);
        tvFilePath.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFile(financeFind.getFilepath());
            }
        });
        // The record's context text is passed through MyUtils.buildHtml. It is loaded with the API
        // base URL as the base, so relative links and image paths in it resolve against that
        // server.
        String hzgg2 = MyUtils.buildHtml(financeFind.getContext());
        wvContext.loadDataWithBaseURL(ApiConst.getBaseUrl(), hzgg2, "text/html", "utf-8", null);
    }

    public static FinanceFindDetailFragment newInstance(FinanceFind find) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.FinanceFindDetailFragment.EXTRA_CONTENT", find);
        FinanceFindDetailFragment fragment = new FinanceFindDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void downloadFile(String fileUrl){
        // A null or empty file path does nothing, so rows without an attachment ignore taps.
        if (!TextUtils.isEmpty(fileUrl)){
            ExtraDownLoadDialogFragment.newInstance("", fileUrl).show(getActivity().getSupportFragmentManager(),"");
        }
    }
}
