/*
 * Shows one event on two pages: the detail fragment and a child list for the same event id.
 * createTitle gives their titles in the same order.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.CompanyEvents;
import com.velvenor.managesystem.zhibaoyun.R;

public class CompanyEventsPagerActivity extends BasePagerActivity {
   private CompanyEvents event;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so event is already set if the base class creates its pages
        // during onCreate.
        event = (CompanyEvents) getIntent().getSerializableExtra(CompanyEventsListFragment.extraValueKey);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        return CompanyEventsDetailFragment.newInstance(event);
    }

    @Override
    protected Fragment createFragmentTwo() {
        return CompanyEventsChildListFragment.newInstance(event.getId(), "F");
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.companyEvents, R.string.customAttributes};
    }
}
