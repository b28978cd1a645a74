/*
 * Lists checked-pass contracts that are not yet tied to a project and lets the user link selected
 * ones to it. The project comes from mBaseParams, whose id is sent as relationProjectId when
 * listing and as projectId when saving. A query screen opened with request code 0 returns a new
 * OrderQueryParams, which replaces the filter and triggers a reload. The relate menu item joins
 * the checked rows into a comma-separated id string, posts it, and finishes with RESULT_OK on
 * success.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.ContractMultiListAdapter;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.OrderQueryParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.rContractListMain;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

/**合同未关联列表界面
 *
 */
public class ContractNoRelationListFragment extends BaseListFragment{

    private ContractMultiListAdapter adapter;
    /**
     * The same list object is handed to each adapter, so clearing and refilling it changes both
     * what the adapter shows and what submitCheckedItems iterates over.
     */
    ArrayList<rContractListMain> rows;
    /**查询参数*/
    private OrderQueryParams queryParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBack(true);
        setTitleCustom("未关联合同");
        rows = new ArrayList<>();
        queryParams = new OrderQueryParams();
        // The default filter runs from MyDateUtil.getDateBefore(3) to today, both formatted as
        // yyyy-MM-dd, which is the same format the query screen writes back.
        queryParams.setBeginregDate(MyDateUtil.formatDate(MyDateUtil.getDateBefore(3), "yyyy-MM-dd"));
        queryParams.setEndregDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuUtil.addMenuItem(menu, 0, R.string.query);
        MenuUtil.addMenuItem(menu, 1, R.string.setRelate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids 0 and 1 are the numbers passed to MenuUtil.addMenuItem for query and relate. The two
        // checks are separate ifs, and the item always reaches the superclass afterwards.
        if (item.getItemId() ==0){
           // Request code 0 is the case that onActivityResult handles.
           ContractQueyActivity.newInstance(this, ContractQueyActivity.class, queryParams, 0);
        }
        if (1 == item.getItemId()){
            submitCheckedItems();
        }
        return super.onOptionsItemSelected(item);
    }

    /**提交关联的项目*/
    private void submitCheckedItems(){
        if (rows ==null){
            return;
        }
        StringBuilder ids = new StringBuilder();
        rContractListMain orderRow;
        String id;
        // Walks from the last row to the first, so the ids come out in reverse list order: rows
        // with ids a, b and c, with a and c checked, give "c,a". Null rows are skipped.
        for(int i=rows.size()-1;i>=0;i--){
            orderRow = rows.get(i);
            if (orderRow ==null){
                continue;
            }
            id = orderRow.getId();
            if (adapter.isCheckedItem(orderRow)){
                if (ids.length()>0){
                    ids.append(",").append(id);
                }else {
                    ids.append(id);
                }
            }
        }
        // With nothing checked, a toast is shown and no request is made.
        if (ids.length()==0){
            ToastUtil.show("请先选中要操作的记录");
        }else {
            //提交关联合同
            relateContracts(ids.toString());
        }
    }

    /**
     * Posts the ids together with memberCode, projectId and dataType=project. The progress dialog
     * is dismissed on both the response path and the error path.
     */
    private void relateContracts(String contractIds){
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/contractManage/rContractProjectRelation/saveRelation.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("memberCode", mCurrentUser.getMemberCode());
        paramsNotEmpty.put("projectId", mBaseParams.getId());
        paramsNotEmpty.put("contractIds", contractIds);
        paramsNotEmpty.put("dataType", "project");
        MyUtils.showProgress(getActivity());

        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    MyUtils.dismissProgress();
                    Gson gson = new Gson();
                    SuccessMessage resultMessage = gson.fromJson(response, SuccessMessage.class);
                    // Success means the result field equals "1", ignoring case; only then does the
                    // host finish with RESULT_OK and no data intent.
                    if (resultMessage != null && resultMessage.getResult() != null
                            && "1".equalsIgnoreCase(resultMessage.getResult())) {
                        ToastUtil.showRes(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtil.showRes(R.string.failure_operation);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.showRes(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgress();
            }
        });
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/contractManage/rContractListMain/getDatagridList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Requests one page of up to 10000 rows, ordered by reg_date newest first, and only
        // contracts with status checkPass.
        params.put("curPage", "1");
        params.put("pageSize", "10000");
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("isPaging", "1");
        params.put("dataStatus", "checkPass");
        params.put("beginregDate", queryParams.getBeginregDate());
        params.put("endregDate", queryParams.getEndregDate());
        params.put("contractCode", queryParams.getCode());
        params.put("contractName", queryParams.getName());
        // Filters on this project's id, which is the same value later sent as projectId when
        // saving.
        params.put("relationProjectId", mBaseParams.getId());
        params.put("orderField", "reg_date");
        params.put("orderSeq", "desc");
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        BaseOriginal<rContractListMain> base = gson.fromJson(response,
                new TypeToken<BaseOriginal<rContractListMain>>() {
                }.getType());
        // The list result is an integer compared with 1, unlike the string "1" checked after
        // saving. Each successful load builds a new adapter over the shared rows list.
        if (base != null && 1 == base.getResult()) {
            ArrayList<rContractListMain> orderQueryDetailArray = base.getRows();
            rows.clear();
            rows.addAll(orderQueryDetailArray);
            adapter = new ContractMultiListAdapter(getActivity(), rows, null);
            setListAdapter(adapter);
        } else {
            ToastUtil.show("获取数据失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //查询
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK is handled. Request 0 swaps in the returned filter and calls the base
            // class's volleyPost to reload the list.
            switch (requestCode) {
                case 0:
                    queryParams = (OrderQueryParams) data.getSerializableExtra(BaseFragment.EXTRA_PARAMS);
                    volleyPost();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
