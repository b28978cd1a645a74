/*
 * Fills in the hooks of KnowledgeForumPostDetailFragment for the agricultural forum. newInstance
 * stores the topic through withTopic under EXTRA_VALUE and adds the from string. topicKey gives
 * the base class that same key, and the answer adapter receives from. The topic header is the
 * first row of a one-item AgriculturalForumTopicListAdapter.
 */
package com.velvenor.managesystem.ui;

import android.view.View;
import android.widget.BaseAdapter;

import com.velvenor.managesystem.adapter.AgriculturalForumTopicAnswerListAdapter;
import com.velvenor.managesystem.adapter.AgriculturalForumTopicListAdapter;
import com.velvenor.managesystem.entity.CompanyForumAnswer;
import com.velvenor.managesystem.entity.CompanyForumTopic;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 农技论坛文章详情: 与知识论坛帖子详情相同, 用农技论坛的行; from为"self"(本人的文章)时标出被采纳的回答。
 */
public class AgriculturalForumDetailFragment extends KnowledgeForumPostDetailFragment {
    public static final String EXTRA_VALUE = "com.velvenor.managesystem.ui.AgriculturalForumDetailFragment.EXTRA_VALUE";
    public static final String EXTRA_FROM = "com.velvenor.managesystem.ui.AgriculturalForumDetailFragment.EXTRA_FROM";

    public static AgriculturalForumDetailFragment newInstance(CompanyForumTopic.actualObject topic, String from) {
        AgriculturalForumDetailFragment fragment = withTopic(new AgriculturalForumDetailFragment(), EXTRA_VALUE, topic);
        // from is added to the arguments that withTopic has already set on the fragment.
        fragment.getArguments().putString(EXTRA_FROM, from);
        return fragment;
    }

    @Override
    protected String topicKey() {
        return EXTRA_VALUE;
    }

    @Override
    protected BaseAdapter createAnswerAdapter(ArrayList<CompanyForumAnswer.actualObject> answers) {
        return new AgriculturalForumTopicAnswerListAdapter(getActivity(), answers, getArguments().getString(EXTRA_FROM));
    }

    @Override
    protected View createTopicView() {
        AgriculturalForumTopicListAdapter topicAdapter = new AgriculturalForumTopicListAdapter(mActivity,
                new ArrayList<>(Collections.singletonList(topic)));
        // The adapter exists only to render this single row; it is built with mListview as the
        // parent but is not attached to the list.
        return topicAdapter.getView(0, null, mListview);
    }
}
