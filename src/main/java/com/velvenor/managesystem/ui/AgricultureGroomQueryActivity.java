/*
 * Hosts the groom query form: reads the caller's ExtraValueContent from the intent and hands it to
 * the fragment, which prefills its fields from it.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ExtraValueContent;

public class AgricultureGroomQueryActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        ExtraValueContent content= (ExtraValueContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.AgricultureGroomQueryFragment.EXTRA_CONTENT");
        return AgricultureGroomQueryFragment.newInstance(content);
    }
}
