/*
 * Pages through grouped contract statistics from the server and lets the user change the grouping.
 * The type argument (gather or pay) picks the title and the request's flag. gatherValue holds the
 * grouping and filter choices, which getparameters turns into request parameters. resolveResponse
 * parses each reply with Gson, and showList merges its rows into the adapter, replacing them on
 * page 1 and appending otherwise. Tapping a row opens the detail screen; the query menu opens the
 * search screen, whose result replaces gatherValue and reloads from page 1.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.adapter.ShouldGatherPayCountAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ShouldGatherPayCount;
import com.velvenor.managesystem.entity.ShouldGgatherPay;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShouldCountListFragment extends BaseListFragment {
    /**
     * The page requested next. onRefresh and onActivityResult reset it to 1 or advance it, and
     * showList reads it to choose between replacing and appending rows.
     */
    private int page=1;
    private String type;
    private ShouldGatherPayCountAdapter adapter;
    /**
     * Grouping and filter state. It is replaced from the arguments in onCreate and again from the
     * search screen's result.
     */
    private ShouldGgatherPay gatherValue=new ShouldGgatherPay();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        type=getArguments().getString("com.velvenor.managesystem.ui.ShouldCountListFragment.EXTRA_TYPE");
        gatherValue= (ShouldGgatherPay) getArguments().getSerializable("com.velvenor.managesystem.ui.ShouldCountListFragment.EXTRA_GATHER_VALUE");
        if("com.velvenor.managesystem.ui.ShouldCountListFragment.VALUE_GATHER".equalsIgnoreCase(type)){
         setTitleCustom(R.string.getCount);
        }else if("com.velvenor.managesystem.ui.ShouldCountListFragment.VALUE_PAY".equalsIgnoreCase(type)){
         setTitleCustom(R.string.payCount);
        }
        // Every start forces all three groupings on, so the first request groups by delivery,
        // customer and contract kind whatever the passed object held.
        gatherValue.setContractDeliveryTime("OTHER_HELP");
        gatherValue.setCustomer("PART_ID,PART_NAME");
        gatherValue.setConutType("CONTRACT_KIND,CONTRACT_KIND_NAME");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/contractManage/rContractListMain/queryStaticForMobile.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String,String> maps=new HashMap<>();
        maps.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        // Pages are 1-based, with 20 rows per page.
        maps.put("page",""+page);
        maps.put("rows","20");
        String deliveryTime=gatherValue.getContractDeliveryTime();
        String customer=gatherValue.getCustomer();
        String countType=gatherValue.getCountType();
        // Joins only the non-empty grouping strings with commas. With all three set the result is
        // OTHER_HELP,PART_ID,PART_NAME,CONTRACT_KIND,CONTRACT_KIND_NAME. With only delivery and
        // kind set it is OTHER_HELP,CONTRACT_KIND,CONTRACT_KIND_NAME, and with none set it stays
        // empty.
        String groupby="";
        if(!TextUtils.isEmpty(deliveryTime)){
            groupby+=deliveryTime;
        }
        if(!TextUtils.isEmpty(deliveryTime)&&!TextUtils.isEmpty(customer)){
            groupby+=",";
        }
        if(!TextUtils.isEmpty(customer)){
            groupby+=customer;
        }
        // A comma goes before countType whenever anything precedes it. Testing customer alone
        // would miss the case where only the delivery time precedes it.
        if((!TextUtils.isEmpty(customer)&&!TextUtils.isEmpty(countType))||(!TextUtils.isEmpty(countType)&&!TextUtils.isEmpty(deliveryTime))){
            groupby+=",";
        }
        if(!TextUtils.isEmpty(countType)){
            groupby+=countType;
        }
        maps.put("gropbystr",groupby);
        // Gather sends flag in and pay sends flag out; any other type leaves the flag key out.
        if("com.velvenor.managesystem.ui.ShouldCountListFragment.VALUE_GATHER".equalsIgnoreCase(type)){
            maps.put("flag","in");
        }else if("com.velvenor.managesystem.ui.ShouldCountListFragment.VALUE_PAY".equalsIgnoreCase(type)){
            maps.put("flag","out");
        }
        maps.put("begincontractSignDate",gatherValue.getStratTime());
        maps.put("endcontractSignDate",gatherValue.getEndTime());
        maps.put("partName",gatherValue.getPartName());
        maps.put("jsbf",gatherValue.getPartPay());
        maps.put("wjs",gatherValue.getNotPay());
        maps.put("yjs",gatherValue.getHaspay());
        maps.put("contractCode",gatherValue.getContractCode());
        return maps;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson=new Gson();
        ShouldGatherPayCount gatherPayCount = gson.fromJson(response, ShouldGatherPayCount.class);
        List<ShouldGatherPayCount.GatherPayCount> items=gatherPayCount.getRows();
        // An empty page, as opposed to a missing one, tells the user there is nothing more. The
        // list is still passed on, so an empty page 1 clears the rows shown.
        if(items!=null&&items.size()==0){
            ToastUtil.show(R.string.that_is_all);
        }
        showList(items);
    }

    /**
     * The first reply creates and installs the adapter with its rows. Later replies replace the
     * contents when page is 1 and append when page is higher. A null row list is treated as empty.
     */
    private void showList(List<ShouldGatherPayCount.GatherPayCount> items) {
        if(items ==null){
            items=new ArrayList<>();
        }
        if(adapter ==null) {
            adapter =new ShouldGatherPayCountAdapter(getActivity(), items);
            setListAdapter(adapter);
        }else{
            if(page ==1){
                adapter.clear();
            }
            adapter.addAll(items);
            ((ShouldGatherPayCountAdapter)getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
       // The adapter index is position - 1, so tapping list position 1 opens adapter item 0. The
       // row and type go to the detail activity under the detail fragment's argument keys.
       ShouldGatherPayCount.GatherPayCount pay= adapter.getItem(position-1);
        Intent intent=new Intent(getActivity(),ShouldCountDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.ShouldCountDetailFragment.EXTRA_VALUE",pay);
        intent.putExtra("com.velvenor.managesystem.ui.ShouldCountDetailFragment.EXTRA_TYPE",type);
        startActivity(intent);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Up navigation happens only when the activity declares a parent.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_query:
                // Request code 0 is the one onActivityResult checks. The current gatherValue is
                // passed so the search screen starts with the boxes that match it.
                Intent intent=new Intent(getActivity(),ShouldCountSearchActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.ShouldCountSearchFragment.EXTRA_COUNT_TYPE",type);
                intent.putExtra("com.velvenor.managesystem.ui.ShouldCountSearchFragment.EXTRA_VALUE",gatherValue);
                startActivityForResult(intent,0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result reloads; a cancelled search leaves the list and page as they are. Page
        // is reset to 1 before posting, so showList replaces the rows instead of appending to
        // them.
        if(resultCode== Activity.RESULT_OK){
            if(requestCode==0 && data!=null){
                gatherValue= (ShouldGgatherPay) data.getSerializableExtra("com.velvenor.managesystem.ui.ShouldCountSearchFragment.EXTRA_COUNT_VALUE");
            }
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            page=1;
            volleyPost();
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling from the top reloads page 1; pulling from the bottom fetches the next page, for
        // example moving from 2 to 3, before posting.
        PullToRefreshBase.Mode mode=refreshView.getCurrentMode();
        if(mode.equals(PullToRefreshBase.Mode.PULL_FROM_START)){
            page=1;
        }
        if(mode.equals(PullToRefreshBase.Mode.PULL_FROM_END)){
            page++;
        }
        volleyPost();
    }

    /**
     * The type and the grouping object travel in the arguments bundle and are read back in
     * onCreate.
     */
    public static Fragment newInstance(String type,ShouldGgatherPay gatherValue){
        Bundle args=new Bundle();
        args.putString("com.velvenor.managesystem.ui.ShouldCountListFragment.EXTRA_TYPE",type);
        args.putSerializable("com.velvenor.managesystem.ui.ShouldCountListFragment.EXTRA_GATHER_VALUE",gatherValue);
        ShouldCountListFragment fragment=new ShouldCountListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
