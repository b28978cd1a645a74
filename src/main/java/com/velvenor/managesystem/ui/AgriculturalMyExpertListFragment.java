/*
 * Lists experts for a forum score type and lets the user follow or unfollow them, or start a topic
 * addressed to one. The base list class requests getUrl with getparameters, and resolveResponse
 * refills experts with this fragment as the adapter callback. A row tap opens the expert's posts
 * pager. Row action buttons call onActionClick, which first stores selectedExpert and then runs
 * cancelFollow, addFollow or openTopicPublish. Both follow requests share one response handler,
 * which calls volleyPost() again after a success.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.MyExpertListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.entity.Expert;
import com.velvenor.managesystem.entity.ExpertOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class AgriculturalMyExpertListFragment extends BaseListFragment implements MyExpertListAdapter.Callback {
    /**
     * Backs the adapter, the row taps and the row actions. resolveResponse refills it in place.
     */
    private ArrayList<Expert> experts;
    /**
     * Taken from the fragment arguments and may be null. When it is null, getparameters falls back
     * to preferences and initView sets no title.
     */
    private CompanyForumType forumType;
    /**
     * Set by onActionClick before openTopicPublish, cancelFollow or addFollow run. Those three
     * methods read it instead of taking a parameter.
     */
    private Expert selectedExpert;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        // The key matches newInstance and the hosting activity. getArguments() must not be null
        // here, so the fragment has to be created through newInstance.
        forumType = (CompanyForumType) getArguments().getSerializable("com.velvenor.managesystem.ui.AgriculturalMyExpertListFragment.EXTAR_TYPE");
        experts = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so mListview is already available when the row dividers
        // are removed.
        mListview.setDividerHeight(0);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The title is set only when a forum type was given and the host is not a pager activity,
        // because pager activities give their pages titles from createTitle.
        if (forumType != null) {
            if (!(mActivity instanceof BasePagerActivity)) {
                setTitleCustom(R.string.expertList);
            }
        }
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/staffForumPoints/getExpert.ht";
    }


    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // The forum type's custom attributes are used when they are non-empty. Otherwise the
        // stored forum subcode is used, or "01" when none was stored.
        if (forumType != null && !TextUtils.isEmpty(forumType.getCustomAttrs())) {
            params.put("scoretypecode", forumType.getCustomAttrs());
        } else {
            params.put("scoretypecode",SharedPreferencesUtil.getString(mActivity,SharedPreferencesUtil.KEY_FORUM_SUBCODE,"01"));
        }
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson=new Gson();
        ExpertOriginal original=gson.fromJson(response,ExpertOriginal.class);
        // Same rule as the other lists: result 1 with rows replaces the data, and anything else
        // keeps the old rows and shows a toast. Passing this as the callback is what routes row
        // buttons to onActionClick.
        if(original.getResult()==1&&(original.getRows()!=null)) {
            experts.clear();
            experts.addAll(original.getRows());
            setListAdapter(new MyExpertListAdapter<>(getActivity(), experts, this));
        }else {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Row taps are offset by one, while onActionClick indexes experts directly with the
        // position the adapter gives it.
        Expert expert=experts.get(position-1);
        Intent i=new Intent(getActivity(),AgriculturalMyExpertPagerActivity.class);
        // Only the from marker and the job number are sent, so the pager activity receives null
        // for the forum type and name extras.
        i.putExtra(AgriculturalForumListFragment.EXTRA_FROM, "person");
        i.putExtra(AgriculturalForumListFragment.EXTRA_JOBNO, expert.getJobno());
        startActivity(i);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onActionClick(int actionType, int position) {
        // Action 0 toggles follow and action 1 opens topic publishing. Any other value only
        // updates selectedExpert.
        selectedExpert = experts.get(position);
        switch (actionType) {
            case 0:
                // remark "T" means the expert is already followed
                if (selectedExpert.getRemark() != null && "T".equalsIgnoreCase(selectedExpert.getRemark())) {
                    cancelFollow();
                } else {
                    addFollow();
                }
                break;
            case 1:
                openTopicPublish();
                break;
            default:
                break;
        }
    }

    private void openTopicPublish() {
        Intent i=new Intent(getActivity(),AgriculturalTopicPublishActicity.class);
        // Passes the current forum type, which may be null, and the expert chosen in
        // onActionClick.
        i.putExtra(AgriculturalTopicPublishFragment.EXTRA_TYPE,forumType);
        i.putExtra(AgriculturalTopicPublishFragment.EXTRA_EXPERT,selectedExpert);
        startActivityForResult(i,1);
    }

    private void cancelFollow() {
        String url = ApiConst.getRequestUrl("/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/myFriendOrFollow/cancelFollow.ht");
        HashMap<String, String> map = new HashMap<>();
        // Sent in a plain HashMap, while addFollow builds its map through ParamsNotEmpty.
        map.put("toAddJobno" , selectedExpert.getJobno());
        MyUtils.showProgressDialog(getActivity(),"正在取消关注");
        mActivity.volleyPost(url, map, createFollowResponse());
    }

    private void addFollow() {
        String url = ApiConst.getRequestUrl("/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/myFriendOrFollow/addToMyFriend.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("toAddJobno" , selectedExpert.getJobno());
        params.put("friendOrFollow" , "F");
        // Adds the stored forum subcode, or empty text when none was saved, next to the relation
        // type F.
        params.put("subCode", SharedPreferencesUtil.getString(mActivity,SharedPreferencesUtil.KEY_FORUM_SUBCODE,""));
        MyUtils.showProgressDialog(getActivity(),"正在关注");
        mActivity.volleyPost(url, params.getParams(), createFollowResponse());
    }

    /**
     * A new callback is built for each cancelFollow or addFollow request. On success it calls
     * volleyPost() so the list, including the remark flags that onActionClick reads, can be
     * fetched again. On a refused result it shows the server's own message instead of a generic
     * one.
     */
    private VolleyResponse createFollowResponse() {
        return new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                try {
                    SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                    // A null result throws inside the try, and the catch reports it as a generic
                    // failure.
                    if (successMessage.getResult().equals("1")) {
                        ToastUtil.show(R.string.success_operation);
                        volleyPost();
                    }else{
                        ToastUtil.show(successMessage.getMessage());
                    }
                }catch (Exception e){
                    LogUtil.error("error",e);
                    ToastUtil.show(R.string.failure_operation);
                }
            }
        };
    }

    /**
     * Stores the forum type, null allowed, under the key that onCreate reads back.
     */
    public static AgriculturalMyExpertListFragment newInstance(CompanyForumType forumType) {
        Bundle args=new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.AgriculturalMyExpertListFragment.EXTAR_TYPE", forumType);
        AgriculturalMyExpertListFragment fragment=new AgriculturalMyExpertListFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
