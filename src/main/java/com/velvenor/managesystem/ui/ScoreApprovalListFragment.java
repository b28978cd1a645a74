/*
 * Shows a paged list of reward and penalty score records that are waiting for approval. The list
 * is filtered by registration date range, data status, paying staff and receiving staff. getUrl,
 * getparameters and resolveResponse are the BaseListFragment overrides that load it, and each page
 * goes into one shared list that backs the adapter. The query menu sends the current filters to
 * ScoreApprovalQueryActivity, and a RESULT_OK reply replaces the filters and reloads from the
 * first page. Tapping a row opens PersonalScoreDetailActivity in approval mode.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.PersonalScoreListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.entity.PersonalScoreList;
import com.velvenor.managesystem.entity.PersonalScoreList.PersonalScoreContent;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScoreApprovalListFragment extends BaseListFragment {

    private PersonalScoreListAdapter adapter;
    /**
     * Each filter keeps ids and names in pairs: the ids are sent to the server, and the names are
     * only shown on the query screen.
     */
    private String beginRegDate;
    private String endRegDate;
    private String payStaffIds;
    private String payStaffNames;
    private String inStaffIds;
    private String inStaffNames;
    /**
     * One list instance, changed in place, so the adapter always sees the current rows.
     */
    private ArrayList<PersonalScoreContent> contents;
    private String dataStatus;
    private String dataStatusName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("奖惩积分审批");
        setIsPaging(true);
        // Defaults: no date or staff filter, and status "submit" shown as its display name.
        beginRegDate = "";
        endRegDate = "";
        contents = new ArrayList<>();
        dataStatus = "submit";
        dataStatusName = getString(R.string.alreadySubmit);
        payStaffIds="";
        payStaffNames="";
        inStaffIds="";
        inStaffNames="";

    }



    @Override
    public String getUrl() {
        return "/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/getDispatchValueList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params=new ParamsNotEmpty();
        // The current user's member code and job number go with every request, and rows come back
        // sorted by reg_date, newest first.
        params.put("memberCode",mCurrentUser.getMemberCode());
        params.put("staffId",mCurrentUser.getJobNumber());
        params.put("beginregDate",beginRegDate);
        params.put("endregDate",endRegDate);
        params.put("dataStatus",dataStatus);
        params.put("payStaffIds",payStaffIds);
        params.put("inStaffIds",inStaffIds);
        params.put("orderField","reg_date");
        params.put("orderSeq","desc");

        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        PersonalScoreList personalScoreList=new Gson().fromJson(response,PersonalScoreList.class);
        List<PersonalScoreContent> rows=personalScoreList.getRows();
        appendContents(rows);
        // An empty page shows the end-of-list toast; a null row list adds nothing and shows no
        // toast.
        if(rows!=null&&rows.size()==0){
            ToastUtil.show(R.string.that_is_all);
        }
    }
    private void appendContents(List<PersonalScoreContent> contentList){
        // Page 1 clears the list so that a refresh replaces the rows; later pages append. The
        // adapter is created on the first response and only notified after that.
        if(getCurrentPage()==1){
            contents.clear();
        }
        if(contentList!=null){
            contents.addAll(contentList);
        }
        if(adapter==null){
            adapter=new PersonalScoreListAdapter(getActivity(), contents,"approval");
            setListAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions are shifted by one, so position 1 maps to contents index 0.
        PersonalScoreContent content=contents.get(position-1);
        Intent intent=new Intent(getActivity(),PersonalScoreDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_VALUE",content);
        intent.putExtra("com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_TYPE","assign");
        intent.putExtra("com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_FROM","APPROVAL");
        // Request code 1: a RESULT_OK from the detail screen reloads the list with the filters
        // unchanged.
        startActivityForResult(intent,1);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @SuppressWarnings("deprecation")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                // Up navigation happens only when the activity declares a parent.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_query:
                // Filters are packed into numbered slots: 1 is the begin date, 2 the end date, 3
                // the status name and code, 4 the paying staff names and ids, and 5 the receiving
                // staff names and ids. onActivityResult reads the same slots back.
                ExtraValueContent valueContent=new ExtraValueContent();
                valueContent.setExtName1(beginRegDate);
                valueContent.setExtName2(endRegDate);
                valueContent.setExtName3(dataStatusName);
                valueContent.setExtCode3(dataStatus);
                valueContent.setExtName4(payStaffNames);
                valueContent.setExtCode4(payStaffIds);
                valueContent.setExtName5(inStaffNames);
                valueContent.setExtCode5(inStaffIds);
                Intent intent=new Intent(getActivity(),ScoreApprovalQueryActivity.class);
                intent.putExtra(ScoreApprovalQueryFragment.EXTRA_CONTENT_KEY,valueContent);
                startActivityForResult(intent,0);
                break;


            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result other than RESULT_OK is ignored, so cancelling the query screen keeps the
        // filters and the current rows.
        if (resultCode != Activity.RESULT_OK)
            return;
        // Only the query screen's reply (request 0) replaces the filters; any other RESULT_OK
        // reply just reloads the list.
        if (requestCode == 0 && intent != null) {
            ExtraValueContent valueContent = (ExtraValueContent) intent.getSerializableExtra(ScoreApprovalQueryFragment.EXTRA_CONTENT_KEY);
            beginRegDate=valueContent.getExtName1();
            endRegDate=valueContent.getExtName2();
            dataStatus=valueContent.getExtCode3();
            dataStatusName=valueContent.getExtName3();
            payStaffIds=valueContent.getExtCode4();
            payStaffNames= valueContent.getExtName4();
            inStaffIds=valueContent.getExtCode5();
            inStaffNames=valueContent.getExtName5();
        }
        refreshFromTop();
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
