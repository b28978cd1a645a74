/*
 * Provides a query form for the delivery list: begin and end dates, a delivery status and a
 * customer-name text. It edits one DeliveryQueryParams object in place as pickers return, and
 * fillForm mirrors that object into the four fields. When the base query fragment asks
 * collectParams, it copies in the customer text, validates the dates and returns the same object
 * or null. clearConditions swaps in a blank object and refills the form.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseArrayCallBackDialogFragment;
import com.velvenor.managesystem.base.BaseSelectObject;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.DeliveryQueryParams;
import com.velvenor.managesystem.entity.TimeParams;
import com.velvenor.managesystem.entity.rDistributionMain;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class DeliveryListQueryFragment extends BaseQueryFragment{
    @BindView(R.id.slv_startTime)
    SingleLineViewNew slvStartTime;
    @BindView(R.id.slv_endTime)
    SingleLineViewNew slvEndTime;
    @BindView(R.id.slv_deliveryStatus)
    SingleLineViewNew slvDeliveryStatus;
    @BindView(R.id.slv_customer)
    SingleLineViewNew slvCustomer;
    /**
     * The working params object. Each picker callback writes into it directly, and collectParams
     * returns it.
     */
    private DeliveryQueryParams queryParams;

    @Override
    public void initData() {
        super.initData();
        // A missing params object, or one of another type, gives a fresh empty one, so later code
        // never sees null here.
        if(!(mBaseParams instanceof DeliveryQueryParams)) {
            queryParams = new DeliveryQueryParams();
        } else {
            queryParams = (DeliveryQueryParams) mBaseParams;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_delivery_query_new, container, false);
        // Binding after inflation fills the four fields before initView uses them.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The form is filled before listeners are attached, so the first display shows the
        // incoming values.
        fillForm(queryParams);
        slvStartTime.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker opens on the current begin date. A null selection leaves both
                // the params and the field unchanged.
                showDialog(BaseDialogFragment.newInstance(new TimeParams().setDate(queryParams.getBeginDate()),
                        new SimpleTimeCallBackDialogFragment().setCallBack(new SimpleTimeCallBackDialogFragment.CallBack() {
                            @Override
                            public void onDateSelected(Date date) {
                                if (date != null) {
                                    queryParams.setBeginDate(date);
                                    slvStartTime.setTextContent(MyDateUtil.toDateText(date, "yyyy-MM-dd"));
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        })));
            }
        });
        slvEndTime.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the begin picker, but it writes the end date and its field.
                showDialog(BaseDialogFragment.newInstance(new TimeParams().setDate(queryParams.getEndDate()),
                        new SimpleTimeCallBackDialogFragment().setCallBack(new SimpleTimeCallBackDialogFragment.CallBack() {
                            @Override
                            public void onDateSelected(Date date) {
                                if (date != null) {
                                    queryParams.setEndDate(date);
                                    slvEndTime.setTextContent(MyDateUtil.toDateText(date, "yyyy-MM-dd"));
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        })));
            }
        });
        slvDeliveryStatus.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers every status except draft. The chosen object carries both the code sent
                // to the server and the name shown in the field.
                showDialog(SimpleArrayCallBackDialogFragment.newInstance(rDistributionMain.getStatusWithOutDraft(mActivity))
                        .setCallBack(new BaseArrayCallBackDialogFragment.CallBack() {
                            @Override
                            public void select(Object dialog) {
                                applySelection((BaseSelectObject) dialog);
                            }
                        }));
            }

            // A null selection keeps the current status filter.
            private void applySelection(BaseSelectObject dialog) {
                if (dialog != null) {
                    queryParams.setInDataStatusCode(dialog.getCode());
                    queryParams.setInDataStatusName(dialog.getName());
                    slvDeliveryStatus.setTextContent(dialog.getName());
                }
            }
        });
    }


    /**
     * Writes the params into the form. Dates are shown as yyyy-MM-dd, and null params leave the
     * form as it was.
     */
    private void fillForm(DeliveryQueryParams params) {
        if (params != null) {
            slvStartTime.getTvContent().setText(MyDateUtil.toDateText(params.getBeginDate(), "yyyy-MM-dd"));
            slvEndTime.getTvContent().setText(MyDateUtil.toDateText(params.getEndDate(), "yyyy-MM-dd"));
            slvDeliveryStatus.setTextContent(params.getInDataStatusName());
            slvCustomer.setTextContent(params.getCustomerNameLike());
        }
    }

    @Override
    protected BaseParams collectParams() {
        DeliveryQueryParams params = null;
        // The customer text is read only here, at submit time; typing does not update the params.
        queryParams.setCustomerNameLike(slvCustomer.getTextContent());
        Date begin = queryParams.getBeginDate();
        Date end = queryParams.getEndDate();
        // On each failed check, a toast explains the problem and null is returned.
        if (begin == null) {
            ToastUtil.showToast(R.string.selectBeginTimeHint);
        } else if (end == null) {
            ToastUtil.showToast(R.string.selectEndTimeHint);
        } else if (!MyDateUtil.isSameDay(begin, end) && end.before(begin)) {
            ToastUtil.showToast(R.string.stopDateBeforeStartDate);
        } else {
            return queryParams;
        }
        return params;
    }

    @Override
    protected void clearConditions() {
        // Clearing replaces the object rather than resetting fields, so later picker edits go to
        // the new one.
        queryParams =new DeliveryQueryParams();
        fillForm(queryParams);
    }
}
