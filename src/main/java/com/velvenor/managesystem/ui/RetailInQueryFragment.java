/*
 * Edits the filters of an order query: date range, status, and for some callers a customer name or
 * a staff member. initData adopts the passed OrderQueryParams or makes a new one and reads
 * fromType. initView fills the rows and sets listeners that open a date picker, a status list or a
 * staff search. Each choice is written straight into queryParams and into the shown text.
 * collectParams checks the date range and returns the filters or null, and clearConditions resets
 * both the filters and the rows.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseArrayCallBackDialogFragment;
import com.velvenor.managesystem.base.BaseSelectObject;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.entity.OrderQueryParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;

public class RetailInQueryFragment extends BaseQueryFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView. Depending on fromType this row holds a customer
     * name, a staff picker, or is hidden.
     */
    @BindView(R.id.slv_customerName)
    SingleLineView slvCustomerName;

    @BindView(R.id.slv_endTime)
    SingleLineView slvEndTime;

    @BindView(R.id.slv_startTime)
    SingleLineView slvStartTime;

    @BindView(R.id.slv_outState)
    SingleLineView slvOutState;

    /**
     * When the caller passed an OrderQueryParams, this is that same object, so the edits below
     * change it in place.
     */
    private OrderQueryParams queryParams;

    /**
     * 0 retitles the status row and offers an inStock option, 2 shows a customer name, and 3 shows
     * a staff picker. RetailInListFragment sends 0.
     */
    private int fromType;

    @Override
    public void initData() {
        super.initData();
        // Also true when mBaseParams is null, which gives a fresh OrderQueryParams.
        if (!(mBaseParams instanceof OrderQueryParams)) {
            queryParams = new OrderQueryParams();
        } else {
            queryParams = (OrderQueryParams) mBaseParams;
        }
        fromType = queryParams.getFrom();
        buildStatusOptions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_query, container, false);
        // Must run before initView reads the bound rows.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Dates are shown as the stored yyyy-MM-dd strings.
        slvStartTime.getTvContent().setText(queryParams.getBeginregDate());
        slvEndTime.getTvContent().setText(queryParams.getEndregDate());
        slvOutState.getTvContent().setText(queryParams.getDataStatusName());
        if (2 == fromType) {
            slvCustomerName.setVisibility(View.VISIBLE);
            slvCustomerName.getTvContent().setText(queryParams.getCustomerName());
        } else if (3 == fromType) {
            slvCustomerName.setVisibility(View.VISIBLE);
            slvCustomerName.setTextTitle("员工：");
            slvCustomerName.setTextContent(queryParams.getRegStaffName());
            slvCustomerName.setType(2);
            // The staff search returns under request code 3, handled in onActivityResult.
            slvCustomerName.setOnClickContentListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                    startActivityForResult(intent, 3);
                }
            });
        } else {
            slvCustomerName.setVisibility(View.GONE);
        }
        if (fromType == 0) {
            slvOutState.setTextTitle("入库单状态：");
        }
        slvStartTime.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the currently stored begin date.
                showDialog(
                        BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parse(queryParams.getBeginregDate()))
                                .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                                    @Override
                                    public void select(Date date) {
                                        // Stores the same yyyy-MM-dd format that collectParams
                                        // parses back.
                                        queryParams.setBeginregDate(MyDateUtil.format(date, "yyyy-MM-dd"));
                                        slvStartTime.getTvContent().setText(MyDateUtil.format(date, "yyyy-MM-dd"));
                                    }
                                })
                );
            }
        });
        slvEndTime.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(
                        BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parse(queryParams.getEndregDate()))
                                .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                                    @Override
                                    public void select(Date date) {
                                        queryParams.setEndregDate(MyDateUtil.format(date, "yyyy-MM-dd"));
                                        slvEndTime.getTvContent().setText(MyDateUtil.format(date, "yyyy-MM-dd"));
                                    }
                                })
                );
            }
        });
        slvOutState.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options are rebuilt on every open, with the fifth entry depending on fromType.
                showDialog(SimpleArrayCallBackDialogFragment.newInstance(buildStatusOptions())
                        .setCallBack(new BaseArrayCallBackDialogFragment.CallBack() {
                            @Override
                            public void select(Object selectObj) {
                                applySelection((BaseSelectObject) selectObj);
                            }

                            // Copies the option's name, code and id. The "all" option has an empty
                            // code and id, so it sets no status filter value.
                            public void applySelection(BaseSelectObject selObj) {
                                queryParams.setDataStatusName(selObj.getName());
                                queryParams.setDataStatus(selObj.getCode());
                                queryParams.setDataStatusId(selObj.getId());
                                slvOutState.getTvContent().setText(selObj.getName());
                            }
                        })
                );
            }
        });
    }

    @Override
    protected BaseParams collectParams() {
        Date begin = MyDateUtil.parse(queryParams.getBeginregDate());
        Date end = MyDateUtil.parse(queryParams.getEndregDate());
        OrderQueryParams returnValue;
        // Accepts when either date is missing or unparsable, when both fall on the same day, or
        // when the end is not before the begin. With the begin on the 10th and the end on the 9th,
        // only the last test could pass and it fails, so a toast shows and null is returned.
        if (begin == null || end == null || MyDateUtil.isSameDay(begin, end) || !end.before(begin)) {
            if (2 == fromType) {
                // Only the customer case is read from the row here, because the staff case is
                // already stored by onActivityResult.
                queryParams.setCustomerName(slvCustomerName.getTextContent());
            }
            returnValue = queryParams;
        } else {
            ToastUtil.showRes(R.string.stopDateBeforeStartDate);
            returnValue = null;
        }
        return returnValue;
    }

    /**
     * Ids run "01" to "05", with "" for "all". The fifth option is inStock for fromType 0 and
     * outStock, shown with the already_out text, otherwise.
     */
    private ArrayList<BaseSelectObject> buildStatusOptions() {
        ArrayList<BaseSelectObject> list = new ArrayList<BaseSelectObject>();
        list.add(new BaseSelectObject("01", DataStatus.getDataStatusName("new"), "new"));
        list.add(new BaseSelectObject("02", DataStatus.getDataStatusName("waitCheck"), "waitCheck"));
        list.add(new BaseSelectObject("03", DataStatus.getDataStatusName("checkPass"), "checkPass"));
        list.add(new BaseSelectObject("04", DataStatus.getDataStatusName("abort"), "abort"));
        if (fromType == 0) {
            list.add(new BaseSelectObject("05", DataStatus.getDataStatusName("inStock"), "inStock"));
        } else {
            list.add(new BaseSelectObject("05", getActivity().getResources().getString(R.string.already_out), "outStock"));
        }
        list.add(new BaseSelectObject("", getActivity().getResources().getString(R.string.all), ""));
        return list;
    }

    @Override
    protected void clearConditions() {
        // Empties every filter and sets the status name to "全部" with an empty code, matching the
        // "all" option.
        queryParams.setBeginregDate("");
        queryParams.setEndregDate("");
        queryParams.setCustomerName("");
        queryParams.setRegStaffId("");
        queryParams.setRegStaffName("");
        queryParams.setDataStatus("");
        queryParams.setDataStatusId("");
        queryParams.setDataStatusName("全部");
        slvStartTime.clearContent();
        slvEndTime.clearContent();
        slvCustomerName.clearContent();
        slvOutState.getTvContent().setText("全部");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                // The search screen returns a CustomerDialog: its job number becomes regStaffId
                // and its name is shown in the row.
                CustomerDialog pareCus = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                queryParams.setRegStaffId(pareCus.getJobNo());
                queryParams.setRegStaffName(pareCus.getName());
                slvCustomerName.setTextContent(pareCus.getName());
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
