/*
 * Lets the user edit customer-need search filters and returns them to the calling activity.
 * initData adopts the incoming CustomerNeedQueryParams or creates a new one. initView shows its
 * values in four rows, and the date and state rows open picker dialogs. Their choices come back in
 * onActivityResult under request codes 1 and 11 and are written into the same queryParams object.
 * The confirm menu item copies the typed name and need into that object and returns it as the
 * activity result.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseSelectObject;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerNeedQueryParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class CustomerNeedQueryFragment extends BaseFragment {

    @BindView(R.id.slv_customerName)
    SingleLineView slvCustomerName;
    @BindView(R.id.slv_customerNeed)
    SingleLineView slvCustomerNeed;
    @BindView(R.id.slv_contactDate)
    SingleLineView slvContactDate;
    @BindView(R.id.slv_customerState)
    SingleLineView slvCustomerState;
    /**
     * One filter object for the whole screen: it is filled from the caller, updated by the pickers
     * and returned on confirm.
     */
    private CustomerNeedQueryParams queryParams;

    @Override
    public void initData() {
        super.initData();
        // Falls back to an empty params object when the fragment was opened without
        // CustomerNeedQueryParams, so later steps always have an object to read and update.
        queryParams = mBaseParams instanceof CustomerNeedQueryParams ? (CustomerNeedQueryParams) mBaseParams :
                new CustomerNeedQueryParams();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_customer_need_query;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.query);
        // Only the name and need rows are typed in, and their text is read back on confirm. Date
        // and state are stored in queryParams as soon as each picker returns.
        slvCustomerName.getTvContent().setText(queryParams.getCustomerName());
        slvCustomerNeed.getTvContent().setText(queryParams.getCustomerNeed());
        slvContactDate.getTvContent().setText(queryParams.getDateName());
        slvCustomerState.getTvContent().setText(queryParams.getCustomerStateName());
        slvContactDate.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id is the number of days back from today, empty means no limit
                ArrayList<BaseSelectObject> list = new ArrayList<>();
                list.add(new BaseSelectObject("7", "近一周", ""));
                list.add(new BaseSelectObject("30", "近一个月", ""));
                list.add(new BaseSelectObject("90", "近三个月", ""));
                list.add(new BaseSelectObject("365", "近一年", ""));
                list.add(new BaseSelectObject("", "全部", ""));
                // Request code 1 sends the chosen entry back to the date branch of
                // onActivityResult.
                showDialog(SimpleArrayCallBackDialogFragment.newInstance(list), 1);
            }
        });
        slvCustomerState.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 11 sends the picked customer state back to onActivityResult; the
                // dialog receives the constant 2 and the current property code.
                showDialog(CustomerDialogFragment.newInstance(
                        2, queryParams.getCustomerPropertyCode()), 11);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm_no_icon_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Name and need are copied only here, so edits to those rows are lost unless confirm is
        // tapped. The whole params object goes back under EXTRA_PARAMS before the activity
        // finishes.
        if (item.getItemId() == R.id.menu_item_confirm) {
            Intent intent = new Intent();
            queryParams.setCustomerName(slvCustomerName.getTextContent());
            queryParams.setCustomerNeed(slvCustomerNeed.getTextContent());
            intent.putExtra(BaseFragment.EXTRA_PARAMS, queryParams);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the filters unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                BaseSelectObject baseSelectObject = (BaseSelectObject) data
                        .getSerializableExtra("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE");
                slvContactDate.setTextContent(baseSelectObject.getName());
                queryParams.setDateName(baseSelectObject.getName());
                // An id that does not parse, such as the empty id of the last entry, becomes -1
                // and clears the start date. For example, id "30" gives the date thirty days
                // before today, formatted as yyyy-MM-dd.
                int day = MyStringUtil.toInt(baseSelectObject.getId(), -1);
                if (day == -1) {
                    queryParams.setStartDate("");
                } else {
                    queryParams.setStartDate(MyDateUtil.formatWithPattern(MyDateUtil
                            .toDate(MyDateUtil.daysAgo(day)), "yyyy-MM-dd"));
                }
            }
            if (requestCode == 11) {
                // The state branch returns early when the dialog sent no intent.
                if (null == data) {
                    return;
                } else {
                    CustomerDialog obj = (CustomerDialog) data.getSerializableExtra
                            ("com.velvenor.managesystem.ui.extra_value");
                    // Code and display name are stored together, so initView can show the state
                    // name when these params are passed back in.
                    queryParams.setCustomerStateCode(obj.getId());
                    queryParams.setCustomerStateName(obj.getName());
                    slvCustomerState.setTextContent(obj.getName());
                }
            }
        }
    }
}
