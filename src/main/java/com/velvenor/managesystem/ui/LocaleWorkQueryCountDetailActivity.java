/*
 * Hosts the work-record detail screen: createFragment builds an item carrying only the id from the
 * screen's base parameters and passes it to the detail fragment's factory.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.LocaleWorkQueryCount;

public class LocaleWorkQueryCountDetailActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        LocaleWorkQueryCount item = new LocaleWorkQueryCount();
        item.setId(mBaseParams.getId());
        return LocaleWorkQueryCountDetailFragment.fillForm(item);
    }

}
