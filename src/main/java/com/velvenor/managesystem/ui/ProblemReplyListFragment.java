/*
 * Lists the replies to one problem-back record, which arrives as an argument through
 * fromBackContent. getUrl and getparameters describe the request: the reply-list endpoint,
 * filtered by the record's id and sorted by reg_date descending. resolveResponse parses a response
 * body with Gson and installs a fresh adapter over its rows. Tapping a row opens
 * ProblemReplyDetailActivity with that reply, and an OK result from it calls volleyPost to reload
 * the list.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.ProblemReplyListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ProblemBackOriginal;
import com.velvenor.managesystem.entity.ProblemReplyOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProblemReplyListFragment extends BaseListFragment
{
    private ProblemBackOriginal.ProblemBackContent backContent;
    private ProblemReplyListAdapter replyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.reply_list);
        backContent = (ProblemBackOriginal.ProblemBackContent) getArguments().getSerializable("com.velvenor.managesystem.ui.ProblemBackListFragment.EXTRA_VALUE");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // A zero divider height removes the lines between reply rows.
        mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl()
    {
        return "/velvenorUI/customerRelationship/standard/customer/sysErrorReply/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        HashMap<String, String> params = new HashMap<>();
        // mainId ties the query to the record's id; backContent comes from the arguments read in
        // onCreate, so a fragment built without fromBackContent fails here.
        params.put("mainId", backContent.getId());
        params.put("orderField", "reg_date");
        params.put("orderSeq", "desc");
        return params;
    }

    @Override
    public void resolveResponse(String response)
    {
        ProblemReplyOriginal replies = new Gson().fromJson(response, ProblemReplyOriginal.class);
        showReplies(replies.getRows());
    }

    private void showReplies(ArrayList<ProblemReplyOriginal.ProblemReplyContent> rows)
    {
        // A response without rows gives an empty list, so the adapter never receives null and the
        // list simply shows nothing.
        if(rows == null)
        {
            rows = new ArrayList<>();
        }
        // Each response gets a new adapter, replacing the old one, so the list shows only the
        // latest rows and onListItemClick reads from it.
        replyAdapter = new ProblemReplyListAdapter(mActivity, rows);
        setListAdapter(replyAdapter);
        replyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // The offset assumes one row sits at position 0 ahead of the replies: tapping position 1
        // reads adapter item 0.
        ProblemReplyOriginal.ProblemReplyContent replyContent = replyAdapter.getItem(
                position - 1);
        Intent i = new Intent(getActivity(), ProblemReplyDetailActivity.class);
        i.putExtra("com.velvenor.managesystem.ui.ProblemReplyListFragment.extra_value", replyContent);
        // Request code 0 is the only code onActivityResult reacts to.
        startActivityForResult(i, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode == 0)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                volleyPost();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the record under the same key onCreate reads back.
     */
    public static ProblemReplyListFragment fromBackContent(ProblemBackOriginal.ProblemBackContent backContent)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.ProblemBackListFragment.EXTRA_VALUE", backContent);
        ProblemReplyListFragment replyListFragment = new ProblemReplyListFragment();
        replyListFragment.setArguments(bundle);
        return replyListFragment;
    }
}
