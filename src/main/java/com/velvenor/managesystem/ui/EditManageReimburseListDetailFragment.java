/*
 * Edits one expense line of a reimbursement, given as a TravelListContent plus a category code.
 * setupSubclass fills the inherited views from the record, showing the fee date as yyyy-MM-dd, and
 * keeps the fee kind, reimbursement way and addition item for saving. Confirm saves unless the
 * inherited isEmpty check is true. saveDetail copies the view values into the record and posts it
 * as JSON with the job number and main id; result "1" finishes the activity with RESULT_OK.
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
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.TravelListContent;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONException;

public class EditManageReimburseListDetailFragment extends ManageReimburseListDetailFragment{

    /**
     * The line being edited; saveDetail writes the view values into it and sends the whole object.
     */
    private TravelListContent travelListContent;
    /**
     * Copied from the record in setupSubclass and written back only when the id check in
     * saveDetail passes.
     */
    private String reimbursementWay;
    private String additionItem;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both keys are set by newInstance. categoryCode goes to the inherited recordCode.
        travelListContent = (TravelListContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT");
        recordCode = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_CATEGORYCODE");
    }

    @Override
    protected void setupSubclass() {
        String feeDate =  travelListContent.getFEE_DATE();
        // The date is reformatted only when it is non-empty; on a ParseException the stored string
        // is shown unchanged.
        if(!TextUtils.isEmpty(feeDate)){
            try {
                feeDate = DateUtil.reformat(feeDate, "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        appendDateView.setTextContent(feeDate);
        fareTypeView.setTextContent(travelListContent.getFEE_KIND());
        feeAmountView.setTextContent(travelListContent.getFEE_AMOUNT());
        billNumView.setTextContent(travelListContent.getBILL_NUM());
        billNoView.setTextContent(travelListContent.getBILL_NO());
        feeNoteView.setTextContent(travelListContent.getFEE_NODE());
        noteView.setTextContent(travelListContent.getNOTE());
        investigateContentView.setTextContent(travelListContent.getINVESTIGATE_CONTENT());
        // Copied into the inherited fields so a save without picking a new fee kind keeps the
        // stored one.
        id = travelListContent.getFEE_KINDID();
        name = travelListContent.getFEE_KIND();
        reimbursementWay = travelListContent.getREIMBURSEMENT_WAY();
        additionItem = travelListContent.getADDITION_ITEM();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) NavUtils.navigateUpFromSameTask(getActivity());
                break;
            case R.id.menu_item_confirm:
                // When the inherited isEmpty check is true, only a toast is shown and no request
                // is sent.
                if (isEmpty()) Toast.makeText(getActivity(), R.string.nothing, Toast.LENGTH_SHORT).show();
                else saveDetail();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveDetail() {
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain" +
                "/mobileSaveExtends.ht");
        HashMap<String, String> map = new HashMap<>();
        travelListContent.setFEE_DATE(appendDateView.getTextContent());
        // When id is empty, the record keeps its loaded fee kind, reimbursement way and addition
        // item.
        if (!TextUtils.isEmpty(id)){
            travelListContent.setFEE_KIND(fareTypeView.getTextContent());
            travelListContent.setFEE_KINDID(id);
            travelListContent.setREIMBURSEMENT_WAY(reimbursementWay);
            travelListContent.setADDITION_ITEM(additionItem);
        }
        travelListContent.setFEE_AMOUNT(feeAmountView.getTextContent());
        travelListContent.setBILL_NUM(billNumView.getTextContent());
        travelListContent.setBILL_NO(billNoView.getTextContent());
        travelListContent.setFEE_NODE(feeNoteView.getTextContent());
        travelListContent.setNOTE(noteView.getTextContent());
        // INVESTIGATE_CONTENT is shown but not copied back here, so it is sent as loaded.
        map.put("json", new Gson().toJson(travelListContent));
        map.put("regJobNo", mCurrentUser.getJobNumber());
        map.put("mainId", travelListContent.getMAINID());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, map, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String result) throws JSONException {
                MyUtils.dismissProgressDialog();
                Gson gson = new Gson();
                // Only the first element of the JSON array is read. A null message or result gives
                // the failure toast, "0" does too, "1" finishes with RESULT_OK, and any other
                // value shows nothing.
                SuccessMessage message = gson.fromJson(result, SuccessMessage[].class)[0];
                if (message != null && message.getResult() != null) {
                    String re = message.getResult();
                    if (re.equals("0")) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    } else if (re.equals("1")) {
                        Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // A network error closes the progress dialog and shows the failure toast.
                MyUtils.dismissProgressDialog();
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are passed to the parent's handler.
        if (resultCode == Activity.RESULT_OK)
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Supplies both argument keys that onCreate reads; categoryCode is a String, so getString
     * reads it back.
     */
    public static EditManageReimburseListDetailFragment newInstance(TravelListContent content, String categoryCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT",content);
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_CATEGORYCODE",categoryCode);
        EditManageReimburseListDetailFragment fragment = new EditManageReimburseListDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
