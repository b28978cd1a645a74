/*
 * Lists the answers other users posted under the current user's topics, newest first, and opens a
 * reply's topic when it is tapped. getUrl and getparameters describe the list request, and
 * resolveResponse refills the replies list that the adapter from initData draws. A tap maps the
 * row to a reply and sends a second request for the topic named by the reply's main id. If that
 * topic is found, the topic detail screen starts with the first row returned.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CompanyForumTopicAnswerListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumAnswer;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 回复消息: 别人对我发布的话题的回复, 新的在前; 点击一条打开它所在的话题。
 */
public class CompanyForumReplyMessageListFragment extends BaseListFragment {
    /**
     * The same list instance is handed to the adapter in initData, so resolveResponse clears and
     * refills it in place instead of assigning a new list.
     */
    private final ArrayList<CompanyForumAnswer.actualObject> replies = new ArrayList<>();
    private CompanyForumTopicAnswerListAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        // Built here from the replies reference so that initView has an adapter to attach.
        adapter = new CompanyForumTopicAnswerListAdapter(getActivity(), replies);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.replyMessage);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/announcementManage/oEnterpriseforumSub/getList.ht";
    }

    /**
     * The answers under the current user's topics.
     */
    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // Only answers whose topic was registered under the current user's job number are
        // requested.
        params.put("mainRegStaffId", mCurrentUser.getJobNumber());
        // Sorting by registration date descending puts the newest reply on the first row.
        params.put("orderField", "REG_DATE");
        params.put("orderSeq", "DESC");
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        // Gson yields null for an empty response; that case, or a missing rows field, leaves the
        // list empty instead of keeping the previous load's rows.
        CompanyForumAnswer original = new Gson().fromJson(response, CompanyForumAnswer.class);
        replies.clear();
        if (original != null && original.getRows() != null) {
            replies.addAll(original.getRows());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position counts header views, so it is shifted. With one header, position 1 becomes
        // index 0, and a header tap gives a negative index and is ignored.
        int index = position - l.getHeaderViewsCount();
        if (index >= 0 && index < replies.size()) {
            openTopic(replies.get(index).getMainId());
        }
    }

    /**
     * Fetches the topic by id; a topic that no longer exists only shows a toast.
     */
    private void openTopic(String topicId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", topicId);
        // Asks the topic list service for rows whose id equals the reply's main id.
        mActivity.volleyPost(ApiConst.getUrl("/velvenorUI/oaManagement/standard/announcementManage/oEnterpriseforumMain/getList.ht"),
                params, new VolleyResponse() {
                    @Override
                    public void onVolleyResponse(String response) {
                        CompanyForumTopic topics = new Gson().fromJson(response, CompanyForumTopic.class);
                        // A null parse, missing rows or an empty row list all mean the topic is
                        // gone, so no screen opens.
                        if (topics == null || topics.getRows() == null || topics.getRows().isEmpty()) {
                            ToastUtil.show(R.string.notExistTopic);
                            return;
                        }
                        Intent intent = new Intent(getActivity(), CompanyForumTopicAnswerListAcrivity.class);
                        // Only the first returned row is passed on; the detail activity reads it
                        // back from the same EXTRA_VALUE key.
                        intent.putExtra(CompanyForumTopicAnswerListFragment.EXTRA_VALUE, topics.getRows().get(0));
                        startActivity(intent);
                    }

                    @Override
                    public void onVolleyError(VolleyError error) {
                        // A network failure shows a generic data error, and no screen opens.
                        ToastUtil.show(R.string.dataAnyError);
                    }
                });
    }
}
