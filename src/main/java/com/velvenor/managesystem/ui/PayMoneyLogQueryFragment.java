/*
 * Edits a payment log query made of a start date, an end date and an order number, each shown in a
 * SingleLineView row. initData takes the params passed in, or a fresh object, and initView fills
 * the rows from them. Tapping a date row opens a year-month-day picker; its result returns through
 * onActivityResult under request 1 or 2 and is written to that row as yyyy-MM-dd. The confirm menu
 * item copies the row texts back into the params, returns them to the caller with RESULT_OK and
 * finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseSelectObject;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.PayMoneyLogQueryParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class PayMoneyLogQueryFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Same object the caller passed in, when there was one; confirm changes it and sends it back.
     */
    private PayMoneyLogQueryParams queryParams;
    @BindView(R.id.sl_endTime)
    SingleLineView slEndTime;
    @BindView(R.id.sl_orderNo)
    SingleLineView slOrderNo;
    @BindView(R.id.sl_startTime)
    SingleLineView slStartTime;

    @Override
    public void initData()
    {
        super.initData();
        // This is a cast, so params of another type fail here instead of falling back to a new
        // object.
        queryParams = (PayMoneyLogQueryParams) mBaseParams;
        if (queryParams == null)
        {
            queryParams = new PayMoneyLogQueryParams();
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.query);
        // Only the two date rows get a click listener here; the order number row gets none.
        slStartTime.setOnClickContentListener(this);
        slEndTime.setOnClickContentListener(this);
        // Always true after initData, which replaced null with a new object.
        if (queryParams != null)
        {
            slStartTime.setTextContent(queryParams.getStartDate());
            slEndTime.setTextContent(queryParams.getEndDate());
            slOrderNo.setTextContent(queryParams.getOrderNo());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_pay_money_log_query, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(View v)
    {
        // the clicked content view carries the id of its SingleLineView as tag
        if (v.getTag() instanceof Integer)
        {
            switch ((int) v.getTag())
            {
                case R.id.sl_startTime:
                    // The row's current text seeds the picker, so reopening it starts at the last
                    // chosen date. Codes 1 and 2 route the result back to the matching row.
                    showDatePicker(MyDateUtil.parseDate(slStartTime.getTextContent()), 1);
                    break;
                case R.id.sl_endTime:
                    showDatePicker(MyDateUtil.parseDate(slEndTime.getTextContent()), 2);
                    break;
                default:
                    break;
            }

        }
    }

    protected void showDatePicker(Date dateTime, int requestCode)
    {
        DialogFragment dialog = BaseYMDTimeDialogFragment.newInstance(dateTime);
        // Setting the target fragment and request code sends the picker's result to this
        // fragment's onActivityResult.
        dialog.setTargetFragment(this, requestCode);
        dialog.show(getActivity().getSupportFragmentManager(), "");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The superclass sees every result once here, before the switch.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 1:
                    Date startDate = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                    slStartTime.setTextContent(MyDateUtil.formatDate(startDate, "yyyy-MM-dd"));
                    // Date results return here; codes 3 and other codes fall through to a second
                    // superclass call at the end.
                    return;
                case 2:
                    Date endDate = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                    slEndTime.setTextContent(MyDateUtil.formatDate(endDate, "yyyy-MM-dd"));
                    return;
                case 3:
                    // A selection result carries a BaseSelectObject, and its code becomes the
                    // query type.
                    BaseSelectObject object = (BaseSelectObject) data.getSerializableExtra
                            ("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE");
                    queryParams.setQueryType(object.getCode());
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;
        switch (item.getItemId())
        {
            case R.id.menu_item_confirm:
                Intent data = new Intent();
                // Row texts are taken as they are, so the dates keep the yyyy-MM-dd form written
                // by the picker or the values the form started with.
                queryParams.setStartDate(slStartTime.getTextContent());
                queryParams.setEndDate(slEndTime.getTextContent());
                queryParams.setOrderNo(slOrderNo.getTextContent());
                // EXTRA_PARAMS is the key the list fragment reads the returned params from.
                data.putExtra(EXTRA_PARAMS, queryParams);
                mActivity.setResult(Activity.RESULT_OK, data);
                mActivity.finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
