/*
 * Lists the work requests the current user registered, newest first, filtered by a date range and
 * a status. The base list fragment posts to getUrl with getparameters and hands the JSON to
 * resolveResponse, which builds a new adapter. The filters start as MyDateUtil.getDateBefore(1)
 * through today with an empty status. The query screen can replace them, and the list reloads
 * after any child screen returns RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.WorkRequestListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.WrokRequestList;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class WorkRequestListFragment extends BaseListFragment {
    private WorkRequestListAdapter adapter;
    private String beginDate;
    private String endDate;
    private String dataStatus;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the list dividers; this runs after super, the point at which mListview is first
        // used here.
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.workReusest);
        beginDate=MyDateUtil.dateToString(MyDateUtil.getDateBefore(1),"yyyy-MM-dd");
        endDate=MyDateUtil.dateToString(new Date(),"yyyy-MM-dd");
        // An empty status is sent as-is until the query screen returns one.
        dataStatus="";
    }

    @Override
    protected String setEmptyText() {
        return getResources().getString(R.string.notAnyCorporation);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/announcementManage/oDailyofficeCooperate/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String,String> params=new HashMap<>();
        // Limited to the user's member code and to requests whose registrant is the user, sorted
        // by REG_DATE descending.
        params.put("memberCode",mCurrentUser.getMemberCode());
        params.put("orderSeq","desc");
        params.put("orderField","REG_DATE");
        params.put("regStaffId",mCurrentUser.getJobNumber());
        params.put("beginregDate",beginDate);
        // " 23:59:59" is appended to the end date so the whole last day is included; an end date D
        // is sent as "D 23:59:59".
        params.put("endregDate", MyStringUtil.concat(new String[]{endDate," 23:59:59"}));
        params.put("dataStatus",dataStatus);
        return params;
    }

    @Override
    public void resolveResponse(String json) {
        // Only the rows list of the parsed response is shown.
        bindList(new Gson().fromJson(json, WrokRequestList.class).getRows());
    }

    private void bindList(ArrayList<WrokRequestList.WorkRequestDetail> list) {
        // A missing rows list becomes an empty list, so the adapter always receives a list.
        if(list==null){list=new ArrayList<>();}
        adapter=new WorkRequestListAdapter(mActivity,list);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The adapter index is one less than the list position, so position 1 maps to the first
        // row.
        WrokRequestList.WorkRequestDetail detail= adapter.getItem(position-1);
        Intent intent=new Intent(getActivity(),WorkRequestDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE",detail);
        // Request code 0; a RESULT_OK return reloads the list.
        startActivityForResult(intent,0);
        super.onListItemClick(listView, view, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_add:
                Intent intent=new Intent(getActivity(),WorkRequestAddActivity.class);
                // Request code 1 opens the screen for adding a new request.
                startActivityForResult(intent,1);
                break;
            case R.id.menu_item_querys:
                Intent intentQuery=new Intent(getActivity(),WorkRequestQueryActivity.class);
                // The query screen receives the current filters to prefill; it returns new ones
                // under different extra keys.
                intentQuery.putExtra("com.velvenor.managesystem.ui.REQUEST_STRAT_DATE",beginDate);
                intentQuery.putExtra("com.velvenor.managesystem.ui.REQUEST_END_DATE",endDate);
                intentQuery.putExtra("com.velvenor.managesystem.ui.EXTRA_DATASATUS",dataStatus);
                startActivityForResult(intentQuery,2);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_search,menu);
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public void onActivityResult(int form, int result, Intent intent) {
        // Any RESULT_OK return leads to a reload. For code 2 the new filters are stored first, so
        // the reload uses them.
        if(result != Activity.RESULT_OK){return;}
        if(form==1&&intent!=null){
            volleyPost();
        }
        if(form==2&&intent!=null){
            beginDate=intent.getStringExtra("com.velvenor.managesystem.ui.REQUEST_WORK_START_DATE");
            endDate=intent.getStringExtra("com.velvenor.managesystem.ui.REQUEST_ENDTIME");
            dataStatus=intent.getStringExtra("com.velvenor.managesystem.ui.REQUEST_DATASTATUS");
        }
        volleyPost();
        super.onActivityResult(form,result,intent);

    }
}
