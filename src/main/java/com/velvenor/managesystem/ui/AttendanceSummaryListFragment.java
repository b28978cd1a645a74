/*
 * Shows a paged, pull-to-refresh list of attendance records for a date range, a staff member or
 * set of departments, and a check type. A header and the query menu both open
 * AttendanceSummaryQueryActicity with the current filter. Its result replaces the filter and
 * reloads from page 1. getparameters turns the filter fields and page into request parameters, and
 * resolveResponse parses the JSON reply into the adapter. Tapping a record's location row opens it
 * on a map, either from stored coordinates or through an address POI search, and tapping its photo
 * opens a picture viewer.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.velvenor.managesystem.adapter.AttendanceSummaryAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.AttendanceDetail;
import com.velvenor.managesystem.entity.AttendanceListOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AttendanceSummaryListFragment extends BaseListFragment
    implements PoiSearch.OnPoiSearchListener,AttendanceSummaryAdapter.Callback{
    private String jobNumber;//人员标识号
    private String staffName;//人员名称
    private String beginDate;
    private String endDate;
    /**
     * One-based page number: pull down and a new query reset it to 1, pull up increments it, and a
     * response for page 1 replaces the list instead of appending to it.
     */
    private int page=1;
    private TextView startDateView;
    private TextView endDateView;
    private TextView nameView;
    private String typeCode;//数据类型代码
    private String typeName;//数据类型名称
    /**
     * rangeDeptCodes and arrJobNames are set by onActivityResult so that at most one of them is
     * non-empty.
     */
    private String rangeDeptCodes;//选中的组织机构
    private String arrJobNames;//选中的人员


    private AttendanceSummaryAdapter adapter;


    /**
     * Default filter is today to today, all types, no staff, so the first request falls back to
     * the current user's job number in getparameters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.attendanceSummary);
        jobNumber="";
        staffName="";
        beginDate= MyDateUtil.dateToString(new Date(),"yyyy-MM-dd");
        endDate=MyDateUtil.dateToString(new Date(), "yyyy-MM-dd");
        typeCode="";
        typeName="全部";
        rangeDeptCodes="";
        arrJobNames="";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View headerView=getLayoutInflater(savedInstanceState).inflate(R.layout.header_sign,
                null, false);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQuery();
            }
        });
        nameView=(TextView)headerView.findViewById(R.id.tv_name_signHeader);
        startDateView=(TextView)headerView.findViewById(R.id.tv_startDate_signHeader);
        endDateView=(TextView)headerView.findViewById(R.id.tv_endDate_signHeader);
        // The header views must be found before updateHeader writes into them.
        updateHeader();
        mListview.addHeaderView(headerView);
        // BOTH enables both pull down (refresh) and pull up (next page), which onRefresh tells
        // apart by mode.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                    // Up navigation happens only when a parent activity is declared; the item is
                    // then still passed to super.
                    if(NavUtils.getParentActivityName(getActivity())!=null){
                        NavUtils.navigateUpFromSameTask(getActivity());
                    }
                break;
            case R.id.menu_item_query:
                openQuery();
                break;
            default:

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK reloads page 1, but only a request 0 result carrying data replaces the
        // filter.
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==0&&data!=null) {
                jobNumber = data.getStringExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_JOB_NUMBER");
                beginDate = data.getStringExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_BEGIN_DATE");
                endDate = data.getStringExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_END_DATE");
                staffName=data.getStringExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_STAFF_NAME");
                typeCode=data.getStringExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_TYPE_CODE");
                typeName=data.getStringExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_TYPE_NAME");
                updateHeader();
                // A job number containing a single quote is sent as department codes and clears
                // the staff names; otherwise the staff name is sent as arrJobNames and the
                // department codes are cleared.
                if(!TextUtils.isEmpty(jobNumber)&&jobNumber.contains("\'")){
                    arrJobNames="";
                    rangeDeptCodes=jobNumber;
                }else{
                    arrJobNames=staffName;
                    rangeDeptCodes="";
                }

            }
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // Resetting to page 1 makes showAttendanceList clear the old rows before adding the
            // new results.
            page=1;
            volleyPost();
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * The name label shows the placeholder 未指定 when no staff name is set.
     */
    private void updateHeader(){
        startDateView.setText(beginDate);
        endDateView.setText(endDate);
        nameView.setText(String.format("员工<%s>",
            (MyStringUtil.isEmpty(this.staffName) ? "未指定" :
                this.staffName)));
    }
    /**
     * Passes the whole current filter so the query screen opens pre-filled; VALUE_FROM marks this
     * caller, and request code 0 matches the branch in onActivityResult.
     */
    private void openQuery(){
        Intent intent=new Intent(getActivity(),
            AttendanceSummaryQueryActicity.class);
            intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_STAFF_NAME",staffName);
            intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_JOB_NUMBER",jobNumber);
            intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_BEGIN_DATE",beginDate);
            intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_END_DATE",endDate);
            intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_TYPE_CODE",
                typeCode);
            intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_TYPE_NAME",
                typeName);
            intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.VALUE_FROM",
                "ATTENT_SUMMARY");
            startActivityForResult(intent, 0);

    }
    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params=new ParamsNotEmpty();
        // Requests 20 rows per page, so page 3 asks for rows 41 to 60.
        params.add("curPage",page+"");
        params.add("pageSize","20");
        params.add("type","mobile");
        params.add("checkType",typeCode);
        params.add("begindate",beginDate);
        params.add("enddate",endDate);
        params.add("arrJobNames",arrJobNames);
        params.add("rangeDeptCodes",rangeDeptCodes);
        // jobNo falls back to the logged-in user's job number only when neither staff names nor
        // department codes are set; otherwise it is empty.
        params.add("jobNo",(MyStringUtil.isEmpty(arrJobNames)&&MyStringUtil
            .isEmpty(rangeDeptCodes))?mCurrentUser.getJobNumber():"");
        return params.getParams();
    }

    @Override
    protected String setEmptyText() {
        return getResources().getString(R.string.currentMonth);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/" +
            "getList_andriod.ht";
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson=new Gson();
        // The reply's list may be null; showAttendanceList treats that as an empty page.
        AttendanceListOriginal original=gson.fromJson(response,
            AttendanceListOriginal.class);
        showAttendanceList(original.getList());
    }

    /**
     * The adapter is created once and reused; page 1 clears it first, and later pages append, so
     * after pages 1 and 2 it holds up to 40 rows.
     */
    private void showAttendanceList(List<AttendanceDetail> data){
        if(data==null){
            data=new ArrayList<>();
        }
        if(adapter==null){
            adapter=new AttendanceSummaryAdapter(getActivity(),
                new ArrayList<AttendanceDetail>(),this);
            setListAdapter(adapter);
        }
        if(page==1){
            adapter.clear();
        }
        adapter.addAll(data);
        ((AttendanceSummaryAdapter)getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull from start reloads page 1; pull from end advances to the next page; volleyPost then
        // runs with the updated page.
        Mode mode = refreshView.getCurrentMode();
        if (mode.equals(Mode.PULL_FROM_START)) {
            page = 1;
        }
        if (mode.equals(Mode.PULL_FROM_END)) {
            page++;
        }
        volleyPost();
    }
    @Override
    public void onItemClicked(View view) {
        switch(view.getId()){
            case R.id.ll_swipe:
                // The tag on the swipe row holds the item's adapter position.
                int position=(int) view.getTag();
                AttendanceDetail listItem=(AttendanceDetail) adapter.getItem(position);
                if(listItem!=null){
                    // A non-empty address is toasted before any map lookup.
                    String address=listItem.getLocation();
                    if(!TextUtils.isEmpty(address)){
                        ToastUtil.showMessage(address);
                    }
                    // Stored coordinates take priority over the address; the address goes through
                    // a POI search only when a coordinate is missing.
                    if(!TextUtils.isEmpty(listItem.getLatitude())&&!TextUtils.isEmpty
                        (listItem.getLongitude())){
                        LogUtil.info("经纬度查询");
                        locateByCoordinates(listItem);
                    }else if(!TextUtils.isEmpty(address)){
                        LogUtil.info("地址查询");
                        locateByAddress(address);
                    }else{
                        ToastUtil.showMessageRes(R.string.noLocationInfo);
                    }
                }

                break;
            case R.id.iv_photo:
                // The photo view's tag holds the image URL passed to the picture viewer.
                String photoUrl=(String)view.getTag();
                Intent iuploadPic=new Intent(getActivity(),CompanyForumPictureActivity
                    .class);
                iuploadPic.putExtra("com.velvenor.managesystem.ui.EXTRA_PICTUREA", photoUrl);
                iuploadPic.putExtra("com.velvenor.managesystem.ui.TYPE", "com.velvenor.managesystem.ui.TYPEA");
                startActivity(iuploadPic);
                break;
            default:break;
        }
    }

    private void locateByAddress(String address){
        // Keyword search on the address text with empty type and city, first page, 10 results,
        // answered asynchronously in onPoiSearched.
        PoiSearch.Query query=new PoiSearch.Query(address,"","");
        query.setPageSize(10);
        query.setPageNum(0);
        PoiSearch poiSearch=new PoiSearch(getActivity(),query);
        poiSearch.setOnPoiSearchListener(this);
        // The progress indicator shown here is dismissed at the start of onPoiSearched.
        MyUtils.showProgress(getActivity());
        poiSearch.searchPOIAsyn();

    }
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        MyUtils.dismissProgress();
        try {
            // On success the first POI is opened in LocationActivity; an empty result list throws
            // inside the try and ends in the noLocationInfo message. The other codes each map to a
            // matching error toast.
            if (rCode == 1000) {
                List<PoiItem> result=poiResult.getPois();
                PoiItem poi=result.get(0);
                Intent intent=new Intent(getActivity(),LocationActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_NAME",poi);
                startActivity(intent);
            } else if (rCode == 1804) {
                Toast.makeText(getActivity(), R.string.networkError,
                    Toast.LENGTH_SHORT).show();
            } else if (rCode == 1008) {
                Toast.makeText(getActivity(), R.string.keyError,
                    Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), R.string.otherError,
                    Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e){
            LogUtil.error("locationError",e);
            ToastUtil.showMessageRes(R.string.noLocationInfo);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
    private void locateByCoordinates(AttendanceDetail listItem){
        // The coordinates are parsed from strings; the location text becomes the POI title, and
        // the POI goes to LocationActivity under the same extra key the address path uses.
        double la=Double.parseDouble(listItem.getLatitude());
        double lo=Double.parseDouble(listItem.getLongitude());
        LatLonPoint latLonPoint=new LatLonPoint(la,lo);
        PoiItem poiItem=new PoiItem("",latLonPoint,listItem.getLocation(),"");
        Intent intent=new Intent(getActivity(),LocationActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_NAME",poiItem);
        startActivity(intent);

    }
}
