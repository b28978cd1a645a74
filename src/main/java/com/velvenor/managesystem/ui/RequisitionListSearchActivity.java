/*
 * Hosts the leave-request filter screen and forwards the current status and leave-type filters
 * from its intent into the fragment's arguments, under the same keys.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 *  请假申请
 */

public class RequisitionListSearchActivity extends SingleFragmentActivity{

    @Override
    protected Fragment createFragment() {
        return RequisitionListSearchFragment.newInstance(
                getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_DATASATUS")
                ,getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VACATION_TYPE"));
    }


}
