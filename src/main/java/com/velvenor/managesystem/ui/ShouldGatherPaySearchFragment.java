/*
 * Edits a query condition for the receivable or payable list and returns it to the screen that
 * opened it. The condition arrives in the arguments and its values are shown in the form. Each
 * checkbox writes "T" or "" into its status flag straight away, and date dialogs and the customer
 * picker report back through onActivityResult. The contract code and unit name are copied from
 * their widgets only when confirm is pressed. Confirm needs at least one status flag, then returns
 * the condition under EXTRA_QUERY_VALUE with RESULT_OK. The type string changes only the title and
 * checkbox labels.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerMultiSearchParams;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.entity.ShouldGgatherPay;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class ShouldGatherPaySearchFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    private SingleLineViewNew unit;
    private SingleLineViewNew startDate;
    private SingleLineViewNew endDate;
    private SingleLineViewNew contractCode;
    private CheckBox notPayBox;
    private CheckBox partPayBox;
    private CheckBox hasPayBox;

    private String type;
    /**
     * The default object is replaced in onCreate by the one read from the arguments, so all later
     * edits go to that object.
     */
    private ShouldGgatherPay condition = new ShouldGgatherPay();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        condition = (ShouldGgatherPay) getArguments().getSerializable(EXTRA_VALUE);
        type = getArguments().getString(EXTRA_TYPE);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gather_pay, container, false);
        unit = (SingleLineViewNew) v.findViewById(R.id.tv_unit_gatherPay);
        startDate = (SingleLineViewNew) v.findViewById(R.id.tv_startDate_gatherPay);
        endDate = (SingleLineViewNew) v.findViewById(R.id.tv_endDate_gatherPay);
        contractCode = (SingleLineViewNew) v.findViewById(R.id.et_contractCode);
        hasPayBox = (CheckBox) v.findViewById(R.id.cb_hasPay_gatherPay);
        notPayBox = (CheckBox) v.findViewById(R.id.cb_notPay_gatherPay);
        partPayBox = (CheckBox) v.findViewById(R.id.cb_partPay_gatherPay);
        startDate.setTextContent(condition.getStratTime());
        endDate.setTextContent(condition.getEndTime());
        unit.setTextContent(condition.getPartName());
        startDate.setTextContent(condition.getStratTime());
        endDate.setTextContent(condition.getEndTime());
        contractCode.setTextContent(condition.getContractCode());
        // A box starts checked when its flag is non-empty; flags hold "T" or "" as written by
        // onCheckedChanged. These setChecked calls come before the listeners are attached, so they
        // do not write back into the condition.
        if (!TextUtils.isEmpty(condition.getHaspay())) {
            hasPayBox.setChecked(true);
        } else {
            hasPayBox.setChecked(false);
        }
        if (!TextUtils.isEmpty(condition.getNotPay())) {
            notPayBox.setChecked(true);
        } else {
            notPayBox.setChecked(false);
        }
        if (!TextUtils.isEmpty(condition.getPartPay())) {
            partPayBox.setChecked(true);
        } else {
            partPayBox.setChecked(false);
        }
        // Both modes use the same three boxes and the same three flags; only the wording changes
        // between paid and calculated.
        if (EXTRA_PAY.equalsIgnoreCase(type)) {
            setTitleCustom(R.string.shouldPayQuery);
            hasPayBox.setText(R.string.hasPay);
            notPayBox.setText(R.string.notPay);
            partPayBox.setText(R.string.partPay);
        } else if (EXTRA_GATHER.equalsIgnoreCase(type)){
            setTitleCustom(R.string.shouldGatherQuery);
            hasPayBox.setText(R.string.hasCalculate);
            notPayBox.setText(R.string.notCalculate);
            partPayBox.setText(R.string.partCalculate);
        }
        unit.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the customer search with mode 1; the chosen item comes back to
                // onActivityResult under REQUEST_FROM_CUSTOMER.
                EnterpriseSearchListActivity.newInstance(ShouldGatherPaySearchFragment.this, EnterpriseSearchListActivity.class, new CustomerMultiSearchParams().setMode(1), REQUEST_FROM_CUSTOMER);
            }
        });
        startDate.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts from the date currently shown, parsed from the row text; its
                // result is routed by DIALOG_TYPE_START in onActivityResult.
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.toDate(startDate.getTextContent())), DIALOG_TYPE_START);
            }
        });
        endDate.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.toDate(endDate.getTextContent())), DIALOG_TYPE_END);
            }
        });
        // Attached only after the initial checked states are set, so just user changes reach
        // onCheckedChanged.
        hasPayBox.setOnCheckedChangeListener(this);
        notPayBox.setOnCheckedChangeListener(this);
        partPayBox.setOnCheckedChangeListener(this);
        return v;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_hasPay_gatherPay:
                if (isChecked)
                    condition.setHaspay("T");
                else
                    condition.setHaspay("");
                break;
            case R.id.cb_notPay_gatherPay:
                if (isChecked)
                    condition.setNotPay("T");
                else
                    condition.setNotPay("");
                break;
            case R.id.cb_partPay_gatherPay:
                if (isChecked)
                    condition.setPartPay("T");
                else
                    condition.setPartPay("");
                break;
        }
    }

    /**
     * Distinct request codes let onActivityResult tell the start-date, end-date and customer
     * results apart.
     */
    private static final int DIALOG_TYPE_START = 0;
    private static final int DIALOG_TYPE_END = 1;
    private static final int REQUEST_FROM_CUSTOMER = 2;
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled dialog or picker leaves the condition and the form unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == DIALOG_TYPE_START && data != null) {
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            // Dates are stored as yyyy-MM-dd text, the same form the list fragment later sends as
            // its sign-date bounds.
            String strD =MyDateUtil.format(date, "yyyy-MM-dd");
            condition.setStratTime(strD);
            startDate.setTextContent(condition.getStratTime());
        }
        // This else pairs only with the end-date check. A start-date result therefore also reaches
        // the else and super.onActivityResult, while an end-date result does not.
        if (requestCode == DIALOG_TYPE_END && data != null) {
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String strD = MyDateUtil.format(date, "yyyy-MM-dd");
            condition.setEndTime(strD);
            endDate.setTextContent(condition.getEndTime());
        } else {
            if (requestCode == REQUEST_FROM_CUSTOMER) {
                // Only the unit text is updated here; the condition's partName is copied from that
                // text when confirm is pressed.
                EnterpriseList customerList = (EnterpriseList) data.getSerializableExtra(EnterpriseSearchListFragment.EXTRA_ITEM);
                if (customerList == null) return;
                unit.setTextContent(customerList.getEnterpriseName());
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_confirm:
                Intent toRtnIntent = new Intent();
                // The contract code is read from its widget only at confirm, so typing in it has
                // no effect until then.
                condition.setContractCode(contractCode.getTextContent());
                // With all three flags empty, the user is told to choose at least one. Returning
                // false keeps the screen open and skips super.
                if (TextUtils.isEmpty(condition.getHaspay()) && TextUtils.isEmpty(condition.getNotPay()) && TextUtils.isEmpty(condition.getPartPay())) {
                    ToastUtil.show(R.string.atLeastChooseOne);
                    return false;
                }
                condition.setPartName(unit.getTextContent());
                // The whole condition object goes back to the caller, which reads it under
                // EXTRA_QUERY_VALUE in its onActivityResult.
                toRtnIntent.putExtra(EXTRA_QUERY_VALUE, condition);
                getActivity().setResult(Activity.RESULT_OK, toRtnIntent);
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * EXTRA_VALUE, EXTRA_QUERY_VALUE and EXTRA_TYPE are keys, while EXTRA_PAY and EXTRA_GATHER are
     * the two values expected under EXTRA_TYPE.
     */
    public static final String EXTRA_VALUE = "com.velvenor.managesystem.ui.ShouldGatherPaySearchFragment.EXTRA_VALUE";
    public static final String EXTRA_QUERY_VALUE = "com.velvenor.managesystem.ui.ShouldGatherPaySearchFragment.EXTRA_QUERY_VALUE";
    public static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.ShouldGatherPaySearchFragment.EXTRA_TYPE";
    public static final String EXTRA_PAY = "com.velvenor.managesystem.ui.ShouldGatherPaySearchFragment.EXTRA_PAY";
    public static final String EXTRA_GATHER = "com.velvenor.managesystem.ui.ShouldGatherPaySearchFragment.EXTRA_GATHER";
    /**
     * The condition must not be null: onCreateView reads its fields without a check.
     */
    public static Fragment newInstance(String type, ShouldGgatherPay condition) {
        Fragment fragment = new ShouldGatherPaySearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, type);
        bundle.putSerializable(EXTRA_VALUE, condition);
        fragment.setArguments(bundle);
        return fragment;
    }
}
