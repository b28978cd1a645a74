/*
 * Shows the current user's retail-in receipts of one document kind and opens screens to create,
 * view or filter them. getUrl and getparameters describe the list request, and resolveResponse
 * replaces mainList with the rows of a successful reply and sets a fresh adapter. A server-issued
 * bill number is fetched asynchronously into minbillNo when the fragment is created and again
 * after each new receipt takes it. queryParams carries the filters: it is sent to the query screen
 * and replaced by the version that screen returns, and any OK result from a launched screen
 * triggers a reload.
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

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.RetailInAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.entity.OrderQueryParams;
import com.velvenor.managesystem.entity.RInappMain;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class RetailInListFragment extends BaseListFragment {
    /**
     * Built in initData from the member code plus a fixed suffix. It serves as the document-kind
     * filter on the list and is sent with the bill-number request, so it should be set before
     * loadMinbillNo runs or that request carries null.
     */
    private String certificateCode;

    /**
     * Filled in later by loadMinbillNo and cleared when a receipt takes it. It stays null until a
     * response with result "1" arrives, so a receipt added before that carries a null bill number.
     */
    private String  minbillNo;

    /**
     * Filter state shared with the query screen. initData starts it with a begin date from
     * MyDateUtil.getPastDate(1), today as the end date, and the "all" status name.
     */
    private OrderQueryParams queryParams;

    /**
     * Rows from the last successful list reply. onListItemClick indexes into it, so it must stay
     * in step with the adapter.
     */
    private ArrayList<RInappMain> mainList;

    /**
     * Marks the query screen's result in onActivityResult, where the parameter of the same name
     * shadows this field.
     */
    private int requestCode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("零购入库");
        // Starts the first bill-number fetch, so a number can be ready before the user taps add.
        loadMinbillNo();
    }

    @Override
    public void initData() {
        mainList = new ArrayList<>();
        certificateCode = MyStringUtil.concat(new String[]{mCurrentUser.getMemberCode(), "-DJLB-IN-LGRK"});
        queryParams = new OrderQueryParams();
        queryParams.setBeginregDate(MyDateUtil.format(MyDateUtil.getPastDate(1), "yyyy-MM-dd"));
        queryParams.setEndregDate(MyDateUtil.format(new Date(), "yyyy-MM-dd"));
        queryParams.setDataStatusName(getString(R.string.all));
        queryParams.setFrom(0);
        // The same BaseParams object is reused for every detail launch, and only its item and type
        // change between launches.
        mBaseParams = new BaseParams<>();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delegatetask, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        switch (item.getItemId()) {
            case R.id.menu_item_add:
                // Builds a receipt on the client with a random UUID id, today's dates, the current
                // user as both applicant and registrant, and status "new".
                RInappMain main = new RInappMain();
                main.setId(UUID.randomUUID().toString());
                main.setMindealDate(MyDateUtil.format(new Date(), "yyyy-MM-dd"));
                main.setMinkindCode(certificateCode);
                main.setMinkindName("零购入库");
                // Takes the prefetched number, clears it and starts the next fetch, so two
                // receipts never share one number. A second add made before the reply arrives gets
                // null.
                main.setMinbillno(minbillNo);
                minbillNo = null;
                loadMinbillNo();
                main.setMinappmanName(mCurrentUser.getRealName());
                main.setMinappmanId(mCurrentUser.getJobNumber());
                main.setMinappmanDeptName(mCurrentUser.getDeptName());
                main.setMinappmanDeptCode(mCurrentUser.getDeptCode());
                main.setMinappDate(MyDateUtil.format(new Date(), "yyyy-MM-dd"));
                main.setMinbillStatusCode("new");
                main.setMinbillStatusName(DataStatus.getDataStatusName("new"));
                main.setRegStaffName(mCurrentUser.getRealName());
                main.setRegStaffId(mCurrentUser.getJobNumber());
                main.setRegDate(MyDateUtil.format(new Date(), "yyyy-MM-dd"));
                mBaseParams.setItem(main);
                // Type 2 marks an unsaved new receipt, which RetailInMateriaListFragment checks
                // before allowing material lines. An existing receipt is opened with type 1.
                mBaseParams.setType(2);
                // Request code 0, which onActivityResult treats as a plain reload.
                RetailInDetailActivity.newInstance(this, RetailInDetailActivity.class, mBaseParams, 0);
                flag = true;
                break;
            case R.id.menu_item_search1:
                // Sends the current filters to the query screen. Its OK result comes back under
                // requestCode 1 with the edited filters.
                BaseVolleyActivity.newInstance(this, RetailInQueryActivity.class, queryParams, requestCode);
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/inSalesManagement/standard/inBillManage/rInappMain/getList_App.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("regStaffId", mCurrentUser.getJobNumber());
        paramsNotEmpty.put("beginminappDate", queryParams.getBeginregDate());
        paramsNotEmpty.put("endminappDate", queryParams.getEndregDate());
        paramsNotEmpty.put("minbillStatusCode", queryParams.getDataStatus());
        paramsNotEmpty.put("minkindCode", certificateCode);
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String strResult) {
        // The TypeToken keeps the generic element type, so the rows are parsed as RInappMain.
        BaseOriginal<RInappMain> baseOriginal = (BaseOriginal) new Gson().fromJson(strResult,
                new TypeToken<BaseOriginal<RInappMain>>() {
                }.getType());
        // Only result 1 with non-null rows replaces the list. Any other reply leaves the old rows
        // on screen and shows a toast.
        if (1 == baseOriginal.getResult() && baseOriginal.getRows() != null) {
            mainList.clear();
            mainList.addAll(baseOriginal.getRows());
            setListAdapter(new RetailInAdapter(mActivity, mainList));
        } else {
            ToastUtil.showText("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Click positions are offset by one: position 1 maps to mainList.get(0).
        RInappMain mainEntity = mainList.get(position - 1);
        mBaseParams.setItem(mainEntity);
        mBaseParams.setType(1);
        RetailInDetailActivity.newInstance(this, RetailInDetailActivity.class, mBaseParams, 0);
    }

    /**
     * Posts the member code, a rule flag and certificateCode. Result "1" stores the message as the
     * next bill number. Result "0", a missing result, or a network error shows a failure toast,
     * and unparsable JSON shows a wrong-data toast. Any other result value is ignored.
     */
    private void loadMinbillNo() {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/inSalesManagement/standard/inBillManage/rInappMain/getMinbillNoForAndroid.ht ");
        HashMap<String, String> tempParams = new HashMap<>();
        tempParams.put("memberCode", mCurrentUser.getMemberCode());
        tempParams.put("ruleFlag", "outReceiptsRecordCode");
        tempParams.put("certificateCode", certificateCode);
        mActivity.volleyPost(url, tempParams, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String result) throws JSONException {
                SuccessMessage successMessage;
                try {
                    successMessage = new Gson().fromJson(result, SuccessMessage.class);
                    // Guards against a null reply object or a missing result field before the
                    // string comparisons below.
                    if (successMessage == null || successMessage.getResult() == null) {
                        ToastUtil.showRes(R.string.failure_operation);
                        return;
                    }
                    String res = successMessage.getResult();
                    if (res.equals("0")) {

                        ToastUtil.showRes(R.string.failure_operation);
                    } else if (res.equals("1")) {
                        minbillNo = successMessage.getMessage();

                    }

                } catch (JsonSyntaxException e) {
                    ToastUtil.showRes(R.string.wrong_data);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {

                ToastUtil.showRes(R.string.failure_operation);
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results act. A query-screen result first swaps in the returned filters, and
        // every OK result, including one from a detail screen, reloads the list.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                queryParams = (OrderQueryParams) data.getSerializableExtra(BaseQueryFragment.EXTRA_PARAMS);
            }
            volleyPost();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
