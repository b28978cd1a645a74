/*
 * Single-fragment activity whose content is a new WeekPlanProjectFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 描述:项目计划的activity
 */
public class WeekPlanProjectActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {

        return new WeekPlanProjectFragment();
    }
}
