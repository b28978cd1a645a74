/*
 * Shows the current member's organizations in a list and returns the tapped one as an
 * EnterpriseList result. The base list fragment requests getUrl with getparameters and passes the
 * JSON to resolveResponse, which builds the adapter in showContents. A tap copies the item's id
 * and name into the result intent and closes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.DeptListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.DeptContent;
import com.velvenor.managesystem.entity.EnterpriseList;

import java.util.HashMap;

public class DeptListFragment extends BaseListFragment {
    private DeptListAdapter adapter;

    @Override
    public String getUrl() {
        return "/platform/system/sysOrg/getUserOrg.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "org");
        // orgCode is filled with the current user's member code, which is read again on every
        // request.
        hashMap.put("orgCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        return hashMap;
    }

    @Override
    public void resolveResponse(String str) {
        showContents(new Gson().fromJson(str, DeptContent[].class));
    }

    private void showContents(DeptContent[] deptContentArr) {
        // Only the first response creates the adapter; later calls keep it and only ask it to
        // redraw.
        if (this.adapter == null) {
            this.adapter = new DeptListAdapter(getActivity(), deptContentArr);
        }
        setListAdapter(this.adapter);
        ((DeptListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView listView, View view, int i, long j) {
        // The adapter index is the list position minus one; for example, position 1 reads item 0.
        DeptContent deptContent = (DeptContent) this.adapter.getItem(i - 1);
        EnterpriseList enterpriseList = new EnterpriseList();
        enterpriseList.setId(deptContent.getId());
        enterpriseList.setEnterpriseName(deptContent.getName());
        Intent intent = new Intent();
        // The caller reads the chosen enterprise under this extra key after RESULT_OK.
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_ENTERPRISE", enterpriseList);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        super.onListItemClick(listView, view, i, j);
    }
}
