/*
 * Abstract form for one travel expense line: it binds the shared layout, keeps the computed totals
 * in step with the amount fields, and handles the date and traffic-tool pickers. onCreateView
 * binds every view, applies the finance module's dynamic visibility and required rules, and
 * attaches the listeners. Only then does it call the initViews hook, so subclasses can rely on
 * every field existing. Pickers are opened with a request code equal to their type and report back
 * through onActivityResult, which writes the chosen value into the matching field.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public abstract class TravelReimburseListDetailFragment extends BaseFragment implements View.OnClickListener{
    protected SingleLineViewNew startDateView;
    protected SingleLineViewNew startPlaceView;
    protected SingleLineViewNew endDateView;
    protected SingleLineViewNew endPlaceView;
    protected SingleLineViewNew trafficToolView;
    protected SingleLineViewNew trafficCostView;
    protected SingleLineViewNew cityCostView;
    protected SingleLineViewNew travelDaysView;
    protected SingleLineViewNew standardView;
    protected SingleLineViewNew totalStandardView;
    protected SingleLineViewNew nonPurchaseCostView;    //非采购支出
    protected SingleLineViewNew liveCostView;
    protected SingleLineViewNew otherCostView;
    protected SingleLineViewNew invoicePagesView;
    protected TextView billFeeView;
    protected SingleLineViewNew certificateNoView;
    protected SingleLineViewNew noteView;
    protected SingleLineViewNew totalCostView;
    protected SingleLineViewNew investigateContentView; // 调研内容
    /**
     * Id and name of the traffic tool last picked in the dialog, set in onActivityResult; the view
     * itself shows only the name.
     */
    protected String customerId;
    protected String customerName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("差旅明细");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_travel_reimburse_list, container, false);
        startDateView=(SingleLineViewNew)view.findViewById(R.id.et_startDate);
        endDateView=(SingleLineViewNew)view.findViewById(R.id.et_endDate);
        startPlaceView=(SingleLineViewNew)view.findViewById(R.id.et_startEar);
        endPlaceView=(SingleLineViewNew)view.findViewById(R.id.et_endEar);
        trafficToolView=(SingleLineViewNew)view.findViewById(R.id.tv_traftool);
        trafficCostView=(SingleLineViewNew)view.findViewById(R.id.et_traftool_cost);
        cityCostView=(SingleLineViewNew)view.findViewById(R.id.et_city_cost);
        travelDaysView=(SingleLineViewNew)view.findViewById(R.id.et_travel_days);
        standardView=(SingleLineViewNew)view.findViewById(R.id.et_standard);
        totalStandardView=(SingleLineViewNew)view.findViewById(R.id.tv_all_standard);
        nonPurchaseCostView=(SingleLineViewNew)view.findViewById(R.id.et_nbuy_cost);
        liveCostView=(SingleLineViewNew)view.findViewById(R.id.et_live_cost);
        otherCostView=(SingleLineViewNew)view.findViewById(R.id.et_other_cost);
        invoicePagesView=(SingleLineViewNew)view.findViewById(R.id.et_pages);
        billFeeView=(TextView) view.findViewById(R.id.tv_billFee);
        certificateNoView=(SingleLineViewNew)view.findViewById(R.id.et_certificateNo);
        noteView=(SingleLineViewNew)view.findViewById(R.id.et_note);
        totalCostView=(SingleLineViewNew)view.findViewById(R.id.tv_all_cost);
        totalCostView.getTvContent().setTextColor(getResources().getColor(R.color.standard_info));
        investigateContentView=(SingleLineViewNew)view.findViewById(R.id.tv_investigate_content);
        // Visibility and required flags come from the finance module's dynamic config and are
        // applied to the whole inflated tree before any listener is attached.
        DynamicConfigLab.get(mActivity, getString(R.string.module_appFinance)).applyVisibility(view);
        DynamicConfigLab.get(mActivity, getString(R.string.module_appFinance)).applyRequired(view);

        startDateView.setOnClickContentListener(this);
        endDateView.setOnClickContentListener(this);
        trafficToolView.setOnClickContentListener(this);
        // Each of the seven amount inputs gets its own watcher instance, but every watcher
        // recomputes all totals from all fields. The three output views have no watcher, so
        // writing the totals does not trigger another recalculation.
        travelDaysView.getTvContent().addTextChangedListener(createCostWatcher());
        standardView.getTvContent().addTextChangedListener(createCostWatcher());
        trafficCostView.getTvContent().addTextChangedListener(createCostWatcher());
        cityCostView.getTvContent().addTextChangedListener(createCostWatcher());
        nonPurchaseCostView.getTvContent().addTextChangedListener(createCostWatcher());
        liveCostView.getTvContent().addTextChangedListener(createCostWatcher());
        otherCostView.getTvContent().addTextChangedListener(createCostWatcher());
        // Called last, so overrides see fully bound views.
        initViews();
        return view;
    }

    /**
     * 总标准、票据金额、总费用统计
     * @return 监听金额变化
     */
    protected TextWatcher createCostWatcher() {
        // On every text change the watcher re-reads all seven inputs and treats empty ones as 0.
        // Total standard = days × standard; bill fee = traffic + city + non-purchase + live +
        // other; total cost = total standard + bill fee. Example: 3 days at a standard of 100,
        // traffic 200 and live 150 give a total standard of 300.0, a bill fee of 350.0 and a total
        // cost of 650.0. These are written in Double.toString form.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double trafficCost = 0.0;
                double cityCost = 0.0;
                double nonPurchaseCost = 0.0;
                double liveCost = 0.0;
                double otherCost = 0.0;
                double totalDays = 0.0;
                double avgStandard = 0.0;
                double totalStandard = 0.0;
                double billCost = 0.0;
                double totalCost = 0.0;
                // All fields are parsed before any view is written. So if any one holds text that
                // Double.parseDouble rejects, such as "." while typing, the exception skips every
                // update and the three totals keep their previous values.
                try {
                    if (!TextUtils.isEmpty(trafficCostView.getTextContent())) {
                        trafficCost = Double.parseDouble(trafficCostView.getTextContent());
                    }
                    if (!TextUtils.isEmpty(cityCostView.getTextContent())) {
                        cityCost = Double.parseDouble(cityCostView.getTextContent());
                    }
                    if (!TextUtils.isEmpty(nonPurchaseCostView.getTextContent())) {
                        nonPurchaseCost = Double.parseDouble(nonPurchaseCostView.getTextContent());
                    }
                    if (!TextUtils.isEmpty(liveCostView.getTextContent())) {
                        liveCost = Double.parseDouble(liveCostView.getTextContent());
                    }
                    if (!TextUtils.isEmpty(otherCostView.getTextContent())) {
                        otherCost = Double.parseDouble(otherCostView.getTextContent());
                    }
                    if (!TextUtils.isEmpty(travelDaysView.getTextContent())) {
                        totalDays = Double.parseDouble(travelDaysView.getTextContent());
                    }
                    if (!TextUtils.isEmpty(standardView.getTextContent())) {
                        avgStandard = Double.parseDouble(standardView.getTextContent());
                    }
                    totalStandard = totalDays*avgStandard;
                    totalStandardView.setTextContent(String.valueOf(totalStandard));
                    billCost = trafficCost+cityCost+nonPurchaseCost+liveCost+otherCost;
                    billFeeView.setText(String.valueOf(billCost));
                    totalCost = totalStandard + billCost;
                    totalCostView.setTextContent("" + totalCost);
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
     * Hook run at the end of onCreateView; empty by default.
     */
    protected void initViews() {
    }

    @Override
    public void onClick(View v) {
        if (v.getTag()instanceof Integer){
            switch ((Integer)v.getTag()) {
                case R.id.et_startDate:
                    showPickerDialog(0, new Date());
                    break;
                case R.id.et_endDate:
                    showPickerDialog(1, new Date());
                    break;
                case R.id.tv_traftool:
                    showPickerDialog(2, new Date());
                    break;
            }
        }
    }

    /**
     * Opens a picker that targets this fragment, with request code equal to type. Types 0 (start
     * date) and 1 (end date) are seeded with value; type 2, the traffic tool, ignores it. The
     * callers here always pass the current date.
     */
    public void showPickerDialog(int type, Date value) {
        DialogFragment newFragment = null;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        switch (type) {
            case 0:
                newFragment = WorkProgressTimeDialogFragment.newInstance(value, R.string.choose_startDate);
                break;
            case 1:
                newFragment = WorkProgressTimeDialogFragment.newInstance(value, R.string.choose_endDate);
                break;
            case 2:
                newFragment = new TrafToolDialogFragment();
                break;
        }
        newFragment.setTargetFragment(this, type);
        newFragment.show(fm, "");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are dropped. Date results are formatted by DateUtil before display, and a
        // result without an Intent sends the code on to super.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode==0&&data!=null){//开始时间
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String dateString = DateUtil.format(date);
            startDateView.setTextContent(dateString);
        } else if (requestCode==1&&data!=null){//结束时间
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String dateString = DateUtil.format(date);
            endDateView.setTextContent(dateString);
        }else if (requestCode==2&&data!=null){//出行工具
            // Both id and name of the chosen tool are kept, but only the name is displayed.
            CustomerDialog customer = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            customerName = customer.getName();
            customerId = customer.getId();
            trafficToolView.setTextContent(customerName);
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     *  清空字段判断是否都为空
     * @return 是否全部清空
     */
    public boolean isAllEmpty() {
        // True only when every input field and every computed total is empty. Once a cost watcher
        // has run, the totals hold text such as "0.0", so clearing all inputs afterwards still
        // returns false.
        return TextUtils.isEmpty(startDateView.getTextContent())&&
                TextUtils.isEmpty(startPlaceView.getTextContent())&&
                TextUtils.isEmpty(endDateView.getTextContent())&&
                TextUtils.isEmpty(endPlaceView.getTextContent())&&
                TextUtils.isEmpty(trafficToolView.getTextContent())&&
                TextUtils.isEmpty(trafficCostView.getTextContent())&&
                TextUtils.isEmpty(totalStandardView.getTextContent())&&
                TextUtils.isEmpty(cityCostView.getTextContent())&&
                TextUtils.isEmpty(travelDaysView.getTextContent())&&
                TextUtils.isEmpty(nonPurchaseCostView.getTextContent())&&
                TextUtils.isEmpty(liveCostView.getTextContent())&&
                TextUtils.isEmpty(otherCostView.getTextContent())&&
                TextUtils.isEmpty(invoicePagesView.getTextContent())&&
                TextUtils.isEmpty(certificateNoView.getTextContent())&&
                TextUtils.isEmpty(noteView.getTextContent())&&
                TextUtils.isEmpty(totalCostView.getTextContent())&&
                TextUtils.isEmpty(totalStandardView.getTextContent())&&
                TextUtils.isEmpty(billFeeView.getText().toString());
    }
}
