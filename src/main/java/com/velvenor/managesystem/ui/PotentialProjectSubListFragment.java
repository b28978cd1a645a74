/*
 * Lists the follow-up records of one potential project, whose RProjectStore arrives as the
 * BaseParams item. getparameters sends only the project id as mainId. The add menu item and a row
 * tap both open PotentialProjectDetailActivity under request code 2: the add item passes a new
 * pre-filled record with from 2, and a row tap passes the tapped record with from 1. An OK result
 * for request 2 calls volleyPost to reload the list.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.RProjectStore;
import com.velvenor.managesystem.entity.RProjectStoreSub;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class PotentialProjectSubListFragment extends BaseListFragment {
    private PotentialProjectSubListAdapter mAdapter;
    /**
     * The parent project. An empty RProjectStore is used when the item is missing or of another
     * type, so mProject is never null, though its id may be.
     */
    private RProjectStore mProject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("潜在项目跟进");
        mProject = mBaseParams.getItem() instanceof RProjectStore ? (RProjectStore) mBaseParams.getItem() : new RProjectStore();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuUtil.addMenuItem(menu, 1, R.string.add);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            return false;
        }

        if (1 == item.getItemId()) {
            // The new record gets a random UUID as its id and links to the parent through mainId.
            // It names the current user (real name and job number) as both salesperson and
            // registering staff, with today's date for contact and registration.
            RProjectStoreSub newItem = new RProjectStoreSub();
            newItem.setId(UUID.randomUUID().toString());
            newItem.setMainId(mProject.getId());
            newItem.setSalesName(mCurrentUser.getRealName());
            newItem.setSalesId(mCurrentUser.getJobNumber());
            newItem.setContactTime(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
            newItem.setRegDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
            newItem.setRegStaffName(mCurrentUser.getRealName());
            newItem.setRegStaffId(mCurrentUser.getJobNumber());
            PotentialProjectDetailActivity.newInstance(this, PotentialProjectDetailActivity.class, new
                    BaseParams().setItem(newItem).setFrom(2), 2);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getUrl() {
        String url = "/velvenorUI/projectManagement/standard/project/rProjectStoreSub/appGetList.ht";
        return url;
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty mMap = new ParamsNotEmpty();
        mMap.put("mainId", mProject.getId());
        return mMap.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Type type = new TypeToken<BaseOriginal<RProjectStoreSub>>() {
        }.getType();
        BaseOriginal<RProjectStoreSub> original = new Gson().fromJson(response, type);
        if (1 == original.getResult() && original.getRows() != null) {
            // Each successful reply builds a new adapter over the returned rows, so the list shows
            // exactly the latest result with nothing appended.
            mAdapter = new PotentialProjectSubListAdapter(mActivity, original.getRows());
            setListAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView listView, View v, int position, long id) {
        super.onListItemClick(listView, v, position, id);
        // Row position - 1 is the adapter index; from 1 goes with a tapped record, and from 2 with
        // the one built in onOptionsItemSelected.
        PotentialProjectDetailActivity.newInstance(this, PotentialProjectDetailActivity.class, new BaseParams()
                .setItem(mAdapter.getItem(position - 1)).setFrom(1), 2);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == BaseVolleyActivity.RESULT_OK) {
            // Request 2 covers both adding and editing, so an OK result from either reloads the
            // list.
            if (requestCode == 2) {
                volleyPost();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
