/*
 * Adds one expense line to a reimbursement. newInstance puts the reimbursement into the arguments,
 * and onCreate reads it back and takes recordCode from its category. The confirm menu item copies
 * the inherited field views into a TravelListContent and passes it to saveExtend. saveExtend is
 * static and package-visible, so the travel-line screen posts through the same request and reply
 * handling.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.TravelListContent;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

/**
 * 新增一条报销明细: 费用类别按报销单的类别列出, 保存到该报销单下, 成功后以RESULT_OK关闭。
 */
public class AddManageReimburseListFragment extends ManageReimburseListDetailFragment {
    private static final String EXTRA_LOAN = "com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT";
    private EmployeeLoanContent loanContent;

    public static AddManageReimburseListFragment newInstance(EmployeeLoanContent loanContent) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_LOAN, loanContent);
        AddManageReimburseListFragment fragment = new AddManageReimburseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loanContent = (EmployeeLoanContent) getArguments().getSerializable(EXTRA_LOAN);
        // A missing reimbursement becomes an empty EmployeeLoanContent, so the getters below and
        // in saveDetail run on an object instead of null.
        if (loanContent == null) {
            loanContent = new EmployeeLoanContent();
        }
        // Fee kinds are listed for the reimbursement's category.
        recordCode = loanContent.getCategoryCode() == null ? "" : loanContent.getCategoryCode();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_confirm) {
            // When isEmpty reports nothing filled in, only a toast is shown and nothing is posted;
            // the item is consumed (true) in both branches.
            if (isEmpty()) {
                ToastUtil.show(R.string.nothing);
            } else {
                saveDetail();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveDetail() {
        TravelListContent content = new TravelListContent();
        content.setFEE_DATE(appendDateView.getTextContent());
        content.setFEE_KIND(fareTypeView.getTextContent());
        content.setFEE_KINDID(id);
        content.setFEE_AMOUNT(feeAmountView.getTextContent());
        content.setBILL_NUM(billNumView.getTextContent());
        content.setBILL_NO(billNoView.getTextContent());
        content.setFEE_NODE(feeNoteView.getTextContent());
        content.setNOTE(noteView.getTextContent());
        content.setINVESTIGATE_CONTENT(investigateContentView.getTextContent());
        // The line is filed under the reimbursement's id and registered to the current user's job
        // number.
        saveExtend(mActivity, mCurrentUser.getJobNumber(), loanContent.getId(), content);
    }

    /** 把一条明细存到报销单mainId下, 差旅明细也由此保存; 成功后以RESULT_OK关闭。 */
    static void saveExtend(final BaseVolleyActivity activity, String jobNumber, String mainId, TravelListContent content) {
        // The parent id goes into the JSON body as MAINID and is also sent as the separate mainId
        // form field, so both carry the same value.
        content.setMAINID(mainId);
        HashMap<String, String> map = new HashMap<>();
        // The whole line travels as one Gson-serialised JSON string in the "json" field; the other
        // two fields are plain strings.
        map.put("json", new Gson().toJson(content));
        map.put("regJobNo", jobNumber);
        map.put("mainId", mainId);
        // The progress dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        MyUtils.showProgressDialog(activity);
        activity.volleyPost(ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileSaveExtends.ht"),
                map, new VolleyResponse() {
                    @Override
                    public void onVolleyResponse(String result) {
                        MyUtils.dismissProgressDialog();
                        // The reply is an array, as for the edit screen; its first element counts.
                        SuccessMessage[] messages = new Gson().fromJson(result, SuccessMessage[].class);
                        // A null reply or an empty array such as "[]" gives a null message and
                        // falls through to the failure toast; any elements after the first are
                        // ignored.
                        SuccessMessage message = messages == null || messages.length == 0 ? null : messages[0];
                        if (message != null && "1".equals(message.getResult())) {
                            ToastUtil.show(R.string.success_operation);
                            // The result is set before finish so the calling screen receives
                            // RESULT_OK and can reload its list.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else {
                            ToastUtil.show(R.string.failure_operation);
                        }
                    }

                    @Override
                    public void onVolleyError(VolleyError error) {
                        MyUtils.dismissProgressDialog();
                        ToastUtil.show(R.string.failure_operation);
                    }
                });
    }
}
