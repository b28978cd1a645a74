/*
 * Shows one forum topic as a fixed header row with its answers below, oldest first, and offers
 * replying to the topic or to an answer, or viewing an answerer's details. The topic is read from
 * the arguments under topicKey(). The protected hooks topicKey, answerPath, createAnswerAdapter,
 * createTopicView, reply and onReplied can be overridden, and withTopic builds any such subclass
 * with its own argument key. Replies go through a reply screen started for a result. A RESULT_OK
 * return reloads the answers and marks the host activity's result as RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CompanyForumTopicAnswerListAdapter;
import com.velvenor.managesystem.adapter.CompanyForumTopicListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CompanyForumAnswer;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 企业论坛话题详情: 话题在上, 下面是它的回复。菜单回复话题; 点击一条回复可回复它或查看回复人的信息。
 * 有新回复时以RESULT_OK通知列表刷新。
 */
public class CompanyForumTopicAnswerListFragment extends BaseListFragment {
    /**
     * One key serves several purposes: the fragment argument, the topic extra read by the detail
     * activity, and the answer extra sent to the reply and person screens.
     */
    public static final String EXTRA_VALUE = "com.velvenor.managesystem.ui.EXTRA_VALUE";
    /**
     * Lets onActivityResult tell a finished reply screen apart from other results passed to this
     * fragment.
     */
    private static final int REQUEST_REPLY = 1;
    /**
     * Shared with the adapter by reference and refilled in place by resolveResponse.
     */
    protected final ArrayList<CompanyForumAnswer.actualObject> answers = new ArrayList<>();
    /**
     * Never null after initData, since a missing argument is replaced by an empty topic.
     */
    protected CompanyForumTopic.actualObject topic;
    private BaseAdapter adapter;

    public static CompanyForumTopicAnswerListFragment newInstance(CompanyForumTopic.actualObject topic) {
        // The generic helper returns the same fragment type it receives, so a subclass factory
        // gets its own type back.
        return withTopic(new CompanyForumTopicAnswerListFragment(), EXTRA_VALUE, topic);
    }

    /**
     * Puts the topic into the fragment's arguments under key.
     */
    protected static <F extends CompanyForumTopicAnswerListFragment> F withTopic(F fragment, String key,
                                                                              CompanyForumTopic.actualObject topic) {
        Bundle args = new Bundle();
        // A null topic is stored as is; initData later swaps it for an empty topic.
        args.putSerializable(key, topic);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The argument key of the topic.
     */
    protected String topicKey() {
        return EXTRA_VALUE;
    }

    /**
     * The server folder of the answers: getList.ht lists them, save.ht saves one.
     */
    protected String answerPath() {
        return "/velvenorUI/oaManagement/standard/announcementManage/oEnterpriseforumSub";
    }

    protected BaseAdapter createAnswerAdapter(ArrayList<CompanyForumAnswer.actualObject> answers) {
        return new CompanyForumTopicAnswerListAdapter(getActivity(), answers);
    }

    /**
     * The topic drawn as its row of the topic list.
     */
    protected View createTopicView() {
        CompanyForumTopicListAdapter topicAdapter = new CompanyForumTopicListAdapter(getActivity(),
                new ArrayList<>(Collections.singletonList(topic)));
        return topicAdapter.getView(0, null, mListview);
    }

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        // Must use the same key that withTopic stored under; a subclass that overrides topicKey
        // has to pass that key to withTopic.
        topic = (CompanyForumTopic.actualObject) getArguments().getSerializable(topicKey());
        if (topic == null) {
            topic = new CompanyForumTopic.actualObject();
        }
        // Created after the topic is set, so an overriding createAnswerAdapter can use it.
        adapter = createAnswerAdapter(answers);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.topicDetail);
        // The header is added before the adapter is set, which older ListView versions require. It
        // is not selectable, and onListItemClick still skips it through the index check.
        mListview.addHeaderView(createTopicView(), null, false);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return answerPath() + "/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // Requests only answers of this topic, oldest first, unlike the newest-first reply message
        // list.
        params.put("mainId", topic.getId());
        params.put("orderField", "REG_DATE");
        params.put("orderSeq", "ASC");
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        // A null parse or missing rows leaves the answer list empty.
        CompanyForumAnswer original = new Gson().fromJson(response, CompanyForumAnswer.class);
        answers.clear();
        if (original != null && original.getRows() != null) {
            answers.addAll(original.getRows());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The topic header occupies position 0, so position 1 maps to answer 0. A position outside
        // the answers does nothing.
        int index = position - l.getHeaderViewsCount();
        if (index < 0 || index >= answers.size()) {
            return;
        }
        final CompanyForumAnswer.actualObject answer = answers.get(index);
        // The dialog's item order decides the branch: index 0 replies and any other index opens
        // the answerer's details.
        String[] actions = {getString(R.string.answer), getString(R.string.detailsMessage)};
        new AlertDialog.Builder(getActivity())
                .setItems(actions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            reply(answer);
                        } else {
                            Intent intent = new Intent(getActivity(), CompanyForumPersonMessageActicity.class);
                            intent.putExtra(EXTRA_VALUE, answer);
                            startActivity(intent);
                        }
                    }
                }).show();
    }

    /**
     * Replies to the topic, or to one answer when answer is not null.
     */
    protected void reply(CompanyForumAnswer.actualObject answer) {
        Intent intent = new Intent(getActivity(), CompanyFroumTopicReplyActivity.class);
        // The topic id is always sent. The answer extra is null for a reply to the topic, and the
        // request type extra is added only when replying to an answer.
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_ITEM", topic.getId());
        intent.putExtra(EXTRA_VALUE, answer);
        if (answer != null) {
            intent.putExtra("com.velvenor.managesystem.ui.REQUEST_TYPE", "com.velvenor.managesystem.ui.VALUE_MESSAGE_REPLY");
        }
        startActivityForResult(intent, REQUEST_REPLY);
    }

    /**
     * A reply was saved: the answers load again, and the topic list learns that its counts
     * changed.
     */
    protected void onReplied() {
        // Sets the host activity's result, not this fragment's, so whoever opened the topic sees
        // RESULT_OK when it closes.
        mActivity.setResult(Activity.RESULT_OK);
        // Reloads the answers so the new reply appears.
        refreshFromTop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_forum_reply, menu);
        // The reply item is inflated before the base class adds its own items.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_reply) {
            reply(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result of this fragment's own reply request triggers a reload; all
        // results still reach super.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_REPLY) {
            onReplied();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
