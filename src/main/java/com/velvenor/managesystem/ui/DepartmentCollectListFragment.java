/*
 * Shows department income and expense summary rows for the current user's department. onCreate
 * requests the user's department tree, keeps the first department as the filter, and only then
 * triggers the list load through volleyPost. That load posts getparameters to getUrl, and
 * resolveResponse refills the contents list shown by the adapter. Filter fields live on the
 * fragment, seed the search screen and are overwritten from its result. isPostStart forces every
 * load to be unpaged.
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

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.DepartmentContent;
import com.velvenor.managesystem.entity.DeptSearchContent;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.EmployeeLoanOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class DepartmentCollectListFragment extends BaseListFragment
{
    protected String contractName;
    private ArrayList<EmployeeLoanContent> contents;
    private DepartmentCollectListAdapter adapter;
    private BaseVolleyActivity activity;
    private CurrentUser currentUser;
    private String startDate;
    private String endDate;
    private int pageNumber;
    private String appDeptCode;
    private String appDeptName;
    private String contractId;
    private String extraFilterA;
    private String extraFilterB;
    protected String customerName;
    protected String customerId;
    protected String certificateCodes;
    protected String certificateNames;

    /**
     * All filters start as empty strings, so the request map never carries null for them before a
     * search result arrives. The end date is today as yyyy-MM-dd.
     */
    public DepartmentCollectListFragment()
    {
        this.startDate = MyDateUtil.formatDate(MyDateUtil.getCurrentDate(), "yyyy-MM-dd");
        this.endDate = MyDateUtil.formatDate(new Date(), "yyyy-MM-dd");
        this.pageNumber = 1;
        this.appDeptCode = "";
        this.appDeptName = "";
        this.contractId = "";
        this.extraFilterA = "";
        this.extraFilterB = "";
        this.customerName = "";
        this.customerId = "";
        this.certificateCodes = "";
        this.certificateNames = "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        // The host must be a BaseVolleyActivity; the casts here and below fail otherwise.
        // currentUser is set before loadDepartments because the request needs it.
        setHasOptionsMenu(true);
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle("部门收入支出汇总列表");
        activity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        loadDepartments();
        super.onCreate(savedInstanceState);

    }

    private void loadDepartments()
    {
        // Asks for the user's departments as an unpaged tree, limited to one post kind and ordered
        // by parent code then order number.
        String url = ApiConst.buildUrl("/platform/system/sysOrg/getUserDeptList.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberCode", currentUser.getMemberCode());
        params.put("isPaging", "0");
        params.put("style", "tree");
        params.put("postKindCodes", "'positionType01'");
        params.put("orderField", "porg_code,order_no");
        params.put("orderSeq", "asc");
        params.put("staffCode", currentUser.getJobNumber());
        activity.volleyPost(url, params, new VolleyResponse()
        {
            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                Gson gson = new Gson();
                DepartmentContent[] departments = gson.fromJson(response, DepartmentContent[].class);
                // With no departments, the department filter is blank, but the list still loads.
                if (departments == null || departments.length == 0)
                {
                    appDeptCode = "";
                    appDeptName = "";
                } else
                {
                    // Only the first department is used as the default filter.
                    DepartmentContent content = departments[0];
                    appDeptCode = content.getOrgCode();
                    appDeptName = content.getOrgName();
                }
                // This call sends the first list load, so the list stays empty until the
                // department request succeeds.
                volleyPost();
                LogUtil.logInfo("部门arg0=====" + appDeptCode+","+appDeptName);
            }

            @Override
            public void onVolleyError(VolleyError error)
            {
                // On failure a toast is shown, and no list load follows.
                ToastUtil.showToastText("解析异常！");
            }
        });


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_add_search, menu);
        // Hides and disables whatever item comes first in menu_add_search.
        menu.getItem(0).setVisible(false).setEnabled(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Intent intent = null;
        switch (item.getItemId())
        {

            case android.R.id.home:
                // Up navigation only runs when the activity resolves a parent intent.
                if (NavUtils.getParentActivityIntent(getActivity()) != null)
                {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_querys:
                intent = new Intent(getActivity(), SearchDepatrtCollectActivity.class);
                // Packs the current filters to pre-fill the search screen. Its result is read back
                // in onActivityResult under the DepartmentCollectListFragment key, not the key
                // used here.
                DeptSearchContent deptSearchContent =
                    new DeptSearchContent(appDeptCode, appDeptName, startDate, endDate, certificateCodes,certificateNames,contractId,contractName,customerId,customerName);
                intent.putExtra("com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_VLAUE", deptSearchContent);
                startActivityForResult(intent, 0);

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {

        // A pull to refresh reloads the full list with the current filters.
        volleyPost();
        super.onRefresh(refreshView);
    }

    @Override
    public String getUrl()
    {
        return "/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/getTabulateStatistics.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("memberCode", currentUser.getMemberCode());
        paramsMap.put("dataStatus", "checkPass");

        paramsMap.put("noCode", "NBWLYFPYC-FPYC");

        // certificateCodes may hold several comma-separated codes, as the check below shows.
        paramsMap.put("codeFlagList", certificateCodes);
        // An empty code list, or one naming either of these two codes, adds four fixed certificate
        // codes. Each is quoted and prefixed with the member code, so member M gives
        // 'M-DJLB-CWZC-WWXMKZC' and three more like it.
        if (TextUtils.isEmpty(certificateCodes) || certificateCodes.indexOf("CWZC-KXYZSQ") >= 0 || certificateCodes.indexOf("CWSR-KXYS") >= 0)
        {
            paramsMap.put("queryRelation", "1");
            paramsMap.put("queryCertificateCodes", "'" + currentUser.getMemberCode() + "-DJLB-CWZC-WWXMKZC',"
                +"'" + currentUser.getMemberCode() + "-DJLB-CWZC-WLCGKZCYHT',"
                +"'" + currentUser.getMemberCode() + "-DJLB-CWSR-CJXMKSR',"
                +"'" + currentUser.getMemberCode() + "-DJLB-CWSR-WLXSKSRYHT'"
            );
        }
        else
        {
            paramsMap.put("queryRelation", "");
            paramsMap.put("queryCertificateCodes", "");
        }
        // a single budget category filters by budget date instead of apply time
        if (TextUtils.isEmpty(certificateCodes) || certificateCodes.indexOf(",") >= 0 || certificateCodes.indexOf("DJLB-CWYS") <= 0)
        {
            paramsMap.put("beginapplyTime", startDate);
            paramsMap.put("endapplyTime", endDate);

        } else
        {
            paramsMap.put("beginbudgetDate", startDate);
            paramsMap.put("endbudgetDate", endDate);
        }
        paramsMap.put("appDeptCode", appDeptCode);
        paramsMap.put("contractId", contractId);
        paramsMap.put("contractProjectId", "");
        paramsMap.put("partId", customerId);

        // The order field carries an SQL expression that sorts by occur date, falling back to
        // apply time.
        paramsMap.put("orderField", "IFNULL(OCCUR_DATE,APPLY_TIME) desc,order_no");
        paramsMap.put("orderSeq", "desc");
        // Unpaged, so every row comes in one response. isPostStart leaves paging off.
        paramsMap.put("isPaging", "0");

        return paramsMap;
    }

    @Override
    public void resolveResponse(String response)
    {
        LogUtil.logInfo("汇总 json===" + response);
        Gson gson = new Gson();
        EmployeeLoanOriginal employeeLoadContenOriginal = gson.fromJson(response, EmployeeLoanOriginal.class);
        List<EmployeeLoanContent> rows = employeeLoadContenOriginal.getRows();
        // The list is created on the first response and reused afterwards, so the adapter keeps a
        // reference to the same list.
        if (contents == null)
        {
            contents = new ArrayList<EmployeeLoanContent>();
        }
        contents.clear();
        contents.addAll(rows);
        LogUtil.logInfo("appDeptCode====" + appDeptCode);
        showList(contents);
    }

    protected void showList(ArrayList<EmployeeLoanContent> contents)
    {
        // The adapter is built once around contents. Later responses only mutate that list, so a
        // notify is enough even though the adapter is set again each time.
        if (adapter == null)
        {
            adapter = new DepartmentCollectListAdapter(getActivity(), contents);
        }
        setListAdapter(adapter);
        ((DepartmentCollectListAdapter) getListAdapter()).notifyDataSetChanged();

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // Subtracts one for a single header row, so position 1 is the first content row.
        EmployeeLoanContent content = contents.get(position - 1);
        Intent intent = new Intent(getActivity(), DetailDepartmentCollectActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.DetailDepartmentCollectFragment.EXTRA_VLAUE", content);
        // Started without a request code, so returning from the detail screen does not reload.
        startActivity(intent);
        super.onListItemClick(l, v, position, id);
    }

    /**
     * Copies all ten filter fields from the search result as they are, nulls included.
     */
    private void applySearch(DeptSearchContent content)
    {
        appDeptCode = content.getAppDeptCode();
        appDeptName = content.getAppDeptName();
        startDate = content.getStartDate();
        endDate = content.getEndDate();
        contractId = content.getContractId();
        contractName = content.getContractName();
        customerName = content.getCustomerName();
        customerId = content.getCustomerId();
        certificateCodes = content.getCertificateCodes();
        certificateNames = content.getCertificateNames();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
        {

            // Only request code 0 is handled here; super still receives every OK result.
            switch (requestCode)
            {
                case 0:
                    DeptSearchContent content =
                        (DeptSearchContent) data.getSerializableExtra("com.velvenor.managesystem.ui.DepartmentCollectListFragment.EXTRA_VLAUE");
                    applySearch(content);
                    volleyPost();
                    break;
           }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Always loads unpaged, whatever the caller asks for; the department tree's answer sends the first load.
     */
    @Override
    protected void isPostStart(boolean isPaging, boolean morePageVolley)
    {
        super.isPostStart(false, true);
    }
}
