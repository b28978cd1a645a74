/*
 * Two-page pager that builds a person page and a department page from a form value and a job
 * number taken from the launching intent. Both pages apply the same rule: a job number containing
 * an apostrophe is replaced by an empty string, and any other value is passed on unchanged.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class PDeptMultiListActivity extends BasePagerActivity{

    private String form;
    private String jobNumber;
    private int[] titleResIds = {
            R.string.selectPerson,R.string.searchDept
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        form = getIntent().getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM");
        jobNumber = getIntent().getStringExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_JOB_NUMBER");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentTwo() {
        if(!TextUtils.isEmpty(jobNumber) && jobNumber.contains("'")) {
            return DeptmentMultiListFragment.newInstance("");
        }else {
            return DeptmentMultiListFragment.newInstance(jobNumber);
        }
    }

    @Override
    protected Fragment createFragmentOne() {
        if(!TextUtils.isEmpty(jobNumber) && jobNumber.contains("'")) {
            return SearchPersonMultipleFragment.newInstance(form,"",true);
        }else {
            return SearchPersonMultipleFragment.newInstance(form,jobNumber,true);
        }
    }

    @Override
    protected int[] createTitle() {
        return titleResIds;
    }
}
