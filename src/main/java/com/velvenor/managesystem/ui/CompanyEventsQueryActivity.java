/*
 * Passes the filter values it was started with to a new CompanyEventsQueryFragment, which returns
 * the edited values as this activity's result.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ExtraValueContent;

public class CompanyEventsQueryActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        ExtraValueContent content = (ExtraValueContent) getIntent().getSerializableExtra(CompanyEventsQueryFragment.extraContentKey);
        return CompanyEventsQueryFragment.newInstance(content);
    }
}
