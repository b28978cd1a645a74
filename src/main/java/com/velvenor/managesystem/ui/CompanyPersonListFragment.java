/*
 * Shows the company staff as a grouped, searchable list with online status, and opens a one-to-one
 * chat when a person is tapped. onCreate fetches the online-user map and the login state from the
 * WebSoketManger. createAdapter hands that map to a CompanyPersonListAdapter and also keeps the
 * adapter in the static adapter2. initView adds the child-click handler on top of the superclass
 * setup.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.velvenor.managesystem.adapter.CompanyPersonListAdapter;
import com.velvenor.managesystem.adapter.SearchPersonAdapter;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SummaryStaff;
import com.velvenor.managesystem.entity.WebSoketManger;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

public class CompanyPersonListFragment extends SearchPersonListFragment {
    /**
     * Static, so shared by all instances; onDestroy clears it only when it still points at this
     * instance's adapter.
     */
    static  CompanyPersonListAdapter adapter2;
    /**
     * Also static, so the map fetched last by any instance is the one createAdapter passes.
     */
    private static HashMap<String, String> onlineUsers = new HashMap<>();
    private boolean initialLoad = true;
    private WebSoketManger socketManager;

    /**
     * @param form form是集合界面过来的标志
     * @return 设置好界面
     */
    public static Fragment newInstance3(String form) {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM", form);
        Fragment fragment = new CompanyPersonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        socketManager = WebSoketManger.newInstance(getActivity());
        onlineUsers = socketManager.getOnline();
    	// State 1 sets the success title and state 0 the failure title; any other value leaves the
    	// title unchanged.
    	if (socketManager.getIsSuccess() == 1) {
			setTitleCustom("登录成功");
		}
        if (socketManager.getIsSuccess() == 0) {
        	setTitleCustom("登录失败");
		}

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Another instance may have replaced adapter2 since; clearing it only on a match keeps
        // that newer adapter.
        if (adapter2 == adapter) {
            adapter2 = null;
        }
    }

    /**
     * 返回适配器实现类
     */
    @Override
    SearchPersonAdapter createAdapter() {
        			// A null online map is replaced by an empty one, so the adapter always gets a
        			// map.
        			adapter2 = new CompanyPersonListAdapter(getActivity(), groupedStaffList, onlineUsers == null ? new HashMap<String, String>() : onlineUsers);
			return adapter2;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        staffListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                SummaryStaff staff = adapter.getStaff(groupPosition, childPosition);
                // Returning false for a missing staff leaves the click unhandled.
                if (staff == null)
                    return false;
                CustomerDialog customer = new CustomerDialog(staff.getName(), staff.getAccount(), staff.getJobNo());
                // Opens the chat with the tapped person as the customer item, using request code
                // 0.
                ChatSingleActivity.newInstance(CompanyPersonListFragment.this, ChatSingleActivity.class, new BaseParams().setItem(customer).setFrom(WebsoketChatNewFragment.TYPE_CUSTOMER), 0);
                return true;
            }
        });
    }
	
     @Override
    int getMenuId() {
        return R.menu.menu_search;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up finishes the activity instead of navigating to a parent; other items go to
                // the superclass, and its result is returned.
                getActivity().finish();
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }

        return flag;
    }



}
