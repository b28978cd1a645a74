/*
 * Adds actions for a delegated task to the work detail screen: opening related items, deleting,
 * sending back and handing over the task held in planManager. Each action first checks the task's
 * kind, evaluation status, status name or registering staff, and shows a toast if a check fails.
 * Deletion goes through a confirm dialog that reports back with request code 3, and handover opens
 * DelegateTaskChangeActivity with request code 4; both paths end in onActivityResult. Delete and
 * send-back post to the server, and a result of "1" sets RESULT_OK and closes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class DetailDelegateTaskFragment extends WorkDetailListFragment {
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.detaildelegateTask);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Only the delegate detail menu is inflated here; the superclass menu method is not
        // called.
        menuInflater.inflate(R.menu.menu_delegate_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item handled here reports true, even when a check fails and only a toast is shown;
        // other items go to the superclass.
        boolean result = true;
        switch (menuItem.getItemId()) {
            case R.id.menu_item_related:
                openRelatedList();
                break;
            case R.id.menu_item_delete:
                canDeletePlan(this.planManager);
                break;
            case R.id.menu_item_back:
                // Send-back needs an unevaluated ("noeval") task whose status name equals a fixed
                // literal; otherwise a toast explains the refusal.
                if ("noeval".equalsIgnoreCase(this.planManager.getEvaStatus()) && "已完成".equalsIgnoreCase(this.planManager.getPlanStatusName())) {
                    openProcessEdit();
                    break;
                } else {
                    ToastUtil.show("\u4efb\u52a1\u672a\u5b8c\u6210\u6216\u5df2\u8bc4\u4ef7\u4e0d\u80fd\u9000\u56de");
                    break;
                }
            case R.id.menu_item_change:
                // Handover is allowed only while the evaluation status is "noeval".
                if (!"noeval".equalsIgnoreCase(this.planManager.getEvaStatus())) {
                    ToastUtil.show("\u53ea\u80fd\u8f6c\u4ea4\u672a\u8bc4\u4ef7\u7684\u4efb\u52a1!");
                    break;
                } else {
                    Intent intent = new Intent(getActivity(), DelegateTaskChangeActivity.class);
                    intent.putExtra(DelegateTaskChangeFragment.extraIdKey, this.planManager.getId());
                    // onActivityResult matches request code 4 and closes this screen once the
                    // handover reports RESULT_OK.
                    startActivityForResult(intent, 4);
                    break;
                }
            default:
                result = super.onOptionsItemSelected(menuItem);
                break;
        }
        return result;
    }

    private void canDeletePlan(RPlanManager rPlanManager) {
        // Any exception from the checks, such as a null registering staff id, is logged, and the
        // delete stops without a message to the user.
        try {
            // The checks run in order: the kind must be Temp, the task must be neither archived
            // nor evaluated, and it must have been registered under the current user's job number;
            // only then is confirmation asked.
            if (!"Temp".equalsIgnoreCase(rPlanManager.getPlanKindType())) {
                ToastUtil.show("\u53ea\u80fd\u5220\u9664\u4e34\u65f6\u4efb\u52a1");
            } else if ("archive".equalsIgnoreCase(rPlanManager.getEvaStatus()) || "eval".equalsIgnoreCase(rPlanManager.getEvaStatus())) {
                ToastUtil.show("\u5df2\u8bc4\u4ef7\u6216\u5f52\u6863\u5185\u5bb9\u4e0d\u5141\u8bb8\u5220\u9664");
            } else if (!rPlanManager.getRegStaffId().equalsIgnoreCase(this.mCurrentUser.getJobNumber())) {
                ToastUtil.show("\u53ea\u80fd\u5220\u9664\u81ea\u5df1\u767b\u8bb0\u7684\u4efb\u52a1");
            } else {
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                DialogFragment dialog = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
                // Setting the target fragment and request code lets the dialog's answer reach
                // onActivityResult in this fragment.
                dialog.setTargetFragment(this, 3);
                dialog.show(supportFragmentManager, "");
            }
        } catch (Exception e) {
            LogUtil.logError("delete button error", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The superclass sees every result before the codes below are checked.
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 3 follows delete confirmation; code 4 follows a finished transfer.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                deletePlan();
            }
            if (requestCode == 4) {
                // The caller gets RESULT_OK with no data, and then this screen closes.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    private void openProcessEdit() {
        String url = ApiConst.buildUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/updatePlanStatusForAndriod.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id", this.planManager.getId());
        // The plan id is sent both as id and as content, and oper=back makes the request a
        // send-back.
        paramsNotEmpty.put("content", this.planManager.getId());
        paramsNotEmpty.put("oper", "back");
        MyUtils.showLoading(getActivity());
        // The response goes to the callback from openProjectLedger, which applies the same result
        // rules as deletePlan.
        this.mActivity.volleyPost(url, paramsNotEmpty.getParams(), openProjectLedger());
    }

    private void deletePlan() {
        String url = ApiConst.buildUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/del.ht");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", this.planManager.getId());
        MyUtils.showLoading(getActivity());
        this.mActivity.volleyPost(url, hashMap, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // A null message or null result counts as failure; "0" also fails, "1" succeeds
                // and closes with RESULT_OK, and any other value does nothing.
                SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                if (successMessage == null || successMessage.getResult() == null) {
                    ToastUtil.showRes(R.string.failure_operation);
                    return;
                }
                String result = successMessage.getResult();
                if (result.equals("0")) {
                    ToastUtil.showRes(R.string.failure_operation);
                } else if (result.equals("1")) {
                    ToastUtil.showRes(R.string.success_operation);
                    DetailDelegateTaskFragment.this.getActivity().setResult(Activity.RESULT_OK);
                    DetailDelegateTaskFragment.this.getActivity().finish();
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
            }
        });
    }

    /**
     * Returns a new callback on each call; openProcessEdit uses it for the send-back post.
     */
    public VolleyResponse openProjectLedger() {
        return new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError volleyError) {
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // The rules match deletePlan: null or "0" fails, "1" succeeds and closes the
                // screen, and other values are ignored.
                SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                if (successMessage == null || successMessage.getResult() == null) {
                    ToastUtil.showRes(R.string.failure_operation);
                    return;
                }
                String result = successMessage.getResult();
                if (result.equals("0")) {
                    ToastUtil.showRes(R.string.failure_operation);
                } else if (result.equals("1")) {
                    ToastUtil.showRes(R.string.success_operation);
                    DetailDelegateTaskFragment.this.getActivity().setResult(Activity.RESULT_OK);
                    DetailDelegateTaskFragment.this.getActivity().finish();
                }
            }
        };
    }
}
