/*
 * Paged list of plans waiting for approval, personal or department depending on the type argument,
 * with a per-row choice to agree, reject or view details. getUrl and getparameters describe the
 * list request, and resolveResponse fills or extends the plans list behind the adapter. A row
 * click remembers the plan and shows the choice dialog, whose answer comes back through
 * onActivityResult. That answer either opens PlanApproveDetailActivity or posts the check through
 * submitCheck, and a successful check reloads the list from the first page.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.adapter.PlanApproveAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseSingleChoiceDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.HintNumber;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.entity.RPlanManagerOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class PlanApproveListFragment extends BaseListFragment {
    private static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.extra_type";
    private PlanApproveAdapter adapter;
    /**
     * 0 selects personal plans and any other value department plans; it is read from the arguments
     * set by newInstance.
     */
    private int type;
    private DialogFragment choiceDialog;
    private FragmentManager fragmentManager;
    /**
     * Dialog entries in result order: index 0 agree, 1 reject, 2 open details, matching the values
     * onActivityResult and submitCheck handle.
     */
    private int[] choiceItems;
    private String selectedId;
    private String agreeText;
    private String againstText;
    private ArrayList<RPlanManager> plans;
    private RPlanManager selectedPlan;
    HashMap<String, String> params;

    @Override
    public void initData() {
        super.initData();
        setIsPaging(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public HashMap<String, String> getparameters() {
        params = new HashMap<>();
        // Example: type 1 sends checkType=dept together with the fixed recordTypeStyle value.
        if (type == 0) {
            params.put("checkType", "person");
        } else {
            params.put("checkType", "dept");
        }
        params.put("recordTypeStyle","getPlanListToCheckForMobile");
        return params;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/getList.ht";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These fields are set before super.onCreate, so type and the dialog already exist for
        // anything the superclass does during its own onCreate.
        type = getArguments().getInt(EXTRA_TYPE);
        choiceItems = new int[]{R.string.agreed, R.string.against, R.string.detail};
        agreeText = getResources().getString(R.string.agree);
        againstText = getResources().getString(R.string.against);
        choiceDialog = BaseSingleChoiceDialogFragment.newInstance(choiceItems);
        // Request code 0 is the one onActivityResult answers to.
        choiceDialog.setTargetFragment(this, 0);
        fragmentManager = getActivity().getSupportFragmentManager();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void resolveResponse(String response) {
        RPlanManagerOriginal original = new Gson().fromJson(response, RPlanManagerOriginal.class);
        // The list and adapter are created on the first response and reused afterwards, so the
        // adapter keeps pointing at the same plans list.
        if (plans == null) {
            plans = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new PlanApproveAdapter(getActivity(), plans);
            setListAdapter(adapter);
        }
        // With paging on, page 1 replaces the current rows and later pages append. Loading page 1
        // then page 2 of 10 rows each leaves 20 plans, and a new page 1 brings it back to 10.
        if (isPaging() && getCurrentPage() == 1) {
            plans.clear();
        }
        plans.addAll(original.getRows());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The click position is one ahead of the adapter index, so row position 1 reads the first
        // plan.
        selectedPlan = adapter.getItem(position - 1);
        if (selectedPlan != null) {
            selectedId = selectedPlan.getId();
            // isAdded stops a quick second tap from showing the same dialog instance twice.
            if (!choiceDialog.isAdded()) {
                choiceDialog.show(fragmentManager, "");
                super.onListItemClick(l, v, position, id);
            }
        }
    }

    /**
     * checkResult 0 publishes the plan with the agree text, and 1 sends it back with the reject
     * text. The plan id from the last row click goes in as mainid.
     */
    protected void submitCheck(int checkResult) {
        MyUtils.showProgressDialog(getActivity());
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/planAndAssessInCloud/standard/basicManager/rPlanCheckSub/check.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        if (checkResult == 0) {
            params.put("recStatus", "publish");
            params.put("contentDesc", agreeText);
        }
        if (1 == checkResult) {
            params.put("recStatus", "backnew");
            params.put("contentDesc", againstText);
        }
        params.put("mainid", selectedId);
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    // The progress dialog is dismissed first so it closes whatever the response
                    // holds; the error callback does the same.
                    MyUtils.dismissProgressDialog();
                    SuccessMessage result = new Gson().fromJson(response, SuccessMessage.class);
                    if (result != null && result.getResult() != null) {
                        String code = result.getResult();
                        // Result "0" means failure. Result "1" means success, which shows a toast,
                        // calls reduce(2) on HintNumber and reloads the list from the top.
                        if (code.equals("0")) {
                            ToastUtil.show(R.string.failure_operation);
                        } else if (code.equals("1")) {
                            ToastUtil.show(R.string.success_operation);
                            HintNumber.newInstance(getActivity()).reduce(2);
                            refreshFromTop();
                        }
                    } else {
                        ToastUtil.show(R.string.failure_operation);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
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

    public static PlanApproveListFragment newInstance(int type) {
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_TYPE, type);
        PlanApproveListFragment planApproveListFragment = new PlanApproveListFragment();
        planApproveListFragment.setArguments(arguments);
        return planApproveListFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        // A missing extra defaults to 0 and is therefore submitted as an agree.
                        int checkResult = data.getIntExtra("com.velvenor.managesystem.ui.EXTRA_RESULT", 0);
                        // Result 2 opens the detail screen for selectedPlan under the key
                        // PlanApproveDetailActivity reads; any other value is submitted as a
                        // check.
                        if (2 == checkResult) {
                            Intent intent = new Intent(getActivity(), PlanApproveDetailActivity.class);
                            intent.putExtra("com.velvenor.managesystem.ui.PlanApproveDetailFragment.EXTRA_CONTENT", selectedPlan);
                            startActivity(intent);
                        } else {
                            submitCheck(checkResult);
                        }
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
