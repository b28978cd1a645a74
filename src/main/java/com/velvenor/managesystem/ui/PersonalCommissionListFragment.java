/*
 * Lists commission settlement records for the current user over a date range, under a header that
 * shows the range and the user's real name. initData sets the range from getPastDate(3) to now.
 * Tapping the header opens a date query screen, and an OK result from it updates the range and the
 * header text, then refetches. getparameters sends the user's job number and member code with the
 * dates, resolveResponse replaces the rows, and clicking a record opens a user list for it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.PersonalCommissionAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.RContractWacc;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PersonalCommissionListFragment extends BaseListFragment implements PersonalCommissionAdapter.Callback
{

    @BindView(R.id.tv_endDate_signHeader)
    TextView mTvEndDateSignHeader;
    @BindView(R.id.tv_name_signHeader)
    TextView mTvNameSignHeader;
    @BindView(R.id.tv_startDate_signHeader)
    TextView mTvStartDateSignHeader;
    private PersonalCommissionAdapter adapter;
    /**
     * Created on the first reply together with the adapter, which wraps it by reference.
     */
    private ArrayList<RContractWacc> rContracts;
    /**
     * Both dates are kept as Date and formatted only when shown or sent; they change only on a
     * query result.
     */
    private Date startDate;
    private Date endDate;

    @Override
    public void initData()
    {
        super.initData();
        startDate = MyDateUtil.getPastDate(3);
        endDate = new Date();
    }

    @Override
    public void initView(final View view, final Bundle savedInstanceState)
    {
        super.initView(view, savedInstanceState);
        setTitleCustom("个人提成结算查询");
        // The header is inflated with no parent and bound on its own, so its three TextViews come
        // from the header view and not from the fragment root.
        View header = getLayoutInflater(savedInstanceState).inflate(R.layout
                        .header_personal_commission_card,
                null, false);
        ButterKnife.bind(this, header);
        // Needs startDate and endDate from initData, and mCurrentUser, to be set before this
        // point.
        showDates(startDate, endDate);
        // tapping the header opens the date range query
        header.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                QueryDateActivity.start(PersonalCommissionListFragment.this, startDate, endDate,
                        1);
            }
        });
        mListview.addHeaderView(header);
        // Height 0 removes the separator lines between rows.
        mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl()
    {
        return "/velvenorUI/oaManagement/standard/oaManagement/rContractWacc/getListMobile.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Both user fields come from mCurrentUser, and the dates are sent as yyyy-MM-dd.
        params.put("jobNo", mCurrentUser.getJobNumber());
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("begincWithdrawAccDate", MyDateUtil.formatDate(startDate, "yyyy-MM-dd"));
        params.put("endcWithdrawAccDate", MyDateUtil.formatDate(endDate, "yyyy-MM-dd"));
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response)
    {
        // The TypeToken keeps the generic row type, so getRows yields RContractWacc objects.
        BaseOriginal<RContractWacc> original = new Gson().fromJson(response,
                new TypeToken<BaseOriginal<RContractWacc>>()
                {
                }.getType());
        // The list and adapter are created on the first reply rather than in initView, so the
        // adapter is set after the header has been added.
        if (rContracts == null)
        {
            rContracts = new ArrayList<>();
        }
        if (adapter == null)
        {
            adapter = new PersonalCommissionAdapter(mActivity, rContracts, this);
            setListAdapter(adapter);
        }
        // Each reply replaces the rows instead of appending to them.
        rContracts.clear();
        rContracts.addAll(original.getRows());
        adapter.notifyDataSetChanged();
    }

    private void showDates(Date startDate, Date endDate)
    {
        mTvStartDateSignHeader.setText(MyDateUtil.formatDate(startDate, "yyyy-MM-dd"));
        mTvEndDateSignHeader.setText(MyDateUtil.formatDate(endDate, "yyyy-MM-dd"));
        mTvNameSignHeader.setText(mCurrentUser.getRealName());
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            // Only request 1 with data updates the range; any other OK result, including request 1
            // without data, goes to the superclass.
            if (requestCode == 1 && data!= null)
            {
                // The query screen returns both dates as Serializable Date extras.
                startDate = (Date) data.getSerializableExtra("com.velvenor.intelligentFarmbyWJ.ui.QueryDateFragment.EXTRA_START_DATE");
                endDate = (Date) data.getSerializableExtra("com.velvenor.intelligentFarmbyWJ.ui.QueryDateFragment.EXTRA_END_DATE");
                showDates(startDate, endDate);
                volleyPost();
            }
            else
            {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCommissionClick(final RContractWacc bean)
    {
        // The record becomes the item of a new BaseParams and is opened with request code 0, which
        // this class's onActivityResult passes to the superclass.
        if (bean != null)
        {
            BaseParams params = new BaseParams();
            params.setItem(bean);
            BaseVolleyActivity.newInstance(this, CommissionUserListActivity.class, params, 0);
        }
    }
}
