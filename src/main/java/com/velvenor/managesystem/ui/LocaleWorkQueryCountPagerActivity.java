/*
 * Shows one work record across three tabs: its detail, its settlement and its travelled path on a
 * map. The record comes in through the launching intent. onCreate reads it before the base class
 * setup, and the three createFragment methods build each page from it. The settlement page's
 * callback refreshes the detail page after a payment, which is why the detail fragment is kept in
 * a field.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.LocaleWorkQueryCount;
import com.velvenor.managesystem.entity.PayAndBackParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.UUID;

public class LocaleWorkQueryCountPagerActivity extends BasePagerActivity
{
    private LocaleWorkQueryCount workCount;
    private String recordId;
    private LocaleWorkQueryCountDetailFragment detailFragment;

    /**
     * Returns without starting anything if either argument is null; the result goes to the
     * fragment's onActivityResult with the given request code.
     */
    public static void startForResult(Fragment fragment, Activity activity, LocaleWorkQueryCount count,
            int requestCode)
    {
        if(fragment == null || activity == null) return;
        Intent intent = new Intent(activity, LocaleWorkQueryCountPagerActivity.class);
        intent.putExtra("com.velvenor.intelligentFarmbyWJ.ui.OperationTaskPagerActivity.EXTRA_TASK", count);
        fragment.startActivityForResult(intent, requestCode);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Record and id are read before super.onCreate because the fragment factories below use
        // them.
        workCount =
                (LocaleWorkQueryCount)getIntent().getSerializableExtra("com.velvenor.intelligentFarmbyWJ.ui.OperationTaskPagerActivity.EXTRA_TASK");

        if (workCount != null)
        {
            recordId = workCount.getId();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne()
    {
        detailFragment = LocaleWorkQueryCountDetailFragment.fillForm(workCount);
        return detailFragment;
    }

    @Override
    protected Fragment createFragmentTwo()
    {
        PayAndBackParams mPayAndBackParams = new PayAndBackParams();
        // Each call gets a fresh random id; the payment is tied to the work record through
        // recordId, which is null if no record came in.
        mPayAndBackParams.setId(UUID.randomUUID().toString());
        mPayAndBackParams.setMainId(recordId);
        mPayAndBackParams.setPayMuch(String.valueOf(0));
        mPayAndBackParams.setEditable(true);
        mPayAndBackParams.setMoneyType("3");
        // The booking number joins the staff name, a hyphen and the converted start date, or is
        // empty when there is no record.
        mPayAndBackParams.setBookOrderNo(
                workCount != null ? MyStringUtil.concat(new String[]{workCount.getJoinStaffName(), getString(R.string.hyphen),
                        MyDateUtil.convertDate(MyDateUtil.convertDate(workCount.getWorkstartdate()))}) : "");
        mPayAndBackParams.setOrderType("work");

        PayAndBackFragment mFragment =
                (PayAndBackFragment)PayAndBackFragment.newInstance(mPayAndBackParams, new PayAndBackFragment());
        mFragment.setCallBack(new PayAndBackFragment.CallBack()
        {
            @Override
            public void onPaySuccess()
            {
                // detailFragment is null unless page one was built through createFragmentOne.
                if (detailFragment != null)
                {
                    detailFragment.refreshData();
                }
            }
        });
        return mFragment;
    }

    @Override
    public Fragment createFragmentThree()
    {
        // The map URL is built from the device, the area, start and end times formatted as
        // yyyy-MM-dd HH:mm:ss, and the user's member code, then carried in the remark field.
        String mapUrl = LocaleWorkQueryCountPathFragment.buildMapUrl(workCount.getDeviceNo(),
                workCount.getAreaid(), MyDateUtil.formatByPattern(workCount.getWorkstartdate(), "yyyy-MM-dd HH:mm:ss"),
                MyDateUtil.formatByPattern(workCount.getWorkenddate(), "yyyy-MM-dd HH:mm:ss"),
                CurrentUser.newInstance(this).getMemberCode());
        BaseParams params = new BaseParams();
        params.setRemark(mapUrl);
        return LocaleWorkQueryCountPathFragment.newInstance(params, new LocaleWorkQueryCountPathFragment());
    }

    @Override
    protected int[] createTitle()
    {
        // Titles follow page order: detail, settlement, path.
        return new int[]{R.string.taskDetail, R.string.settlementInfo, R.string.taskPath};
    }
    
}
