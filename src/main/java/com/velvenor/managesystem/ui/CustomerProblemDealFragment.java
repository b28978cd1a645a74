/*
 * Shows and edits one handling record for a customer complaint or fault, either a new draft or an
 * existing record passed in the arguments. newInstance packs the record, the complaint id and the
 * main status into arguments. onCreate reads them into the deal fields and picks a dealState,
 * which onCreateOptionsMenu turns into visible menu items. onCreateView binds the views, and
 * fillViews fills them, locks finished records and wires up the cost sum, the person picker, the
 * time picker and the fittings screen. Menu actions post to the server; save and submit send the
 * form as one JSON string, and submit then posts the id to a second endpoint before the activity
 * finishes with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerProblemDeal;
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the inherited mCurrentUser and mActivity; results from the person picker and the time
 * picker come back through onActivityResult.
 */
public class CustomerProblemDealFragment extends BaseFragment {
    /**
     * Action codes passed to saveDeal. actionSave and actionSaveDraft share the value 2, so a save
     * chosen from the menu matches the actionSaveDraft check in the response handler.
     */
    private final int actionNone = 0;
    private final int actionCreate = 1;
    private final int actionSave = 2;
    private final int actionSaveDraft = 2;
    private final int actionSubmit = 3;

    // which menu items are shown, derived from the deal's status and the main record's status
    private final int statusDraft = 0;
    /**
     * statusDraft (0) is used only when no record was passed in; the other values are derived in
     * onCreate.
     */
    private final int statusNew = 1;
    private final int statusDealing = 2;
    private final int statusDealed = 3;
    /**
     * statusOther covers every case not matched in onCreate, and onCreateOptionsMenu makes no item
     * visible for it.
     */
    private final int statusOther = 4;

    /**
     * Record from the arguments; null means a new draft, and both onCreate and fillViews branch on
     * that.
     */
    private CustomerProblemDeal deal;
    private String complainFaultId;
    /**
     * Set once in onCreate from the status constants and read only by onCreateOptionsMenu.
     */
    private int dealState;
    private String mainStatus;
    private String dealId;
    /**
     * These values are what saveDeal sends. dealManName and dealManId change when a person is
     * picked, and dealTime changes when a time is picked, both through onActivityResult.
     */
    private String dealManName;
    private String dealManId;
    private String dealTime;
    /**
     * "T" or "F". fillViews uses it to set the checkbox, but saveDeal reads the checkbox rather
     * than this field.
     */
    private String ifEnd;
    @BindView(R.id.et_dealDesc)
    MultiLinesViewNew etDealDesc;
    @BindView(R.id.cb_ifEnd)
    CheckLineView cbIfEnd;
    @BindView(R.id.tv_dealManName)
    SingleLineViewNew tvDealManName;
    @BindView(R.id.tv_dealTime)
    SingleLineViewNew tvDealTime;
    @BindView(R.id.et_dealHours)
    SingleLineViewNew etDealHours;
    @BindView(R.id.et_laborCosts)
    SingleLineViewNew etLaborCosts;
    @BindView(R.id.et_fittingCosts)
    SingleLineViewNew etFittingCosts;
    @BindView(R.id.et_totalCosts)
    SingleLineViewNew etTotalCosts;
    @BindView(R.id.tv_fittingUsed)
    TextView tvFittingUsed;
    @BindView(R.id.et_remark)
    MultiLinesViewNew etRemark;
    @BindView(R.id.tv_titleRight)
    SingleLineViewNew tvDataStatus;
    @BindView(R.id.tv_submitTime)
    SingleLineViewNew tvSubmitTime;
    @BindView(R.id.tv_regStaffName)
    SingleLineViewNew tvRegStaffName;
    @BindView(R.id.tv_regDate)
    SingleLineViewNew tvRegDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.customer_problem_deal);
        // Argument keys must match those written in newInstance; the main status key carries the
        // list fragment's prefix.
        deal = (CustomerProblemDeal) getArguments()
                .getSerializable("com.velvenor.managesystem.ui.CustomerProblemDealFragment.EXTRA_CONTENT");
        complainFaultId = getArguments().getString("com.velvenor.managesystem.ui.CustomerProblemDealFragment.EXTRA_COMPLAINFAULTID");
        mainStatus = getArguments().getString("com.velvenor.managesystem.ui.CustomerProblemListFragment.EXTRA_MAINSTATUS");
        // A null record starts a draft: a random UUID becomes the id sent on save, the current
        // user becomes the handler, the current time becomes the deal time, and ifEnd defaults to
        // "F".
        if (deal == null) {
            dealState = statusDraft;
            dealId = UUID.randomUUID().toString();
            dealManName = mCurrentUser.getRealName();
            dealManId = mCurrentUser.getJobNumber();
            dealTime = MyDateUtil.formatDateTime(new Date());
            ifEnd = "F";
        } else {
            dealId = deal.getId();
            dealManName = deal.getDealManName();
            dealManId = deal.getDealManId();
            dealTime = deal.getDealTime();
            ifEnd = deal.getIfEnd();
            String dataStatus = deal.getDataStatus();
            // Checks ignore case. "dealing" and "dealed" only count while the main record is
            // neither dealed nor visited; for example, data status "dealing" with main status
            // "dealed" falls to statusOther, as does any unmatched data status.
            if ("new".equalsIgnoreCase(dataStatus)) {
                dealState = statusNew;
            } else if ("dealing".equalsIgnoreCase(dataStatus)
                    && !"dealed".equalsIgnoreCase(mainStatus)
                    && !"visited".equalsIgnoreCase(mainStatus)) {
                dealState = statusDealing;
            } else if ("dealed".equalsIgnoreCase(dataStatus)
                    && !"dealed".equalsIgnoreCase(mainStatus)
                    && !"visited".equalsIgnoreCase(mainStatus)) {
                dealState = statusDealed;
            } else {
                dealState = statusOther;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only the indices listed for each state are set visible here, and the others keep
        // whatever the menu resource gives them. statusDealing and statusDealed both reveal index
        // 3 alone.
        inflater.inflate(R.menu.customer_deal, menu);
        switch (dealState) {
            case statusDraft:
                menu.getItem(0).setVisible(true);
                menu.getItem(1).setVisible(true);
                break;
            case statusNew:
                menu.getItem(0).setVisible(true);
                menu.getItem(1).setVisible(true);
                menu.getItem(2).setVisible(true);
                break;
            case statusDealing:
                menu.getItem(3).setVisible(true);
                break;
            case statusDealed:
                menu.getItem(3).setVisible(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            // Save and submit both require a non-empty handling description; otherwise a toast is
            // shown and nothing is sent.
            case R.id.menu_item_save:
                if (!TextUtils.isEmpty(etDealDesc.getTextContent())) {
                    saveDeal(actionSave);
                } else {
                    ToastUtil.show("请填写处理情况");
                }
                break;
            case R.id.menu_item_submit:
                if (!TextUtils.isEmpty(etDealDesc.getTextContent())) {
                    saveDeal(actionSubmit);
                } else {
                    ToastUtil.show("请填写处理情况");
                }
                break;
            // Delete and recover send only the deal id, and newResponseListener closes the screen
            // on success.
            case R.id.menu_item_delete:
                String url = ApiConst.getAbsoluteUrl("/velvenorUI/customerRelationship/standard/customer/rComplainFaultDealSub/delForAndriod.ht");
                postIdRequest(url);
                break;
            case R.id.menu_item_recover:
                String url1 = ApiConst.getAbsoluteUrl("/velvenorUI/customerRelationship/standard/customer/rComplainFaultDealSub/selfBack.ht");
                postIdRequest(url1);
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    /**
     * Shows the loading indicator before posting, and the listener dismisses it on response. Used
     * for delete, for recover and for the second step of submit.
     */
    private void postIdRequest(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("id", dealId);
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params, newResponseListener());
    }

    /**
     * Collects the form into one map, serialises it with JSONObject and posts it as the single
     * parameter "json". The action decides what follows a server result of "1": a save finishes
     * the activity, while a submit chains postIdRequest to the submit endpoint, and only that
     * second response finishes it.
     */
    private void saveDeal(final int action) {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/customerRelationship/standard/customer/rComplainFaultDealSub/saveForAndriod.ht");
        Map<String, String> p = new HashMap<>();
        p.put("complainFaultId", complainFaultId);
        p.put("id", dealId);
        p.put("dealDesc", etDealDesc.getTextContent());
        // ifEnd is read from the checkbox at send time, so a toggle needs no separate state.
        if (cbIfEnd.getCbCheck().isChecked()) {
            p.put("ifEnd", "T");
        } else {
            p.put("ifEnd", "F");
        }
        p.put("dealManId", dealManId);
        p.put("dealManName", dealManName);
        p.put("dealTime", dealTime);
        p.put("dealHours", etDealHours.getTextContent());
        p.put("laborCosts", etLaborCosts.getTextContent());
        p.put("fittingCosts", etFittingCosts.getTextContent());
        p.put("totalCosts", etTotalCosts.getTextContent());
        p.put("remark", etRemark.getTextContent());
        Map<String, String> params = new HashMap<>();
        JSONObject obj = new JSONObject(p);
        params.put("json", obj.toString());
        MyUtils.showLoading(getActivity());
        VolleyResponse response = new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoading();
                try {
                    // A response that fails to parse, or a null result that makes equals throw,
                    // lands in the catch and shows the failure toast.
                    SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                    if (message.getResult().equals("1")) {
                        if (actionSaveDraft == action) {
                            ToastUtil.showRes(R.string.success_operation);
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                        // Loading was dismissed above, and postIdRequest shows it again for the
                        // submit call.
                        if (actionSubmit == action) {
                            String url1 = ApiConst.getAbsoluteUrl("/velvenorUI/customerRelationship/standard/customer/rComplainFaultDealSub/dealSubSubmit.ht");
                            postIdRequest(url1);
                        }
                    } else {
                        ToastUtil.showRes(R.string.failure_operation);
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.showRes(R.string.failure_operation);
                }
            }
            @Override
            public void onVolleyError(VolleyError volleyError) {
            }
        };
        mActivity.volleyPost(url, params, response);
    }

    /**
     * Builds a fresh listener per request. It dismisses loading; on result "1" it shows success,
     * sets RESULT_OK and finishes the host activity; on any other result or exception it shows the
     * failure toast.
     */
    private VolleyResponse newResponseListener() {
        return new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoading();
                try {
                    SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                    if (message.getResult().equals("1")) {
                        ToastUtil.showRes(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtil.showRes(R.string.failure_operation);
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.showRes(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle b) {
        View v = inflater.inflate(R.layout.fragment_customer_problem_deal, parent, false);
        // Binding must come before fillViews, which uses every bound field.
        ButterKnife.bind(this, v);
        etTotalCosts.getViewTitle().setTextColor(getResources().getColor(R.color.chocolate));
        fillViews();
        return v;
    }

    /**
     * Fills the form either from the record or from the draft defaults set in onCreate, then
     * attaches the listeners in both cases.
     */
    private void fillViews() {
        if (deal != null) {
            etDealDesc.setTextContent(deal.getDealDesc());
            if ("T".equalsIgnoreCase(ifEnd)) {
                cbIfEnd.getCbCheck().setChecked(true);
            } else {
                cbIfEnd.getCbCheck().setChecked(false);
            }
            tvDealManName.setTextContent(deal.getDealManName());
            tvDealTime.setTextContent(deal.getDealTime());
            etDealHours.setTextContent(deal.getDealHours());
            etLaborCosts.setTextContent(deal.getLaborCosts());
            etFittingCosts.setTextContent(deal.getFittingCosts());
            etTotalCosts.setTextContent(deal.getTotalCosts());
            etRemark.setTextContent(deal.getRemark());
            tvDataStatus.setTextContent(DataStatus.getDataStatusName(deal.getDataStatus()));
            tvSubmitTime.setTextContent(deal.getSubmitTime());
            tvRegStaffName.setTextContent(deal.getRegStaffName());
            tvRegDate.setTextContent(MyDateUtil.formatDate(MyDateUtil.parseDate(deal.getRegDate())));
            // Inputs are locked only when both the record's data status and mainStatus are dealed,
            // dealing or visited; tvFittingUsed stays clickable.
            if (("dealed".equalsIgnoreCase(deal.getDataStatus())
                    || "visited".equalsIgnoreCase(deal.getDataStatus())
                    || "dealing".equalsIgnoreCase(deal.getDataStatus()))
                    && ("dealed".equalsIgnoreCase(mainStatus)
                    || "dealing".equalsIgnoreCase(mainStatus)
                    || "visited".equalsIgnoreCase(mainStatus))) {
                etDealDesc.setInputEnabled(false);
                cbIfEnd.getCbCheck().setEnabled(false);
                tvDealManName.setInputEnabled(false);
                tvDealTime.setInputEnabled(false);
                etDealHours.setInputEnabled(false);
                etLaborCosts.setInputEnabled(false);
                etFittingCosts.setInputEnabled(false);
                etTotalCosts.setInputEnabled(false);
                etRemark.setInputEnabled(false);
            }
        }
        // For a draft, shows the handler and time chosen in onCreate and hides the fittings link,
        // since deal is null and would be the extra passed to that screen.
        if (deal == null) {
            tvDealManName.setTextContent(dealManName);
            tvDealTime.setTextContent(dealTime);
            tvDataStatus.setTextContent(getString(R.string.draft));
            tvRegStaffName.setTextContent(mCurrentUser.getRealName());
            tvRegDate.setTextContent(MyDateUtil.formatDate(new Date()));
            tvFittingUsed.setVisibility(View.GONE);
        }
        // The watchers are added after the fields are filled, so filling them does not recompute
        // the total. Each of the two fields gets its own watcher, and each watcher sums both
        // fields.
        etLaborCosts.getTvContent().addTextChangedListener(createCostWatcher());
        etFittingCosts.getTvContent().addTextChangedListener(createCostWatcher());
        tvDealManName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is handled in onActivityResult, which sets the handler's name and
                // id.
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, 0);
            }
        });
        tvDealTime.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
        tvFittingUsed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 has no branch in onActivityResult beyond the super call.
                Intent intent = new Intent(getActivity(), FittingUsedListActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.CustomerProblemDealListFragment.EXTRA_CONTENT", deal);
                intent.putExtra("com.velvenor.managesystem.ui.CustomerProblemListFragment.EXTRA_MAINSTATUS", mainStatus);
                startActivityForResult(intent, 2);
            }
        });
    }

    /**
     * Recomputes the total on any change by re-reading both fields, with empty counting as 0. For
     * example, labor "12.5" with an empty fitting field gives "12.5", and "3" plus "4" gives "7.0"
     * because %s prints the double. Non-numeric text throws NumberFormatException, which is caught
     * and leaves the total as it was.
     */
    private TextWatcher createCostWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    double laborCost;
                    if (!TextUtils.isEmpty(etLaborCosts.getTextContent())) {
                        laborCost = Double.parseDouble(etLaborCosts.getTextContent());
                    } else {
                        laborCost = 0;
                    }
                    double fittingCost;
                    if (!TextUtils.isEmpty(etFittingCosts.getTextContent())) {
                        fittingCost = Double.parseDouble(etFittingCosts.getTextContent());
                    } else {
                        fittingCost = 0;
                    }
                    double totalCost = laborCost + fittingCost;
                    etTotalCosts.setTextContent(String.format("%s", totalCost));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Opens the dialog at the current dealTime, with this fragment as target and request code 1,
     * which onActivityResult uses to update dealTime.
     */
    private void showTimePicker() {
        Date date = MyDateUtil.parseDate(dealTime);
        DialogFragment dialog = BaseTimeDialogFragment.newInstance(date);
        FragmentManager fm = getFragmentManager();
        dialog.setTargetFragment(CustomerProblemDealFragment.this, 1);
        dialog.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely, including the super call.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // The picked person supplies both the displayed name and the job number sent as
                // dealManId.
                CustomerDialog customer = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                dealManName = customer.getName();
                dealManId = customer.getJobNo();
                tvDealManName.setTextContent(dealManName);
            }
            if (requestCode == 1) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                // Stored in the same formatted form that onCreate uses for a draft, so
                // showTimePicker and saveDeal read it back as text.
                dealTime = MyDateUtil.formatDateTime(date);
                tvDealTime.setTextContent(dealTime);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Pass null content to start a new draft; id is sent as complainFaultId on every save.
     */
    public static CustomerProblemDealFragment newInstance(CustomerProblemDeal content, String id,
                                                          String mainStatus) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.CustomerProblemDealFragment.EXTRA_CONTENT", content);
        args.putString("com.velvenor.managesystem.ui.CustomerProblemDealFragment.EXTRA_COMPLAINFAULTID", id);
        args.putString("com.velvenor.managesystem.ui.CustomerProblemListFragment.EXTRA_MAINSTATUS", mainStatus);
        CustomerProblemDealFragment fragment = new CustomerProblemDealFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
