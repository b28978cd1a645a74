/*
 * Hosts the progress-reply fragment and passes it the excId string that the launching intent
 * carries under the fragment's excIdExtraKey.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class MyPlanManageProgressReplyActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return MyPlanManageProgressReplyFragment.newInstance(
                getIntent().getStringExtra(MyPlanManageProgressReplyFragment.excIdExtraKey));
    }

}
