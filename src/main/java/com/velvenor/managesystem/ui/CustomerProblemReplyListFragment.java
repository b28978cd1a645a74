/*
 * Loads the replies for one record, identified by refId, from a server list endpoint and shows
 * them in a list. getUrl and getparameters supply the request path and the refid parameter.
 * resolveResponse parses the JSON into CustomerProblemReplyOriginal and installs an adapter over
 * replies. Tapping an item opens CustomerProblemReplyActivity with that reply.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CustomerProblemReplyListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CustomerProblemReply;
import com.velvenor.managesystem.entity.CustomerProblemReplyOriginal;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerProblemReplyListFragment extends BaseListFragment
{
    private String refId;
    /**
     * The adapter and onListItemClick share this list, so click positions are resolved against it.
     */
    private ArrayList<CustomerProblemReply> replies;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        refId = getArguments().getString("com.velvenor.managesystem.ui.CustomerProblemReplyListFragment.EXTRA_CONTENT");
        replies = new ArrayList<>();
    }

    @Override public String getUrl()
    {
        return "/velvenorUI/intelligentFarmbyWJ/standard/inExpManage/wjusersummaryzi/appGetList.ht";
    }

    @Override public HashMap<String, String> getparameters()
    {
        HashMap<String,String> map = new HashMap<>();
        map.put("refid", refId);
        return map;
    }

    @Override public void resolveResponse(String json)
    {
        CustomerProblemReplyOriginal data = new Gson().fromJson(json, CustomerProblemReplyOriginal.class);
        // Only a result of 1 with non-null rows replaces the list. Any other response shows a
        // toast and leaves the previous list in place.
        if(data.getResult()==1&&data.getRows()!=null)
        {
            // Clearing first stops rows from being duplicated when another response is handled.
            replies.clear();
            replies.addAll(data.getRows());
            // A new adapter is set after every successful response instead of refreshing the old
            // one.
            setListAdapter(new CustomerProblemReplyListAdapter(getActivity(),replies));
        }
        else
        {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override public void onListItemClick(ListView l, View v, int position, long id)
    {
        // The click position is shifted down by one: position 1 reads replies.get(0).
        CustomerProblemReply reply = replies.get(position - 1);
        Intent intent = new Intent(getActivity(), CustomerProblemReplyActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.CustomerProblemReplyFragment.EXTRA_CONTENT", reply);
        startActivity(intent);
    }

    public static CustomerProblemReplyListFragment newInstance(String refId)
    {
        Bundle b = new Bundle();
        b.putString("com.velvenor.managesystem.ui.CustomerProblemReplyListFragment.EXTRA_CONTENT", refId);
        CustomerProblemReplyListFragment f = new CustomerProblemReplyListFragment();
        f.setArguments(b);
        return f;
    }

}
