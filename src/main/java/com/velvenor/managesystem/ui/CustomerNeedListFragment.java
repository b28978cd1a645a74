/*
 * Lists the needs of one customer, with a header above the list that shows counts per month and
 * per stage. getUrl, getparameters and resolveResponse are BaseListFragment overrides that
 * describe the list request and handle its reply. onCreate fixes the customer and sets default
 * query values covering the last three months; the query screen can replace these values, and any
 * RESULT_OK return triggers a fresh volleyPost. resolveResponse fills the header from the time and
 * status rows and refills the list from the main rows. Tapping a row opens CustomerPagerActivity
 * for that need, and the add item opens CustomerNeedActivity with type 1 and this customer.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CustomerNeedAdapter;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.CustomerNeed;
import com.velvenor.managesystem.entity.CustomerNeedOriginal;
import com.velvenor.managesystem.entity.CustomerNeedQueryParams;
import com.velvenor.managesystem.entity.NamevaluePair;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CustomerNeedListFragment extends BaseListFragment {
    private CustomerNeedAdapter adapter;
    /**
     * Backing list for the adapter; showNeeds clears and refills it instead of replacing it.
     */
    private ArrayList<CustomerNeed> needs;
    private String customerId;
    private CustomerMainOriginal.rCustomerMain customerMain;
    /**
     * Current filter: it starts with the defaults from onCreate and is replaced as a whole by the
     * query screen's result.
     */
    private CustomerNeedQueryParams queryParams;
    /**
     * Header that holds the month and stage labels; the labels are looked up by tag rather than by
     * id.
     */
    private View headerView;

    public static Fragment newInstance( CustomerMainOriginal.rCustomerMain customerMain){
        Bundle  args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", customerMain);
        CustomerNeedListFragment fragment=new CustomerNeedListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom("商机登记");
        // The customer can be absent; in that case customerId becomes empty and the property code
        // becomes "all".
        customerMain= (CustomerMainOriginal.rCustomerMain) this.getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
        customerId=customerMain!=null?customerMain.getId():"";
        queryParams=new CustomerNeedQueryParams();
        // The default range runs from three months ago to today, with both ends formatted as
        // yyyy-MM-dd.
        queryParams.setStartDate(MyDateUtil.formatDate(MyDateUtil.getDateMonthsAgo(3),"yyyy-MM-dd"));
        queryParams.setEndDate(MyDateUtil.formatDate(new Date(),"yyyy-MM-dd"));
        queryParams.setDateName("近三个月");
        queryParams.setCustomerPropertyCode(customerMain!=null?customerMain.getCustomerPropertyCode():"all");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated against mListview without attaching, then added as a header; this shifts row
        // positions by the header count, which onListItemClick corrects.
        headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.header_sale_change_add, mListview, false);
        mListview.addHeaderView(headerView);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_need_list, menu);
        // 查询菜单项，id 为 1
        menu.add(0, 1, 0, R.string.query);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_item_add:
                Intent intent=new Intent(getActivity(),CustomerNeedActivity.class);
                intent.putExtra("com.velvenor.managesystem.EXTRA_TYPE",1);
                intent.putExtra("com.velvenor.managesystem.CUSTOMERMAIN",customerMain);
                // The result returns with request code 0, which onActivityResult treats as a plain
                // reload.
                startActivityForResult(intent, 0);
                return  true;
            case 1:
                // Request code 2 is the code onActivityResult matches to take over the returned
                // query params.
                BaseVolleyActivity.newInstance(this,CustomerNeedQueryActivity.class,queryParams,2);
                return true;
            case R.id.menu_item_productlist:
                startActivity(new Intent(getActivity(),ProductLedgerListActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params=new ParamsNotEmpty();
        params.put("customerId",customerId);
        params.put("customerName",queryParams.getCustomerName());
        params.put("needProductDesc",queryParams.getCustomerNeed());
        params.put("beginfindDate",queryParams.getStartDate());
        params.put("endfindDate",queryParams.getEndDate());
        params.put("customerStatus",queryParams.getCustomerStateCode());
        params.put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode());
        params.put("orderField","FIND_DATE");
        params.put("orderSeq","desc");
        params.put("isCountSum",String.valueOf(true));
        return params.getParams();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerNeedListMain/getList_andriod.ht";
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson=new Gson();
        CustomerNeedOriginal customerNeedOriginal=gson.fromJson(response,CustomerNeedOriginal.class);
        if(customerNeedOriginal!=null){
            // Header stats and list are updated from the same reply; if parsing gives null,
            // everything stays as it was.
            showMonthStats(customerNeedOriginal.getTimeRows());
            showStageStats(customerNeedOriginal.getStatusRows());
            showNeeds(customerNeedOriginal.getRows());
        }
    }

    private void showMonthStats(ArrayList<NamevaluePair> monthRows){
        // When there are no month rows, the header is left untouched, including labels from an
        // earlier load.
        if(monthRows==null||monthRows.size()==0)return;
        // 先隐藏 "month0"~"month2" 标签，再按返回的数据逐个显示
        for (int i = 0; i < 3; i++) {
            TextView tv= (TextView) headerView.findViewWithTag("month"+i);
            if(tv!=null)tv.setVisibility(View.GONE);
        }
        // Row i goes to tag month+i; rows beyond the last tagged label find no view and are
        // skipped by the null check.
        for (int i = 0; i <monthRows.size() ; i++) {
            TextView tv= (TextView) headerView.findViewWithTag("month"+i);
            if(tv!=null){
                tv.setVisibility(View.VISIBLE);
                tv.setText(formatPair(monthRows.get(i).getName(),monthRows.get(i).getValue()));
            }
        }
    }

    private void showStageStats(ArrayList<NamevaluePair> stageRows){
        if(stageRows==null||stageRows.size()==0)return;
        // "stage1"~"stageN" 显示各阶段数量，"stage0" 显示全部商机的合计
        for (int i = 0; i < 21; i++) {
            TextView tv= (TextView) headerView.findViewWithTag("stage"+i);
            if(tv!=null)tv.setVisibility(View.GONE);
        }
        int sum=0;
        for (int i = 0; i <stageRows.size() ; i++) {
            // Row i goes to tag stage+(i+1), because stage0 is reserved for the total.
            TextView tv= (TextView) headerView.findViewWithTag("stage"+(i+1));
            if(tv!=null){
                tv.setVisibility(View.VISIBLE);
                tv.setText(formatPair(stageRows.get(i).getName(),stageRows.get(i).getValue()));
            }
            // Each stage value is parsed with default 0 and added to the total; for example,
            // stages of 3 and 5 show 全部商机（8）.
            sum+= MyStringUtil.parseInt(stageRows.get(i).getValue(),0);
        }
        TextView tv= (TextView) headerView.findViewWithTag("stage0");
        if(tv!=null){
            tv.setVisibility(View.VISIBLE);
            tv.setText(formatPair("全部商机",""+sum));
        }
    }

    private String formatPair(String name,String value){
        // Both parts must be non-empty, otherwise the label text is empty; for example, name A and
        // value 4 give A（4） followed by four spaces.
        if(!MyStringUtil.isEmpty(name)&&!MyStringUtil.isEmpty(value)){
            return MyStringUtil.concat(new String[]{name,"（",value,"）","    "});
        }
        return "";
    }

    private void showNeeds(List<CustomerNeed> list) {
        // Cleared and refilled rather than replaced, so the list object first handed to the
        // adapter stays the one shown.
        if(needs==null)needs=new ArrayList<>();
        needs.clear();
        needs.addAll(list);
        if(adapter==null){
            adapter=new CustomerNeedAdapter(getActivity(),needs);
            setListAdapter(adapter);
        }
        ((CustomerNeedAdapter)getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taps on the header have positions below the header count and are ignored; subtracting
        // the count maps a row tap to its adapter index, so with one header, position 1 is item 0.
        if(position>=l.getHeaderViewsCount()){
            Intent intent=new Intent(getActivity(),CustomerPagerActivity.class);
            CustomerNeed need=((CustomerNeedAdapter)getListAdapter()).getItem(position-l.getHeaderViewsCount());
            intent.putExtra("com.velvenor.managesystem.EXTRA_CUSTOMER_NEED",need);
            intent.putExtra("com.velvenor.managesystem.EXTRA_TYPE",0);
            startActivityForResult(intent,0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result reloads the list, whichever screen returned it; cancelled results change
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case 2:
                    // Falls through into default, which only breaks; the reload below then uses
                    // the new params.
                    queryParams= (CustomerNeedQueryParams) data.getSerializableExtra(BaseFragment.EXTRA_PARAMS);
                default:
                    break;
            }
            volleyPost();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
