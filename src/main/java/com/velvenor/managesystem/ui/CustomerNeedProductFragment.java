/*
 * Shows a paged list of needs for the current member, requested in REG_DATE descending order, and
 * returns the tapped need to the calling activity. resolveResponse accepts a reply only when its
 * result field is 1; it clears the list on page 1 and appends rows on later pages. A tap sets
 * RESULT_OK with the need under the EXTRA_VALUE key and finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CustomerNeedAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerNeed;
import com.velvenor.managesystem.entity.CustomerNeedProductOriginal;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerNeedProductFragment extends BaseListFragment {
    private CustomerNeedAdapter adapter;
    private ArrayList<CustomerNeed> needs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.customer_need_list);
        // With paging on, getCurrentPage tells resolveResponse whether to start over or to append.
        setIsPaging(true);
        // Created before any response arrives, because resolveResponse adds to it without a null
        // check.
        needs=new ArrayList<>();
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params=new ParamsNotEmpty();
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("needProductDesc", "");
        params.put("customerName","");
        params.put("orderField","REG_DATE");
        params.put("orderSeq","desc");
        params.put("type","mobile");
        return params.getParams();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerNeedListMain/getList.ht";
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson=new Gson();
        CustomerNeedProductOriginal original=gson.fromJson(response,CustomerNeedProductOriginal.class);
        if(original!=null&&1==original.getResult()){
            // Page 1 starts over, so a refresh does not duplicate rows; later pages append, so two
            // pages of 10 rows give 20 items.
            if(getCurrentPage()==1)needs.clear();
            needs.addAll(original.getRows());
            if(adapter==null){
                adapter=new CustomerNeedAdapter(getActivity(),needs);
                setListAdapter(adapter);
            }else{
                // Later loads only notify the existing adapter that the list has changed.
                adapter.notifyDataSetChanged();
            }
        }else{
            // A reply that failed to parse or whose result is anything other than 1 shows the
            // failure toast and leaves the list unchanged.
            ToastUtil.show("获取列表失败");
        }
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position - 1 maps list position 1 to the first need.
        CustomerNeed need=((CustomerNeedAdapter)getListAdapter()).getItem(position - 1);
        Intent intent=new Intent();
        intent.putExtra("com.velvenor.managesystem.ui.CustomerNeedProductFragment.EXTRA_VALUE",need);
        // The need is returned to the activity that started this one for a result, and the screen
        // then closes.
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }
}
