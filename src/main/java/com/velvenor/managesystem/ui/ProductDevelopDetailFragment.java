/*
 * Shows and edits one product development expense record, either passed in as an argument or
 * started as a new one. bindData picks an edit mode from the record's status, and the options menu
 * reads that mode to offer save/submit/delete or withdraw. Text watchers on the input fields
 * recompute the sales margin and a cost percentage on every change. Picker dialogs and activities
 * report back through request codes in onActivityResult, which can fetch a planned quantity and a
 * unit price from the server. Save, submit, withdraw and delete are posted through the host
 * activity's volleyPost, and a successful response finishes the activity with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseMonthTimeDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.NumberOriginal;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;
import com.velvenor.managesystem.entity.ProductSalesOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

/**
 * Handles the picker image buttons' clicks itself; the request code given to each picker or
 * confirmation dialog selects the matching branch in onActivityResult.
 */
public class ProductDevelopDetailFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the record and onCreate reads it back.
     */
    private static final String EXTRA_CONTENT =
            "com.velvenor.managesystem.ui.ProductDevelopDetailFragment.EXTRA_CONTENT";
    private TextView monthView, customerView, productTypeView, productNameView, marginView;
    private TextView dataStatusView, staffNameView, salesManView, registerTimeView, ifRealView, monthDiffView;
    private ImageView ifRealButton, monthButton, customerButton, productTypeButton, salesManButton;
    private EditText marketNameEdit, estimateSalesEdit, actualSalesEdit, activityCostEdit, developCostEdit, increaseCostEdit, realMoneyEdit, unitPriceEdit, planMoneyEdit, commentsEdit;
    /**
     * dataStatus is the status value sent with a save: "new" for new records and drafts, "newback"
     * for returned ones, and left "" otherwise. The three ids are also sent with a save, with null
     * sent as "".
     */
    private String dataStatus = "", customerId = "", productKindId, productId = "";
    /**
     * The record being edited; null means a new record, and many branches test this.
     */
    private ProductSalesOriginal.ProductSalesContent salesContent;
    private CurrentUser currentUser;
    private BaseVolleyActivity volleyActivity;
    /**
     * 1 = new record, 2 = draft or returned, 3 = submitted. Any other status leaves it at 0, and
     * then onCreateOptionsMenu inflates no menu at all.
     */
    protected int editMode;
    /**
     * ifRealData is the "T"/"F" code that chooses the percentage's denominator and is sent on
     * save; ifRealText is its shown label. customerName and productName gate the plan-data and
     * price lookups.
     */
    private String customerName = "", productName = "", dataId = "", ifRealData = "F", ifRealText = "是", salesManName = "", salesManId = "", percentText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true);
        BaseVolleyActivity activity = (BaseVolleyActivity) getActivity();
        ActionBar actionBar;
        if (activity != null) {
            actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                // The Up arrow is shown only when the manifest declares a parent activity for the
                // host.
                if (NavUtils.getParentActivityName(activity) != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                actionBar.setTitle(R.string.productDevelop);
            }
        }
        // Requires the arguments bundle set by newInstance; a null value stored there means a new
        // record.
        salesContent = (ProductSalesOriginal.ProductSalesContent) getArguments().getSerializable(EXTRA_CONTENT);
        // The host must be a BaseVolleyActivity, because every network call in this fragment goes
        // through its volleyPost.
        volleyActivity = (BaseVolleyActivity) getActivity();
        // Supplies the names, job number and member code used for defaults, permission checks and
        // requests.
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_productdevelop_detail, container, false);
        // Views are bound first so the dynamic configuration can act on the inflated tree.
        // bindData runs last, so the record's values are written after that configuration.
        bindViews(v);
        DynamicConfigLab.get(volleyActivity, getString(R.string.module_developExpenseEecord)).applyConfig(v);
        DynamicConfigLab.get(volleyActivity, getString(R.string.module_developExpenseEecord)).applyExtraConfig(v);
        bindData();
        return v;
    }

    /**
     * Looks up every widget and attaches listeners. The six watchers are separate instances, but
     * each recomputes from all fields, so a change in any watched field refreshes both derived
     * views.
     */
    private void bindViews(View v) {
        monthView = (TextView) v.findViewById(R.id.tv_month);
        monthButton = (ImageView) v.findViewById(R.id.ib_month);
        marketNameEdit = (EditText) v.findViewById(R.id.et_marketName);
        customerView = (TextView) v.findViewById(R.id.tv_customer);
        customerButton = (ImageView) v.findViewById(R.id.ib_customer);
        productTypeView = (TextView) v.findViewById(R.id.tv_productType);
        productTypeButton = (ImageView) v.findViewById(R.id.ib_productType);
        productNameView = (TextView) v.findViewById(R.id.tv_product_name);
        estimateSalesEdit = (EditText) v.findViewById(R.id.et_estimateSales);
        actualSalesEdit = (EditText) v.findViewById(R.id.et_actualSales);
        marginView = (TextView) v.findViewById(R.id.tv_margin);
        dataStatusView = (TextView) v.findViewById(R.id.tv_titleRight);
        staffNameView = (TextView) v.findViewById(R.id.tv_staffName);
        salesManView = (TextView) v.findViewById(R.id.tv_salesman);
        salesManButton = (ImageView) v.findViewById(R.id.ib_salesMan);
        registerTimeView = (TextView) v.findViewById(R.id.tv_registerTime);
        unitPriceEdit = (EditText) v.findViewById(R.id.et_unitPrice);
        planMoneyEdit = (EditText) v.findViewById(R.id.et_planMoney);
        ifRealView = (TextView) v.findViewById(R.id.tv_ifReal);
        ifRealButton = (ImageView) v.findViewById(R.id.ib_ifReal);
        realMoneyEdit = (EditText) v.findViewById(R.id.et_realMoney);
        activityCostEdit = (EditText) v.findViewById(R.id.et_activity_cost);
        increaseCostEdit = (EditText) v.findViewById(R.id.et_increase_cost);
        developCostEdit = (EditText) v.findViewById(R.id.et_develop_cost);
        monthDiffView = (TextView) v.findViewById(R.id.tv_month_diff);
        commentsEdit = (EditText) v.findViewById(R.id.et_comments);
        monthButton.setOnClickListener(this);
        customerButton.setOnClickListener(this);
        productTypeButton.setOnClickListener(this);
        ifRealButton.setOnClickListener(this);
        salesManButton.setOnClickListener(this);
        // Setting text from code also fires these watchers. In bindData, the stored margin is
        // overwritten by the later plan money, real-data, real money and increase cost fills. The
        // month diff is set after all of them, so its stored value stays.
        estimateSalesEdit.addTextChangedListener(createMarginWatcher());
        actualSalesEdit.addTextChangedListener(createMarginWatcher());
        increaseCostEdit.addTextChangedListener(createMarginWatcher());
        planMoneyEdit.addTextChangedListener(createMarginWatcher());
        realMoneyEdit.addTextChangedListener(createMarginWatcher());
        // The label view is watched so that choosing a different real-data flag (request code 6)
        // recomputes the percentage with the other denominator.
        ifRealView.addTextChangedListener(createMarginWatcher());
    }

    /**
     * Splits into new-record defaults and loading an existing record, then fills the views. The
     * options menu depends on the editMode chosen here.
     */
    private void bindData() {
        if (salesContent == null) {
            // A new record gets its id generated on the device, so the first save and any later
            // submit refer to the same id. The salesman defaults to the current user, identified
            // by job number.
            editMode = 1;
            dataStatus = "new";
            ifRealData = "T";
            ifRealText = "是";
            salesManName = currentUser.getRealName();
            salesManId = currentUser.getJobNumber();
            dataId = UUID.randomUUID().toString();
        } else {
            // An existing record keeps its server id, so save and status calls update it rather
            // than create a new one.
            dataId = salesContent.getId();
            ifRealData = salesContent.getIfRealData();
            // Any flag other than "T" or "F" leaves ifRealText at its previous value.
            if ("T".equals(ifRealData)) {
                ifRealText = "是";
            } else if ("F".equals(ifRealData)) {
                ifRealText = "否";
            }
            String status = salesContent.getDataStatus();
            // getDataStatus must not be null here, since equals is called on it.
            if (status.equals("已提交")) {
                editMode = 3;
            }
            // Drafts and returned records are both editable (mode 2). dataStatus keeps the
            // difference, so a save does not change which of the two the record is.
            if (status.equals("退回修改") || status.equals("草稿")) {
                editMode = 2;
                if (status.equals("退回修改")) {
                    dataStatus = "newback";
                }
                if (status.equals("草稿")) {
                    dataStatus = "new";
                }
            }
        }
        // Names and ids are copied into fields so that save, the lookup conditions and the picker
        // branches see the loaded values before anything is picked again.
        if (salesContent != null) {
            productName = salesContent.getProduct();
            customerName = salesContent.getCustomer();
            customerId = salesContent.getCustomerId();
            productId = salesContent.getProductId();
            productKindId = salesContent.getProductKindId();
            salesManName = salesContent.getSalesManName();
            salesManId = salesContent.getSalesManId();
            // An empty month stays empty, so the save check asks for it; other empty values are
            // shown as a single space.
            if (!TextUtils.isEmpty(salesContent.getInMonth())) {
                monthView.setText(salesContent.getInMonth());
            } else {
                monthView.setText("");
            }
            marketNameEdit.setText(salesContent.getMarketend());
            // saveData reads the view text, so a placeholder space shown here is also what gets
            // sent for the customer or product kind.
            if (!TextUtils.isEmpty(salesContent.getCustomer())) {
                customerView.setText(salesContent.getCustomer());
            } else {
                customerView.setText(" ");
            }
            if (!TextUtils.isEmpty(salesContent.getProductKind())) {
                productTypeView.setText(salesContent.getProductKind());
            } else {
                productTypeView.setText(" ");
            }
            productNameView.setText(salesContent.getProduct());
            estimateSalesEdit.setText(salesContent.getPlanData());
            actualSalesEdit.setText(salesContent.getRealData());
            marginView.setText(salesContent.getDifferent());
            dataStatusView.setText(salesContent.getDataStatus());
            staffNameView.setText(salesContent.getRegStaffName());
            salesManView.setText(salesContent.getSalesManName());
            registerTimeView.setText(salesContent.getRegDate());
            unitPriceEdit.setText(salesContent.getReceiptPrice());
            planMoneyEdit.setText(salesContent.getPlanMoney());
            // Existing records take the flag label from string resources rather than from
            // ifRealText.
            if ("T".equals(ifRealData)) {
                ifRealView.setText(R.string.isTrue);
            } else if ("F".equals(ifRealData)) {
                ifRealView.setText(R.string.isFalse);
            }
            realMoneyEdit.setText(salesContent.getRealMoney());
            activityCostEdit.setText(salesContent.getActivityCost());
            increaseCostEdit.setText(salesContent.getIncreaseCost());
            developCostEdit.setText(salesContent.getDevelopCost());
            monthDiffView.setText(salesContent.getMonthDiff());
            commentsEdit.setText(salesContent.getComments());
            // Submitted records are read-only. Hiding the picker buttons means onClick cannot be
            // reached, and disabling the edits stops the watchers from running on user input. This
            // matches mode 3, whose only menu action is withdraw.
            if ("已提交".equals(salesContent.getDataStatus())) {
                monthButton.setVisibility(View.GONE);
                customerButton.setVisibility(View.GONE);
                productTypeButton.setVisibility(View.GONE);
                ifRealButton.setVisibility(View.GONE);
                salesManButton.setVisibility(View.GONE);
                marketNameEdit.setEnabled(false);
                estimateSalesEdit.setEnabled(false);
                actualSalesEdit.setEnabled(false);
                unitPriceEdit.setEnabled(false);
                planMoneyEdit.setEnabled(false);
                estimateSalesEdit.setEnabled(false);
                actualSalesEdit.setEnabled(false);
                realMoneyEdit.setEnabled(false);
                activityCostEdit.setEnabled(false);
                increaseCostEdit.setEnabled(false);
                developCostEdit.setEnabled(false);
                commentsEdit.setEnabled(false);
            }
        } else {
            // Both branches show ifRealText. For a new record the flag was just set to "T", so its
            // label is shown.
            if ("T".equals(ifRealData)) {
                ifRealView.setText(ifRealText);
            } else if ("F".equals(ifRealData)) {
                ifRealView.setText(ifRealText);
            }
            // Status, registering staff, salesman and registration date are shown for display;
            // saveData does not send staff name or registration date.
            dataStatusView.setText(R.string.draft);
            staffNameView.setText(currentUser.getRealName());
            salesManView.setText(currentUser.getRealName());
            registerTimeView.setText(MyDateUtil.format(new Date(), "yyyy-MM-dd"));
        }
    }

    /**
     * Builds a watcher that reads all inputs afresh on each change, whichever field fired it.
     * Example: estimate 120 and actual 100 give a margin of 20. With flag "T", increase cost 50
     * and real money 200, the percentage is 50/200*100, shown as "25.00%". With flag "F", plan
     * money is the denominator instead.
     */
    public TextWatcher createMarginWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Sales quantities are parsed as int, so text such as "1.5" throws
                    // NumberFormatException and the whole recalculation is skipped. Money fields
                    // are parsed as double. An empty field counts as 0.
                    int estimateSales = 0, actualSales = 0;
                    double increaseCost = 0, planMoney = 0, realMoney = 0, monthDiffNumber = 0;

                    if (!TextUtils.isEmpty(estimateSalesEdit.getText().toString())) {
                        estimateSales = Integer.parseInt(estimateSalesEdit.getText().toString());
                    }
                    if (!TextUtils.isEmpty(actualSalesEdit.getText().toString())) {
                        actualSales = Integer.parseInt(actualSalesEdit.getText().toString());
                    }
                    if (!TextUtils.isEmpty(increaseCostEdit.getText().toString())) {
                        increaseCost = Double.parseDouble(increaseCostEdit.getText().toString());
                    }
                    if (!TextUtils.isEmpty(planMoneyEdit.getText().toString())) {
                        planMoney = Double.parseDouble(planMoneyEdit.getText().toString());
                    }
                    if (!TextUtils.isEmpty(realMoneyEdit.getText().toString())) {
                        realMoney = Double.parseDouble(realMoneyEdit.getText().toString());
                    }
                    // Margin is estimate minus actual, so it is negative when actual sales exceed
                    // the estimate.
                    int margin = estimateSales - actualSales;
                    String marginText = String.valueOf(margin);
                    marginView.setText(marginText);

                    // The percentage is computed only when both the increase cost and the chosen
                    // denominator field have text. Otherwise it stays 0 and shows "0.00%".
                    if ("T".equals(ifRealData)) {
                        if (!TextUtils.isEmpty(increaseCostEdit.getText().toString()) && !TextUtils.isEmpty(realMoneyEdit.getText().toString())) {
                            monthDiffNumber = (increaseCost / realMoney) * 100;
                        }
                    } else if ("F".equals(ifRealData)) {
                        if (!TextUtils.isEmpty(increaseCostEdit.getText().toString()) && !TextUtils.isEmpty(planMoneyEdit.getText().toString())) {
                            monthDiffNumber = (increaseCost / planMoney) * 100;
                        }
                    }
                    // Always two decimals; for example, 1/3*100 is shown as "33.33".
                    DecimalFormat df = new DecimalFormat("0.00");
                    percentText = df.format(monthDiffNumber);
                    monthDiffView.setText(percentText + "%");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The retitling by index relies on the item order in each menu resource. In mode 1, item 1
        // is the submit item, relabelled as save-and-submit.
        switch (editMode) {
            case 1:/*新建状态：提交*/
                inflater.inflate(R.menu.menu_save_submit, menu);
                menu.getItem(1).setTitle(R.string.saveAndSubmit);
                break;
            case 2:/*草稿和退回修改*/
                inflater.inflate(R.menu.menu_save_submit_delete, menu);
                menu.getItem(0).setTitle(R.string.save);
                menu.getItem(1).setTitle(R.string.submit);
                break;
            case 3:/*已提交状态：收回编辑*/
                inflater.inflate(R.menu.menu_stop, menu);
                menu.getItem(0).setTitle(R.string.reback_edit);
                break;
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each action checks its preconditions and shows a toast instead when they fail.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_save:
                // The month is the only field required before a save. The code 9 passed to
                // saveData makes the response finish the activity.
                if (TextUtils.isEmpty(monthView.getText().toString())) {
                    ToastUtil.show(R.string.notComplete);
                } else {
                    saveData(9);
                }
                break;
            case R.id.menu_item_submit:
                // An existing record may be submitted only by its registering staff, compared by
                // real name, and only while it is a draft or returned. submitData sends just the
                // id, so edits made on screen are not saved first.
                if (salesContent != null) {
                    if (!salesContent.getRegStaffName().equals(currentUser.getRealName())) {
                        ToastUtil.show(R.string.regName_submit);
                    } else if (!salesContent.getDataStatus().equals("草稿") && !salesContent.getDataStatus().equals("退回修改")) {
                        ToastUtil.show(R.string.newOrback);
                    } else {
                        submitData();
                    }
                } else {
                    // A new record must be saved before it can be submitted. The confirmation
                    // dialog returns code 8, onActivityResult then saves with id 8, and the save
                    // response chains submitData.
                    if (TextUtils.isEmpty(monthView.getText().toString())) {
                        ToastUtil.show(R.string.notComplete);
                    } else {
                        showCannotEditDialog(8);
                    }
                }
                break;
            case R.id.menu_item_delete:
                // Deleting has the same owner and status checks as submitting. The confirmation
                // returns code 5, which calls deleteData.
                if (!salesContent.getRegStaffName().equals(currentUser.getRealName())) {
                    ToastUtil.show(R.string.onlyRegisterDelete);
                } else if (!salesContent.getDataStatus().equals("草稿") && !salesContent.getDataStatus().equals("退回修改")) {
                    ToastUtil.show(R.string.onlyNewOrBackDelete);
                } else {
                    BaseConfirmDialogFragment dialogFragment = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    dialogFragment.setTargetFragment(ProductDevelopDetailFragment.this, 5);
                    dialogFragment.show(fm, "");
                }
                break;
            case R.id.menu_item_stop:
                // Withdrawal is allowed only to the creator and only for a record in the "已提交"
                // status.
                if (!salesContent.getRegStaffName().equals(currentUser.getRealName())) {
                    ToastUtil.show(R.string.onlyCreaterBack);
                } else {
                    if (salesContent.getDataStatus().equals("已提交")) {
                        requestReturnEdit();
                    } else {
                        ToastUtil.show(R.string.onlyNewOrBackEdit);
                    }
                }
                break;
            default:
                break;
        }
        // Returns the superclass result even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a confirmation dialog built from the cannotEdit and hintMessage strings. Its result
     * returns through onActivityResult with the given code.
     */
    private void showCannotEditDialog(int code) {/*显示无法编辑对话框*/
        DialogFragment dialogFragment = BaseConfirmDialogFragment.newInstance(R.string.cannotEdit, R.string.hintMessage);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        dialogFragment.setTargetFragment(ProductDevelopDetailFragment.this, code);
        dialogFragment.show(fm, "");
    }

    /**
     * Sends the current text of every view, including placeholder spaces and the derived margin
     * and percentage strings. id is only passed on to the response handler: 9 finishes after
     * saving, 8 then submits. The progress dialog is dismissed in the response handler.
     */
    private void saveData(final int id) {
        String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/products/rProductExpense/save_andriod.ht");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", dataId);
        map.put("inMonth", monthView.getText().toString());
        map.put("marketend", marketNameEdit.getText().toString());
        map.put("customer", customerView.getText().toString());
        map.put("productKind", productTypeView.getText().toString());
        map.put("product", productNameView.getText().toString());
        map.put("receiptPrice", unitPriceEdit.getText().toString());
        map.put("planMoney", planMoneyEdit.getText().toString());
        map.put("ifRealData", ifRealData);
        map.put("planData", estimateSalesEdit.getText().toString());
        map.put("realData", actualSalesEdit.getText().toString());
        map.put("realMoney", realMoneyEdit.getText().toString());
        map.put("different", marginView.getText().toString());
        map.put("activityCost", activityCostEdit.getText().toString());
        map.put("increaseCost", increaseCostEdit.getText().toString());
        map.put("developCost", developCostEdit.getText().toString());
        map.put("monthDiff", monthDiffView.getText().toString());
        map.put("comments", commentsEdit.getText().toString());
        map.put("dataStatus", dataStatus);
        map.put("salesManName", salesManName);
        map.put("salesManId", salesManId);
        map.put("memberCode", currentUser.getMemberCode());
        map.put("Remark", "");
        // productKindId has no initial value, so for a new record it is null until a product is
        // picked; null ids are sent as empty strings.
        map.put("customerId", customerId == null ? "" : customerId);
        map.put("productKindId", productKindId == null ? "" : productKindId);
        map.put("productId", productId == null ? "" : productId);
        MyUtils.showDialog(getActivity());
        volleyActivity.volleyPost(url, map, createSaveResponse(id));
    }

    /**
     * Treats a result of "1" as success and "0" or a missing result as failure. Any other value
     * shows nothing. Malformed JSON is only printed, after the progress dialog has already been
     * dismissed.
     */
    private VolleyResponse createSaveResponse(final int id) {
        return new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    LogUtil.log("response=" + response);
                    MyUtils.dismissDialog();
                    Gson gson = new Gson();
                    SuccessMessage result = gson.fromJson(response, SuccessMessage.class);
                    if (result == null || result.getResult() == null) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    } else {
                        String status = result.getResult();
                        if (status.equals("0")) {
                            Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                        } else if (status.equals("1")) {
                            // With id 8, submitData runs only after the save succeeds, because the
                            // status change targets the record saved under dataId.
                            if (9 == id) {
                                Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else if (8 == id) {
                                submitData();
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
            }
        };
    }

    /**
     * Asks the server to set the record's status to "submit". Only the id and new status are sent,
     * and the reply goes to the shared status handler.
     */
    private void submitData() {/*提交*/
        String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/products/rProductExpense/changeDataStatus.ht");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", dataId);
        map.put("newDataStatus", "submit");
        MyUtils.showDialog(getActivity());
        volleyActivity.volleyPost(url, map, createStatusResponse());
    }


    /**
     * Moves a submitted record back to "newback" through its own endpoint, so it becomes editable
     * again.
     */
    private void requestReturnEdit() {/*收回编辑*/
        String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/products/rProductExpense/changeDataStatus_bak.ht");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", dataId);
        map.put("newDataStatus", "newback");
        MyUtils.showDialog(getActivity());
        volleyActivity.volleyPost(url, map, createStatusResponse());
    }

    /**
     * The id is sent under the key "ids".
     */
    private void deleteData() {
        String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/products/rProductExpense/delById_andriod.ht");
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", dataId);
        MyUtils.showDialog(getActivity());
        volleyActivity.volleyPost(url, map, createStatusResponse());
    }

    /**
     * Shared by submit, withdraw and delete. On "1" it shows success, sets RESULT_OK for the
     * calling activity and closes this screen; on "0" or a missing result it shows failure.
     */
    private VolleyResponse createStatusResponse() {
        return new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    LogUtil.log("response=" + response);
                    MyUtils.dismissDialog();
                    Gson gson = new Gson();
                    SuccessMessage result = gson.fromJson(response, SuccessMessage.class);
                    if (result == null || result.getResult() == null) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    } else {
                        String status = result.getResult();
                        if (status.equals("0")) {
                            Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                        } else if (status.equals("1")) {
                            Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Each picker is started with a request code that onActivityResult matches to its branch.
        // Fragment dialogs get this fragment as their target, and activities are started from it
        // so their results come back here.
        switch (v.getId()) {
            case R.id.ib_month:
                DialogFragment dialogMonth = new BaseMonthTimeDialogFragment();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                dialogMonth.setTargetFragment(ProductDevelopDetailFragment.this, 1);
                dialogMonth.show(fm, "");
                break;
            case R.id.ib_customer:
                Intent customer = new Intent(getActivity(), CustomerListChooseActivity.class);
                // The customer list must return the extras customerName and customerId.
                startActivityForResult(customer, 2);
                break;
            case R.id.ib_productType:
                Intent pro = new Intent(getActivity(), ChooseProductListActivity.class);
                startActivityForResult(pro, 3);
                break;
            case R.id.ib_ifReal:
                DialogFragment dialogIfReal = new IsOrNotDialogFragment();
                FragmentManager fm1 = getActivity().getSupportFragmentManager();
                dialogIfReal.setTargetFragment(ProductDevelopDetailFragment.this, 6);
                dialogIfReal.show(fm1, "");
                break;
            case R.id.ib_salesMan:
                Intent person = new Intent(getActivity(), SearchPersonActivity.class);
                // This extra selects the person-search mode; the value is passed as it stands.
                person.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(person, 7);
                break;
            case R.id.ib_realTime:
                DialogFragment dialogRealTime = new BaseYMDTimeDialogFragment();
                FragmentManager fm2 = getActivity().getSupportFragmentManager();
                dialogRealTime.setTargetFragment(ProductDevelopDetailFragment.this, 4);
                dialogRealTime.show(fm2, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only confirmed results are handled. data is assumed non-null and to carry the extras
        // each branch reads.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {/*日期选择框确定*/
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                // The chosen date is stored as six digits, year then month. Plan data is fetched
                // only once month, customer and product are all set, so whichever of the three
                // pickers finishes last triggers the fetch.
                String month = MyDateUtil.format(date, "yyyyMM");
                LogUtil.log("添加时间===" + month);
                monthView.setText(month);
                if (!TextUtils.isEmpty(monthView.getText().toString()) && !TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(productName)) {
                    loadPlanData();
                }
            }
            if (requestCode == 2) {/*选择客户确定*/
                customerName = data.getStringExtra("customerName");
                customerId = data.getStringExtra("customerId");
                customerView.setText(customerName);
                // The unit price is cleared on every customer or product change and refetched only
                // when both names are set, so no price from the previous pair remains.
                unitPriceEdit.setText("");
                if (!TextUtils.isEmpty(monthView.getText().toString()) && !TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(productName)) {
                    loadPlanData();
                }
                if (!TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(productName)) {
                    loadSalePrice();
                }
            }
            if (requestCode == 3) {/*选择产品确定*/
                ProductLedgerOriginal.ProductLedgerContent equipment = (ProductLedgerOriginal.ProductLedgerContent)
                        data.getSerializableExtra("com.velvenor.managesystem.ui.ChooseProductListFragment.EXTRA_CONTENT");
                // A product choice sets the product name and id together with its kind name and
                // kind code, replacing any kind shown before.
                productName = equipment.getProductName();
                productId = equipment.getId();
                String type = equipment.getMaterialKindCom();
                productKindId = equipment.getMaterialKindCode();
                productNameView.setText(productName);
                productTypeView.setText(type);
                unitPriceEdit.setText("");
                if (!TextUtils.isEmpty(monthView.getText().toString()) && !TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(productName)) {
                    loadPlanData();
                }
                if (!TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(productName)) {
                    loadSalePrice();
                }
            }
            if (requestCode == 5) {/*删除*/
                deleteData();
            }
            // ifRealData is assigned before the label's setText, so the label's watcher computes
            // the percentage with the new flag.
            if (requestCode == 6) {/*是否真实数据*/
                CustomerDialog enumerationObject = (CustomerDialog) data.getSerializableExtra("com.velvenor.palmstudysystem.ui.IsOrNotDialogFragment.EXTRA_VALUE");
                ifRealText = enumerationObject.getName();
                ifRealData = enumerationObject.getId();
                ifRealView.setText(ifRealText);
            }
            if (requestCode == 7) {/*选择业务员确定*/
                // The salesman id is taken from the job number, matching the default taken from
                // the current user.
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                salesManName = customerDialog.getName();
                salesManId = customerDialog.getJobNo();
                salesManView.setText(salesManName);
            }

            // The save-and-submit confirmation for a new record; the save's response then submits.
            if (requestCode == 8) {/*保存并提交*/
                saveData(8);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Looks up the published price for the current customer and product. If a row is found, its
     * sale price fills the unit price and locks the field when non-empty. With no rows, or an
     * empty price, the field stays editable for manual entry.
     */
    private void loadSalePrice() {/*加载单价*/
        String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/products/rProductPriceSub/getList.ht");
        HashMap<String, String> map = new HashMap<>();
        map.put("memberCode", currentUser.getMemberCode());
        map.put("productId", productId);
        map.put("customerId", customerId);
        map.put("productName", productName);
        map.put("customerName", customerName);
        map.put("dataStatus", "publish");
        MyUtils.showDialog(getActivity());
        volleyActivity.volleyPost(url, map, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialog();
                Gson gson = new Gson();
                ProductLedgerOriginal result = gson.fromJson(response, ProductLedgerOriginal.class);
                // A null parse result or null rows are treated the same as an empty list.
                ArrayList<ProductLedgerOriginal.ProductLedgerContent> list = result == null ? null : result.getRows();
                if (list == null || list.size() == 0) {
                    unitPriceEdit.setEnabled(true);
                } else {
                    ProductLedgerOriginal.ProductLedgerContent equipment = list.get(0);
                    String price = equipment.getSalePrice();
                    unitPriceEdit.setText(price);
                    if (!TextUtils.isEmpty(unitPriceEdit.getText())) {
                        unitPriceEdit.setEnabled(false);
                    } else {
                        unitPriceEdit.setEnabled(true);
                    }
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
            }
        });
    }

    /**
     * Fetches the planned quantity for the month, product and customer. Writing it into the
     * estimate field fires the watchers, so the margin and percentage update too.
     */
    private void loadPlanData() {/*获取预计销售量*/
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappSub/getPlanData.ht");
        HashMap<String, String> map = new HashMap<>();
        map.put("memberCode", currentUser.getMemberCode());
        map.put("inMonth", monthView.getText().toString());
        map.put("materialName", productName);
        map.put("mcustomerName", customerName);
        MyUtils.showDialog(getActivity());
        volleyActivity.volleyPost(url, map, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialog();
                Gson gson = new Gson();
                NumberOriginal result = gson.fromJson(response, NumberOriginal.class);
                // The total field serves as the status here: "1" means use the first row, "0" or a
                // missing value shows failure, and any other value is ignored.
                if (result == null || result.getTotal() == null) {
                    Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                } else {
                    String status = result.getTotal();
                    if (status.equals("0")) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("1")) {
                        // Assumes at least one row whenever total is "1".
                        NumberOriginal.NumberContent content = result.getRows().get(0);
                        estimateSalesEdit.setText(content.getMoutNumber());
                    }
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
            }
        });
    }


    /**
     * Pass null to open the screen for a new record; otherwise the record is stored as a
     * Serializable argument that onCreate reads back.
     */
    public static ProductDevelopDetailFragment newInstance(ProductSalesOriginal.ProductSalesContent content) {
        Bundle b = new Bundle();
        b.putSerializable(EXTRA_CONTENT, content);
        ProductDevelopDetailFragment fragment = new ProductDevelopDetailFragment();
        fragment.setArguments(b);
        return fragment;
    }
}
