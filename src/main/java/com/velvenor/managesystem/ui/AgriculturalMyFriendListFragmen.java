/*
 * Lists the signed-in user's friends for the stored forum subcode, and offers a query menu item
 * that opens the add-friend screen. The base list class requests getUrl with getparameters, and
 * resolveResponse refills friends and sets a new adapter. Tapping a friend opens the person pager
 * with that friend's job number taken from getToAddJobno.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.MyFriendListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.MyFriend;
import com.velvenor.managesystem.entity.MyFriendOriginal;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AgriculturalMyFriendListFragmen extends BaseListFragment {
    private ArrayList<MyFriend> friends;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        setBack(true);
        setTitleCustom(R.string.myFriend);
        friends = new ArrayList<>();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The app navigates up only when a parent activity is declared, but the home press
                // counts as handled either way.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                return true;
            case R.id.menu_item_query:
                Intent i=new Intent(getActivity(),AddMyFrendActivity.class);
                startActivity(i);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/myFriendOrFollow/getFriendlist.ht";
    }


    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // Sends the signed-in user's job number and the stored subcode, which is empty text when
        // none was saved.
        params.put("jobno", CurrentUser.newInstance(getActivity()).getJobNumber());
        params.put("subCode", SharedPreferencesUtil.getString(getActivity(),SharedPreferencesUtil.KEY_FORUM_SUBCODE,""));
        return params;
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
            // This adapter gets null and 1 as its last two arguments, so no callback object is
            // given to it.
            setListAdapter(new MyFriendListAdapter<MyFriend>(getActivity(), friends,null,1));
        }else {
            ToastUtil.show("获取列表失败");
        }

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions are offset by one, so position 1 is friends.get(0).
        MyFriend friend =friends.get(position-1);
        Intent i=new Intent(getActivity(),AgriculturalMyExpertPagerActivity.class);
        i.putExtra(AgriculturalForumListFragment.EXTRA_FROM, "person");
        // The pager is keyed by the friend's toAddJobno. Only the from marker and job number are
        // sent.
        i.putExtra(AgriculturalForumListFragment.EXTRA_JOBNO, friend.getToAddJobno());
        startActivity(i);
        super.onListItemClick(l, v, position, id);
    }
}
