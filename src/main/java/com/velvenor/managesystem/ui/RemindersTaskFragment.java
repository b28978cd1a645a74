/*
 * Lets the user write a reason for urging a running process instance, choose station and/or phone
 * alerts, and submit it to the server. initData reads the instance id and subject from the host
 * activity's intent and wires the two checkboxes to the inherited type1 and type2 fields. The
 * confirm menu item checks that the reason is not empty before calling submitUrge, which posts
 * through the host activity's volleyPost. A result of "1" returns RESULT_OK to the caller and
 * closes the screen.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseRecoverTaskFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class RemindersTaskFragment extends BaseRecoverTaskFragment {
    /**
     * 流程实例ID
     */
    private String actInstId;
    /**
     * 流程标题
     */
    private String processSubject;

    /**
     * The cast requires the host activity to be a BaseVolleyActivity.
     */
    @Override
    protected void setTitle() {
        //标题
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle("催办原因");
    }



    @Override
    protected void initData() {
        // Both values come from the hosting activity's intent extras, under the same keys that
        // newInstance writes into the fragment arguments.
        actInstId = this.getActivity().getIntent().getStringExtra("com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_ACT_ID");
        processSubject = this.getActivity().getIntent().getStringExtra("com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_SUBJECT");
        // Checking the station box sets type1 to "3" and unchecking clears it to "". submitUrge
        // treats "" as not selected.
        mcbAlertStation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type1 = "3";
                } else {
                    type1 = "";
                }
            }
        });
        // Checking the phone box sets type2 to "2" and unchecking clears it to "".
        mcbAlertPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type2 = "2";
                } else {
                    type2 = "";
                }
            }
        });

        // The checkbox listeners are attached before the base class's initData runs.
        super.initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // This ID represents the Home or Up button.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_confirm:
                // An empty reason shows a toast and sends no request. In either case the call
                // falls through to the base handler.
                if(TextUtils.isEmpty(metChangeCause.getText().toString())){
                    Toast.makeText(getActivity(),R.string.notComplete,Toast.LENGTH_SHORT).show();
                }else{
                    submitUrge();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the urge request and handles the reply. The loading dialog is shown before the post
     * and dismissed in both callbacks.
     */
    private void submitUrge(){
        String url= ApiConst.getUrl("/platform/bpm/processRun/urgeSubmit.ht");
        HashMap<String,String>
                map=new HashMap<String, String>();
        // messgeType depends on the boxes: station only gives "3", phone only gives "2", both give
        // "2,3" (phone first), and neither leaves the key out.
        if(!"".equals(type1)&& "".equals(type2)){
            map.put("messgeType",type1);
        }
        if(!"".equals(type2)&& "".equals(type1)){
            map.put("messgeType",type2);
        }
        if(!"".equals(type1)&&!"".equals(type2)){
            StringBuffer typeStr=new StringBuffer();
            typeStr.append(type2).append(",").append(type1);
            map.put("messgeType", typeStr.toString());
        }
        map.put("opinion", metChangeCause.getText().toString());
        map.put("actInstId",actInstId);
        map.put("processSubject",processSubject);
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, map, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    LogUtil.log("催办response===" + response);
                    // The dialog is dismissed before parsing, so it also closes when the JSON is
                    // malformed.
                    MyUtils.dismissDialog();
                    Gson gson = new Gson();
                    SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                    // A missing body or a missing result field counts as wrong data.
                    if (successMessage == null || successMessage.getResult() == null) {
                        Toast.makeText(getActivity(), R.string.wrong_data, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String result = successMessage.getResult();
                    // "0" shows the server message and keeps the screen open. Result values other
                    // than "0" and "1" show nothing.
                    if (result.equals("0")) {
                        Toast.makeText(getActivity(), successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    } else if (result.equals("1")) {
                        Toast.makeText(getActivity(), successMessage.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        // RESULT_OK tells the starting activity that the urge was submitted.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } catch (JsonSyntaxException j) {
                    Toast.makeText(getActivity(), R.string.wrong_data, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 根据所传数据初始化界面
     */
    public static RemindersTaskFragment newInstance(String actInstId, String subject) {
        Bundle bundle=new Bundle();
        // Packs the instance id and subject under the same keys that initData reads back from the
        // intent.
        bundle.putString("com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_ACT_ID",actInstId);
        bundle.putString("com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_SUBJECT",subject);
        RemindersTaskFragment fragment=new RemindersTaskFragment();
        fragment.setArguments(bundle);
        return  fragment;
    }

}
