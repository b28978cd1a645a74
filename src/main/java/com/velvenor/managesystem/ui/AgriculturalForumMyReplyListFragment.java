/*
 * Lists the answers posted under a job number and, when one is tapped, looks up the answered topic
 * before opening its detail. getparameters sends the job number together with the stored forum
 * subcode, and resolveResponse turns the returned rows into a fresh adapter. onListItemClick
 * stores the tapped answer's main id, and loadTopicDetail then queries getList.ht by that id. The
 * host must be a BaseVolleyActivity, because onCreate casts it and both the preference read and
 * the requests use it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CompanyFroumMyAnswerAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumMyAnswer;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AgriculturalForumMyReplyListFragment extends BaseListFragment {
    private BaseVolleyActivity volleyActivity;
    private String jobNo;
    /**
     * Set by onListItemClick immediately before loadTopicDetail reads it.
     */
    private String mainId;
    private CompanyFroumMyAnswerAdapter adapter;

    public static AgriculturalForumMyReplyListFragment newInstance(String jobNo) {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.AgriculturalForumMyReplyListFragment.EXTRA_JOBNO", jobNo);
        AgriculturalForumMyReplyListFragment fragment = new AgriculturalForumMyReplyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setBack(true);
        volleyActivity = (BaseVolleyActivity) getActivity();
        jobNo = getArguments().getString("com.velvenor.managesystem.ui.AgriculturalForumMyReplyListFragment.EXTRA_JOBNO");
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/wJERPOEnterpriseforumSub/showAnswerByJobNo.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("jobNo", jobNo);
        // The topic kind comes from the KEY_FORUM_SUBCODE preference and is empty when that is
        // unset.
        params.put("topicKindCode", SharedPreferencesUtil.getString(volleyActivity, "KEY_FORUM_SUBCODE", ""));
        return params;
    }

    @Override
    public void resolveResponse(String string) {
        // Rows may be null; showAnswers turns null into an empty list.
        CompanyForumMyAnswer forumMyAnswer = new Gson().fromJson(string, CompanyForumMyAnswer.class);
        showAnswers(forumMyAnswer.getRows());
    }

    private void showAnswers(List<CompanyForumMyAnswer.MyAnswerDetail> answers) {
        if (answers == null) {
            answers = new ArrayList<>();
        }
        // Both branches build a new adapter around the given list, so each response replaces what
        // was shown instead of appending to it.
        if (adapter == null) {
            adapter = new CompanyFroumMyAnswerAdapter(getActivity(), answers);
            setListAdapter(adapter);
        } else {
            adapter = new CompanyFroumMyAnswerAdapter(getActivity(), answers);
            setListAdapter(adapter);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The list position minus one is the adapter index, so position 1 is the first answer.
        CompanyForumMyAnswer.MyAnswerDetail answerDetail = adapter.getItem(position - 1);
        mainId = answerDetail.getMainId();
        loadTopicDetail();
        super.onListItemClick(l, v, position, id);
    }

    private void loadTopicDetail() {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/wJERPOEnterpriseforumMain/getList.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", mainId);
        volleyActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String string) {
                CompanyForumTopic topicList = new Gson().fromJson(string, CompanyForumTopic.class);
                String total = topicList.getTotal();
                List<CompanyForumTopic.actualObject> topics = topicList.getData();
                // A total of "0" means the topic is not found. Otherwise the first entry of data
                // is opened, which requires data to hold at least one topic whenever total is not
                // "0".
                if ("0".equals(total)) {
                    ToastUtil.show(R.string.notExistTopic);
                } else {
                    CompanyForumTopic.actualObject topic = topics.get(0);
                    Intent intent = new Intent(getActivity(), AgriculturalForumDetailAcrivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumDetailFragment.EXTRA_VALUE", topic);
                    // Started without a request code, so returning from the detail screen does not
                    // reload this list.
                    startActivity(intent);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                LogUtil.error("VolleyError==" + volleyError);
                ToastUtil.show(R.string.dataAnyError);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results return without calling super.
        if (!(resultCode == Activity.RESULT_OK)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bReturn = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            default:
                bReturn = super.onOptionsItemSelected(item);
                break;
        }
        return bReturn;
    }
}
