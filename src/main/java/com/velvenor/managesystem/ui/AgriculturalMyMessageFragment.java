/*
 * Lists the requests from people who want to add the user as a friend, and lets the user accept
 * one. The base list class requests getUrl with getparameters, and resolveResponse refills friends
 * with this fragment as the adapter callback. A row button calls onItemClick, which reads the row
 * index from the view tag and passes the requester's myjobno to agreeFriend. After a successful
 * accept it calls volleyPost() again.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.MyFriend;
import com.velvenor.managesystem.entity.MyFriendOriginal;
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

public class AgriculturalMyMessageFragment extends BaseListFragment implements MyMessageListAdapter.Callback {
    private ArrayList<MyFriend> friends;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.my_message);
        friends = new ArrayList<>();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/myFriendOrFollow/getToAddMeList.ht";
    }


    @Override
    public HashMap<String, String> getparameters() {
        // Unlike the friend list, only the stored subcode is sent, with no job number.
        ParamsNotEmpty params = new ParamsNotEmpty();

        params.put("subCode", SharedPreferencesUtil.getString(mActivity,SharedPreferencesUtil.KEY_FORUM_SUBCODE,""));
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson=new Gson();
        MyFriendOriginal original=gson.fromJson(response,MyFriendOriginal.class);
        // Result 1 with non-null rows replaces the list. Anything else keeps the old rows and
        // shows a failure toast.
        if(original.getResult()==1&&(original.getRows()!=null)) {
            friends.clear();
            friends.addAll(original.getRows());
            setListAdapter(new MyMessageListAdapter<MyFriend>(getActivity(), friends,this));
        }else {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onItemClick(View view) {
        // The adapter must tag the clicked view with an Integer row index. That index is used on
        // friends directly, with no offset of one.
        int position= (Integer) view.getTag();
        // The request is keyed by the requester's myjobno, not by toAddJobno as in the friend
        // list.
        agreeFriend(friends.get(position).getMyjobno());
    }

    private void agreeFriend(String jobno) {
        String url= ApiConst.getRequestUrl("/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/myFriendOrFollow/AgreetoaddFriend.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("jobno",jobno);
        // Adds the stored subcode, or empty text when none was saved.
        params.put("subCode", SharedPreferencesUtil.getString(mActivity,SharedPreferencesUtil.KEY_FORUM_SUBCODE,""));
        MyUtils.showProgressDialog(getActivity(),"加为好友");
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                try {
                    SuccessMessage successMessage=new Gson().fromJson(response,SuccessMessage.class);
                    // A null result throws inside the try, and the catch turns it into the generic
                    // failure toast. After a success, volleyPost() is called so the list can be
                    // requested again.
                    if(successMessage.getResult().equals("1")){
                        ToastUtil.show(R.string.success_operation);
                        volleyPost();
                    }else{
                        ToastUtil.show(R.string.failure_operation);
                    }
                } catch (Exception e) {
                    LogUtil.error("error",e);
                    ToastUtil.show(R.string.failure_operation);
                }
            }


        });
    }

}
