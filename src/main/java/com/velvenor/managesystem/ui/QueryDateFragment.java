/*
 * Date-range picker that returns a start and an end date to its caller. The initial dates come
 * from the arguments. Each row opens a year-month-day dialog, request 1 for the start and 2 for
 * the end, and onActivityResult stores the pick and refreshes that row. On confirm, both dates
 * must be set and start must not be after end. The dates are then sent back under the EXTRA_ keys
 * with RESULT_OK, and the activity finishes.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class QueryDateFragment extends BaseFragment {
    /**
     * These keys are used for the activity extras, the fragment arguments and the result intent,
     * so callers read the result with these same constants.
     */
    public static final String EXTRA_START_DATE = "com.velvenor.intelligentFarmbyWJ.ui.QueryDateFragment.EXTRA_START_DATE";
    public static final String EXTRA_END_DATE = "com.velvenor.intelligentFarmbyWJ.ui.QueryDateFragment.EXTRA_END_DATE";
    private Date startDate;
    private Date endDate;

    @BindView(R.id.startDate_qd)
    SingleLineViewNew mStartDateTv;
    @BindView(R.id.endDate_qd)
    SingleLineViewNew mEndDateTv;

    private FragmentManager fragmentManager;

    public static Fragment newInstance(Date startDate, Date endDate) {
        QueryDateFragment queryDateFragment = new QueryDateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_START_DATE, startDate);
        bundle.putSerializable(EXTRA_END_DATE, endDate);
        queryDateFragment.setArguments(bundle);
        return queryDateFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.query);
        startDate = (Date) getArguments().getSerializable(EXTRA_START_DATE);
        endDate = (Date) getArguments().getSerializable(EXTRA_END_DATE);
        // The host must be a BaseVolleyActivity, or this cast throws.
        mActivity = (BaseVolleyActivity) getActivity();
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_query_date, container, false);
        ButterKnife.bind(this, view);
        mStartDateTv.setTextContent(MyDateUtil.formatDate(startDate));
        mEndDateTv.setTextContent(MyDateUtil.formatDate(endDate));
        mStartDateTv.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each dialog opens on the row's current date. The request code records which row
                // it answers for.
                showDialog(BaseYMDTimeDialogFragment.newInstance(startDate), 1);
            }
        });
        mEndDateTv.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(endDate), 2);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Non-OK results are ignored without reaching super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 && intent != null) {
                // The key must match the one the date dialog writes.
                startDate = (Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                mStartDateTv.setTextContent(MyDateUtil.formatDate(startDate));

            } else if (requestCode == 2 && intent != null) {
                endDate = (Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                mEndDateTv.setTextContent(MyDateUtil.formatDate(endDate));
            } else {
                // Request codes other than 1 and 2 are passed on to the base class.
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays false when confirm is rejected, so the item is reported as unhandled.
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // There is no break after finishing, so control falls into default, and super also
                // handles home and supplies the result.
                if (!getActivity().isFinishing()) {
                    getActivity().finish();
                }
            default:
                result = super.onOptionsItemSelected(item);
                break;
            case R.id.menu_item_confirm:
                if (startDate == null || endDate == null) {
                    ToastUtil.show("请选择日期");
                } else {
                    // after is strict, so a start equal to the end is accepted. Only a start later
                    // than the end is rejected.
                    if (startDate.after(endDate)) {
                        ToastUtil.show("请选择正确的时间范围");
                        return result;
                    }
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_START_DATE, startDate);
                    intent.putExtra(EXTRA_END_DATE, endDate);
                    // The result carries the chosen dates back to the fragment that called
                    // QueryDateActivity.start.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    if (!getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                    result = true;
                }
                break;
        }
        return result;
    }
}
