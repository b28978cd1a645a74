/*
 * Shows one announcement. initData takes the item from mBaseParams, and initView renders it at
 * once, then asks the server for the full detail. A successful response replaces
 * announceMentDetail and renders again. Each render may post a one-time access log for an unread
 * item. When the server answers "1", the log sets the activity result to RESULT_OK, which
 * LatestAnnounceMentListFragment uses to mark the row as read. Tapping the file name opens a
 * download dialog for the detail's file path.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.LatestAnnounceMent;
import com.velvenor.managesystem.entity.LattestAnnounceMentDetailOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class LatestAnnounceMentDetailFragment extends BaseFragment {
    @BindView(R.id.wv_detail_latestAnnouncement) WebView wvDetail;
    @BindView(R.id.tv_file_latestAnnouncement) TextView tvFile;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.cv_file) CardView cvFile;
    private LatestAnnounceMent.AnnounceMentDetail announceMentDetail;
    /**
     * isRead, title and publishDate are copied from the passed item only in initData, so
     * showDetail keeps using these values after a refresh replaces announceMentDetail.
     */
    private String isRead;
    private String title;
    private String publishDate;

    @Override
    public void initData() {
        super.initData();
        // The instanceof test also fails for a null item. In that case an empty detail is built,
        // so later getter calls have an object to work on.
        announceMentDetail = mBaseParams.getItem() instanceof LatestAnnounceMent.AnnounceMentDetail
                ? (LatestAnnounceMent.AnnounceMentDetail) mBaseParams.getItem()
                : new LatestAnnounceMent().new AnnounceMentDetail();
        isRead = announceMentDetail.getIsRead();
        title = announceMentDetail.getTitle();
        publishDate = announceMentDetail.getPublishDate();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_latestannounce_detail;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        setTitleCustom(R.string.announceDetail);
        // The passed item is drawn first, so the screen is filled before the network answer
        // arrives.
        showDetail();
        fetchDetail();
        tvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail is read at click time, so after a refresh the dialog gets the fetched
                // file path.
                showDialog(ExtraDownLoadDialogFragment
                        .newInstance("", announceMentDetail.getFilePath()), 0);
            }
        });
    }

    private void showDetail() {
        String fileName = announceMentDetail.getFileOriginalName();
        tvTitle.setText(title);
        // The card is hidden when there is no file name, and the literal "(null)" is shown as
        // blank text.
        cvFile.setVisibility(MyStringUtil.isEmpty(fileName) ? View.GONE : View.VISIBLE);
        tvFile.setText(MyStringUtil.isEqual("(null)", fileName) ? "" : fileName);
        tvDate.setText(publishDate);
        // A null publisher name becomes empty before it is formatted into the placeholder string.
        tvName.setText(getString(R.string.publisherHolder, MyStringUtil.nullToEmpty(announceMentDetail.getRegStaffName())));
        String url = MyUtils.toHtmlContent(announceMentDetail.getDocContentDesc());
        // Using the API base URL as the base lets relative links and images in the HTML resolve
        // against the server.
        wvDetail.loadDataWithBaseURL(ApiConst.getBaseUrl(), url, "text/html", "utf-8", null);
        // After a successful refresh showDetail runs again, and so does this call, but isRead was
        // set to "T" on the first post, so the log is posted only once.
        recordAccess();
    }

    // Logs the access only for announcements not yet read.
    private void recordAccess() {
        // Only an exact "F" triggers the log, and null or any other value is skipped. isRead is
        // set to "T" before posting, so a failed request is not retried from this fragment.
        if (MyStringUtil.isEqual("F", isRead)) {
            isRead = "T";
            String url = ApiConst
                    .getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeAccesslog/insertAccessLog.ht");
            HashMap<String, String> params = new HashMap<>();
            params.put("id", announceMentDetail.getId());
            params.put("type", "mobile");
            mActivity.volleyPost(url, params, new VolleyResponse() {
                @Override
                public void onVolleyResponse(String result) throws JSONException {
                    SuccessMessage message = new Gson().fromJson(result, SuccessMessage.class);
                    // For example, a result of "1" gives RESULT_OK, and anything else, including
                    // null, gives RESULT_CANCELED.
                    int responseCode = MyStringUtil.isEqual("1", message.getResult()) ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
                    mActivity.setResult(responseCode);
                }

                @Override
                public void onVolleyError(VolleyError error) {
                }
            });
        }
    }

    private void fetchDetail() {
        // Without an id no request is made, and the passed item stays on screen.
        if (!MyStringUtil.isEmpty(announceMentDetail.getId())) {
            String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/mobilePublicNoticeContent_v290.ht");
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("id", announceMentDetail.getId());
            parameters.put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode());
            parameters.put("ifGetReadReceipt", "T");
            mActivity.volleyPost(url, parameters, new VolleyResponse() {
                @Override
                public void onVolleyResponse(String result) throws JSONException {
                    LattestAnnounceMentDetailOriginal detailOriginal = new Gson().fromJson(result, LattestAnnounceMentDetailOriginal.class);
                    // When data is null, the current detail and its rendering are kept.
                    if (detailOriginal.getData() != null) {
                        announceMentDetail = detailOriginal.getData();
                        showDetail();
                    }
                }

                @Override
                public void onVolleyError(VolleyError error) {
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is built from whichever detail is held when the options menu is created, which
        // may still be the passed item.
        MenuUtil.addReadReceiptMenu(mActivity, menu, announceMentDetail.getReadReceipt(), announceMentDetail.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the base class.
        ButterKnife.bind(this, view);
        return view;
    }
}
