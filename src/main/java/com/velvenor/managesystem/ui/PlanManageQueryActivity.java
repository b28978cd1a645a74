/*
 * Hosts a PlanManageQueryFragment, passing it the search criteria that came in with this
 * activity's intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ExtraValueContent;

public class PlanManageQueryActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        ExtraValueContent content = (ExtraValueContent) getIntent().getSerializableExtra(PlanManageQueryFragment.EXTRA_CONTENT);
        return PlanManageQueryFragment.newInstance(content);
    }
}
