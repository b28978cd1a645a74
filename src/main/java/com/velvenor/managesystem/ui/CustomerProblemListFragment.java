package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.CustomerProblemListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.CustomerProblem;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the customer problems of the user's member. Tapping one lists its handling records, with
 * the problem's status as the main status.
 */
public class CustomerProblemListFragment extends BaseListFragment {
    public static final String EXTRA_MAINSTATUS = "com.velvenor.managesystem.ui.CustomerProblemListFragment.EXTRA_MAINSTATUS";
    private final ArrayList<CustomerProblem> mItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.customer_problem);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/crmManagement/standard/customerManage/customerProblem/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("memberCode", mCurrentUser.getMemberCode());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<CustomerProblem> original = new Gson().fromJson(response,
                new TypeToken<BaseOriginal<CustomerProblem>>() {
                }.getType());
        if (original == null || original.getResult() != 1 || original.getRows() == null) {
            ToastUtil.show("获取列表失败");
            return;
        }
        mItems.clear();
        mItems.addAll(original.getRows());
        setListAdapter(new CustomerProblemListAdapter(mActivity, mItems));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The list has one header row before the items.
        int index = position - mListview.getHeaderViewsCount();
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        CustomerProblem problem = mItems.get(index);
        Intent intent = new Intent(getActivity(), CustomerProblemDealListActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.CustomerProblemDealFragment.EXTRA_COMPLAINFAULTID", problem.getId());
        intent.putExtra(EXTRA_MAINSTATUS, problem.getDataStatus());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            volleyPost();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
