/*
 * Reads the task id from the host activity's intent and tracks the two reminder check boxes as
 * type codes. On confirm it posts the recall with the typed reason. The base class supplies the
 * views, the type1 and type2 fields and the rest of setup, which runs after the listeners are
 * attached. A reply with result "1" shows its message, sets RESULT_OK and closes. Any other result
 * only shows the message, and a null reply or result shows a data error.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.CompoundButton;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseRecoverTaskFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

import java.util.HashMap;

/**
 * 撤回任务: 填写撤回原因, 选择提醒方式 (站内消息"3"、短信"2"), 确定后撤回EXTRA_TASK_ID给出的任务;
 * 成功后以RESULT_OK关闭。
 */
public class RecoverTaskFragment extends BaseRecoverTaskFragment {
    /**
     * Read from the activity's intent, not from fragment arguments.
     */
    public static final String EXTRA_TASK_ID = "com.velvenor.managesystem.ui.RecoverTaskFragment.EXTRA_TASK_ID";
    private String taskId;

    @Override
    protected void setTitle() {
        mActivity.getSupportActionBar().setTitle(R.string.revoke);
    }

    @Override
    protected void initData() {
        // A missing extra leaves taskId null, and that null is still put into the request.
        taskId = getActivity().getIntent().getStringExtra(EXTRA_TASK_ID);
        // Each check box keeps its own type code; an empty code means not chosen.
        mcbAlertStation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                type1 = isChecked ? "3" : "";
            }
        });
        mcbAlertPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                type2 = isChecked ? "2" : "";
            }
        });
        super.initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home closes the screen without setting a result.
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.menu_item_confirm:
                // The reason is required; the reminder types are optional.
                if (TextUtils.isEmpty(metChangeCause.getText().toString())) {
                    ToastUtil.show(R.string.notComplete);
                } else {
                    submitRecover();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * messgeType is the chosen codes, the phone code first: "2", "3" or "2,3"; left out when none.
     */
    private void submitRecover() {
        HashMap<String, String> params = new HashMap<>();
        // Starting from type2 puts the phone code first. type2 must not be null here, as the
        // StringBuilder constructor throws on null; type1 may be null or empty.
        StringBuilder types = new StringBuilder(type2);
        if (!TextUtils.isEmpty(type1)) {
            // Example: with both boxes checked, "2" is followed by ",3", giving "2,3"; with only
            // the station box checked, the result is "3" with no comma.
            types.append(types.length() == 0 ? "" : ",").append(type1);
        }
        if (types.length() != 0) {
            params.put("messgeType", types.toString());
        }
        params.put("taskId", taskId);
        params.put("opinion", metChangeCause.getText().toString());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(ApiConst.getUrl("/platform/bpm/processRun/recoverSubmit.ht"), params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                // The result is compared as the string "1", so a missing result counts as bad data
                // rather than as a failure.
                if (message == null || message.getResult() == null) {
                    ToastUtil.show(R.string.wrong_data);
                } else if ("1".equals(message.getResult())) {
                    ToastUtil.show(message.getMessage());
                    // RESULT_OK is set on the host activity before it finishes, so the caller sees
                    // that the recall went through.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    ToastUtil.show(message.getMessage());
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
