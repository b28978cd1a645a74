/*
 * A filter form for the workload query with a start date, end date, person, equipment and
 * organization. initData settles on a non-null params object, and initView copies its values into
 * the rows. Tapping a date or organization row opens a dialog with this fragment as its target,
 * using request code 1, 2 or 3. onActivityResult then writes the picked value into the row's text.
 * The confirm menu item parses the row texts back into params, returns them under EXTRA_PARAMS
 * with RESULT_OK and finishes the activity. Only the organization code lives in params alone: it
 * is set as soon as an organization is picked and reset when the form is cleared.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.LocaleWorkQueryCountQueryParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

/***********************************************************
 *应用说明: 工作量查看查询界面
 ***********************************************************/
public class LocaleWorkQueryCountQueryFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_startTime_workConvert) SingleLineView mStartDateTv;
    @BindView(R.id.tv_endTime_workConvert) SingleLineView mEndDateTv;
    @BindView(R.id.tv_taskMan) SingleLineView mTvTaskMan;
    @BindView(R.id.tv_equipment) SingleLineView mTvEquipment;
    @BindView(R.id.tv_workOrganization) SingleLineView mTvOrganization;

    /**
     * The query being edited, which is non-null once initData has run. Apart from the organization
     * code, it takes the row values only on confirm.
     */
    private LocaleWorkQueryCountQueryParams params;
    private FragmentManager fragmentManager;

    @Override
    public void initData() {
        super.initData();
        // The caller's params are reused only when they are this query type. Null or any other
        // type leaves params null, so a fresh default object is created below.
        if (mBaseParams != null && mBaseParams instanceof LocaleWorkQueryCountQueryParams) {
            params = (LocaleWorkQueryCountQueryParams) mBaseParams;
        }
        if (params == null) {
            params = new LocaleWorkQueryCountQueryParams();
        }
        // The host activity's manager, used to show the pickers.
        fragmentManager = mActivity.getSupportFragmentManager();
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        setTitleCustom(R.string.query);
        // Only-organization mode hides four rows but still fills their text. Confirm reads those
        // hidden values back into params.
        if (params.isOnlyShowOrg()) {
            mStartDateTv.setVisibility(View.GONE);
            mEndDateTv.setVisibility(View.GONE);
            mTvTaskMan.setVisibility(View.GONE);
            mTvEquipment.setVisibility(View.GONE);
        }
        mStartDateTv.setTextContent(MyDateUtil.formatDate(params.getStartDate(), "yyyy-MM-dd"));
        mEndDateTv.setTextContent(MyDateUtil.formatDate(params.getEndDate(), "yyyy-MM-dd"));
        mTvTaskMan.setTextContent(params.getMan());
        mTvEquipment.setTextContent(params.getEquipment());
        mTvOrganization.setTextContent(params.getOrgnazition());

        mStartDateTv.setOnClickContentListener(this);
        mEndDateTv.setOnClickContentListener(this);
        mTvOrganization.setOnClickContentListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.fragment_locale_work_query_count_query, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Dispatch depends on the clicked view's Integer tag, compared against the row ids. A view
        // without an Integer tag is ignored.
        if (v != null && v.getTag() instanceof Integer) {
            DialogFragment dialogFragment = null;
            switch ((int) v.getTag()) {
                // Request codes 1, 2 and 3 stand for start date, end date and organization, and
                // must match the checks in onActivityResult.
                case R.id.tv_startTime_workConvert:
                    // The picker starts from the date in params, not the row text, so a date
                    // picked but not yet confirmed is not the next picker's starting value.
                    dialogFragment = BaseYMDTimeDialogFragment.newInstance(params.getStartDate());
                    dialogFragment.setTargetFragment(this, 1);
                    break;
                case R.id.tv_endTime_workConvert:
                    dialogFragment = BaseYMDTimeDialogFragment.newInstance(params.getEndDate());
                    dialogFragment.setTargetFragment(this, 2);
                    break;
                case R.id.tv_workOrganization:
                    dialogFragment = new SysOrgBelongDialogFragment();
                    dialogFragment.setTargetFragment(this, 3);
                    break;
                default:
                    break;
            }
            if (dialogFragment != null) {
                dialogFragment.show(fragmentManager, "");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK is ignored, and super is not called for it.
        if (resultCode == Activity.RESULT_OK) {
            Date date;
            // This local params holds the picked organization and shadows the field, so the field
            // is reached as this.params.
            CustomerDialog params;
            if (requestCode == 1 && data != null) {
                date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                // Only the text changes here. params gets the new start date when confirm parses
                // this text.
                mStartDateTv.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
            } else if (requestCode == 2 && data != null) {
                date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                mEndDateTv.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
            } else {
                if (requestCode == 3 && data != null) {
                    params = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    mTvOrganization.setTextContent(params.getName());
                    this.params.setOrgCode(params.getId());
                }
                // super is reached for the organization result and for unknown request codes, but
                // not for the two date results.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        // The clear item's id is Menu.FIRST + 3, which is 4, and onOptionsItemSelected matches on
        // it.
        menu.add(Menu.NONE, Menu.FIRST + 3, 0, R.string.clearChoose).setShowAsAction
                (MenuItem.SHOW_AS_ACTION_IF_ROOM);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // After clearing, execution continues into default and returns super's result rather
            // than true.
            case Menu.FIRST + 3:
                mEndDateTv.setTextContent("");
                mStartDateTv.setTextContent("");
                mTvTaskMan.setTextContent("");
                mTvOrganization.setTextContent("");
                mTvEquipment.setTextContent("");
                // The organization code is held only in params, so it is reset together with the
                // row text.
                params.setOrgCode("");
                ToastUtil.show(R.string.clearChooseCondition);
            default:
                return super.onOptionsItemSelected(item);
            case R.id.menu_item_confirm:
                Intent intent = new Intent();
                params.setMan(MyStringUtil.clean(mTvTaskMan.getViewContent()));
                params.setEquipment(MyStringUtil.clean(mTvEquipment.getViewContent()));
                params.setOrgnazition(MyStringUtil.clean(mTvOrganization.getViewContent()));
                // Dates are parsed back from the yyyy-MM-dd row text. What a cleared row produces
                // depends on MyDateUtil.parseDate.
                params.setStartDate(MyDateUtil.parseDate(MyStringUtil.clean(mStartDateTv.getViewContent())));
                params.setEndDate(MyDateUtil.parseDate(MyStringUtil.clean(mEndDateTv.getViewContent())));
                intent.putExtra(EXTRA_PARAMS, params);
                mActivity.setResult(Activity.RESULT_OK, intent);
                // The finishing check keeps finish from being called on an activity that is
                // already closing.
                if (!mActivity.isFinishing()) {
                    mActivity.finish();
                }
        }
        return true;
    }
}
