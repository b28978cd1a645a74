/*
 * Shows the replies for one plan item, identified by excId, and lets the user post a new reply.
 * loadReplies fetches one page of 15 replies for the current pageNumber and prepends it to
 * replyList, which the adapter displays. Pulling down on the list raises pageNumber and loads the
 * next page, while a failed request steps it back. sendReply posts the typed text and, on success,
 * clears the list, resets to page 1 and reloads. pageNumber and replyList are shared by both
 * request paths and by the refresh listener.
 */
package com.velvenor.managesystem.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.managesystem.adapter.MyPlanProgressReplyListAdapter;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.ReplyOtherListBean;
import com.velvenor.managesystem.entity.ReplyOtherOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

import org.json.JSONException;

public class MyPlanManageProgressReplyFragment extends BaseFragment {
    /**
     * 功能：计划管理-进展回复
     */
    protected static final String excIdExtraKey = MyPlanManageProgressReplyActivity.class.getSimpleName() + "EXTRA_EXCID";
    private String excId;
    private ArrayList<ReplyOtherListBean> replyList;
    private MyPlanProgressReplyListAdapter adapter;
    /**
     * Last requested page, starting at 1; the pull-down listener raises it, and it is lowered
     * again when that request fails.
     */
    private int pageNumber;
    @BindView(R.id.et_replyMessage)
    EditText etReplyMessage;
    @BindView(R.id.bt_sendMessage)
    Button btSendMessage;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.pr_reply)
    PullToRefreshListView prReply;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("进展答复");
        replyList = new ArrayList<>();
        // getArguments is non-null only when the fragment was made through newInstance.
        excId = getArguments().getString(excIdExtraKey);
        pageNumber=1;
        // The first page is requested as soon as the fragment is created; the response callback
        // uses prReply and llEmpty, which onCreateView binds.
        loadReplies();
    }
    private void loadReplies(){
        String url = ApiConst.getFullUrl("/velvenorUI/planAndAssessInCloud/standard/scheduleManager/rPlanReplyOther/appGetByExcId.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.add("excId", excId);
        params.add("pageNumber",pageNumber+"");
        params.add("pageSize","15");
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // The refresh indicator is stopped first so it ends on both the success and the
                // failure path.
                prReply.onRefreshComplete();
                ReplyOtherOriginal original = new Gson().fromJson(response, ReplyOtherOriginal.class);
                if (original != null&&1 == original.getResult()){
                    ArrayList<ReplyOtherListBean> list = original.getRows();
                    // The empty view is shown only when the very first page has no rows; an empty
                    // later page just adds nothing.
                    if (pageNumber==1 && list.size() ==0){//没有数据显示空界面
                        llEmpty.setVisibility(View.VISIBLE);
                        prReply.setEmptyView(llEmpty);
                    }else{
                        // Each page is inserted at the front, so later pages appear above earlier
                        // ones: page 1 rows [a, b] then page 2 rows [c, d] give [c, d, a, b].
                        replyList.addAll(0,list);
                        // The adapter is created once, on the first non-empty page; later pages
                        // only notify it that the list changed.
                        if (adapter == null){
                            adapter = new MyPlanProgressReplyListAdapter(getActivity(),replyList);
                            prReply.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }

                        // Only after page 1 does the list jump to the bottom; for later pages the
                        // scroll position is left alone.
                        if (pageNumber ==1)
                        prReply.getRefreshableView().setSelection(prReply.getRefreshableView().getBottom());
                    }


                }else {
                    ToastUtil.show("获取回复内容失败");
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                prReply.onRefreshComplete();
                // Stepping back leaves pageNumber at the last page that loaded, so the next pull
                // retries the same page; page 1 is never lowered.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                ToastUtil.show("获取回复内容失败");
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_plan_reply, container, false);
        ButterKnife.bind(this, v);
        setupPullToRefresh();
        return v;
    }
    private void setupPullToRefresh() {
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(getResources().getColor(R.color.white));
        myGrad.setCornerRadius(5);
        myGrad.setStroke(1, getResources().getColor(R.color.white));
        prReply.getLoadingLayoutProxy().setRefreshingLabel("正在载入...");// 刷新时
        prReply.getLoadingLayoutProxy().setPullLabel("下拉刷新...");// 下来时
        prReply.getLoadingLayoutProxy().setReleaseLabel("放开以刷新...");// 释放时
        // The second setMode call below replaces this one, so the list refreshes only when pulled
        // from the start.
        prReply.setMode(PullToRefreshBase.Mode.BOTH);
        prReply.getLoadingLayoutProxy().setLoadingDrawable(null);
        prReply.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        prReply.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down asks for the next page; the failure handler undoes this increment.
                pageNumber++;
                loadReplies();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }
    /**
     * Use this factory rather than the constructor, so that excId is stored in the arguments
     * onCreate reads.
     */
    public static MyPlanManageProgressReplyFragment newInstance(String excId){
        Bundle args = new Bundle();
        args.putString(excIdExtraKey,excId);
        MyPlanManageProgressReplyFragment fragment = new MyPlanManageProgressReplyFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @OnClick(R.id.bt_sendMessage)
    public void onClick() {
        // Blank input is rejected with a prompt and no request is sent.
        if (TextUtils.isEmpty(etReplyMessage.getText().toString())) {
            ToastUtil.show("请输入回复信息");
        }  else {
            sendReply();
        }
    }

    private void sendReply(){
        // The button stays disabled while a send is in flight, so repeated taps cannot post the
        // same reply twice; both the response and the error callbacks enable it again.
        btSendMessage.setEnabled(false);
        String url = ApiConst.getFullUrl("/velvenorUI/planAndAssessInCloud/standard/scheduleManager/rPlanReplyOther/appSave.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.add("excId", excId);
        params.add("replyMsg",etReplyMessage.getText().toString());
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    btSendMessage.setEnabled(true);
                    SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                    // Result "1" means saved: clear the input, drop the loaded replies and reload
                    // from page 1 so the new reply appears. Result "0" shows the server's message,
                    // and anything else shows a generic failure.
                    if (successMessage != null && "1".equalsIgnoreCase(successMessage.getResult())) {
                        ToastUtil.show(successMessage.getMessage());
                        etReplyMessage.setText("");
                        replyList.clear();
                        pageNumber=1;
                        loadReplies();
                    } else if (successMessage != null && "0".equalsIgnoreCase(successMessage.getResult())) {
                        ToastUtil.show(successMessage.getMessage());
                    } else {
                        ToastUtil.showRes(R.string.failure_operation);
                    }
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                    ToastUtil.showRes(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                btSendMessage.setEnabled(true);
            }
        });
    }
}
