/*
 * Lists the current user's forum replies. Tapping a reply fetches the topic it belongs to and
 * opens that topic's detail screen. getUrl and getparameters give the base list fragment an
 * endpoint and a regStaffId filter set to the user's job number. resolveResponse parses the reply
 * JSON and hands it to a fresh adapter. A tap stores the reply's mainId and then calls
 * openTopicDetail, which posts a second request keyed by that id. It starts
 * KnowledgeForumPostDetailAcrivity with the first topic found, or shows a toast when the server
 * reports a total of "0".
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CompanyFroumMyAnswerAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumMyAnswer;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 知识社区我的回复
 */
public class KnowledgeForumMyReplyListFragment extends BaseListFragment{
    /**
     * Host activity cast to BaseVolleyActivity; openTopicDetail uses it to send its volleyPost.
     */
    private BaseVolleyActivity activity;
    private String jobNumber;
    /**
     * Written in onListItemClick just before openTopicDetail reads it, so it always holds the id
     * of the most recently tapped reply.
     */
    private String mainId;
    private CompanyFroumMyAnswerAdapter adapter;
    private CurrentUser currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // The Up arrow is shown only when the manifest declares a parent activity for the host.
        if(NavUtils.getParentActivityName(getActivity())!=null){
            ((BaseVolleyActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        activity = (BaseVolleyActivity) getActivity();
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.myAnswerForum);
        currentUser=CurrentUser.newInstance(getActivity());
        // jobNumber is filled in before super.onCreate runs, and getparameters sends it as the
        // request filter.
        jobNumber=currentUser.getJobNumber();
        super.onCreate(savedInstanceState);

    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/wJERPOEnterpriseforumSub/getList.ht";

    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params =new HashMap<>();
        // Limits the list to replies registered by the logged-in user's job number.
        params.put("regStaffId", jobNumber);
        params.put("app","app");
        return params;
    }

    @Override
    public void resolveResponse(String result) {
        Gson gson=new Gson();
        CompanyForumMyAnswer data = gson.fromJson(result, CompanyForumMyAnswer.class);
        // getData may be null; showReplies turns null into an empty list.
        List<CompanyForumMyAnswer.MyAnswerDetail> list=data.getData();
        showReplies(list);
    }

    /**
     * A null list becomes an empty one so the adapter never holds null. Each call builds a new
     * adapter, so a response replaces the rows instead of appending to them.
     */
    private void showReplies(List<CompanyForumMyAnswer.MyAnswerDetail> list){
        if(list==null){
            list=new ArrayList<>();
        }
        // Every response attaches a new adapter holding its list.
        adapter=new CompanyFroumMyAnswerAdapter(getActivity(),list);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The click position is shifted down by one, so row position 1 maps to adapter item 0.
        CompanyForumMyAnswer.MyAnswerDetail answerDetail=adapter.getItem(position-1);
        mainId=answerDetail.getMainId();
        openTopicDetail();
        super.onListItemClick(l, v, position, id);
    }

    /**
     * 获取文章详情的方法，从服务器得到json数据
     */
    private void openTopicDetail(){
        // Uses the same topic endpoint as KnowledgeForumPostListFragment, filtered here by a
        // single topic id.
        String url = ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/wJERPOEnterpriseforumMain/getList.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", mainId);
        activity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String result) {
                Gson gson = new Gson();
                CompanyForumTopic data = gson.fromJson(result, CompanyForumTopic.class);
                String total=data.getTotal();
                List<CompanyForumTopic.actualObject> actualObjects = data.getData();
                // total is compared as the string "0". In that case no topic matched mainId, so
                // only a toast is shown and nothing is opened.
                if("0".equals(total)){
                    Toast.makeText(getActivity(),R.string.notExistTopic,Toast.LENGTH_SHORT).show();
                }else{
                    // Takes the first matched topic; this branch relies on a non-"0" total meaning
                    // the list is non-empty.
                    CompanyForumTopic.actualObject actualObject = actualObjects.get(0);
                    Intent i = new Intent(getActivity(),KnowledgeForumPostDetailAcrivity.class);
                    // The extra key matches the one KnowledgeForumPostDetailAcrivity reads in
                    // createFragment.
                    i.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", actualObject);
                    startActivity(i);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // On a network or server error the failure is logged and toasted, and no screen is
                // opened.
                LogUtil.error("VolleyError==" + error);
                Toast.makeText(getActivity(),R.string.dataAnyError,Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Results other than RESULT_OK are dropped without reaching the base class.
        if (resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes the host activity instead of using NavUtils up navigation.
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
