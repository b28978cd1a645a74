/*
 * Hosts AgricultureServiceFragment and passes along the optional title string from the launching
 * intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class AgricultureServiceActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        String title=getIntent().getStringExtra(AgricultureServiceFragment.EXTRA_TITLE);
        return AgricultureServiceFragment.newInstance(title);
    }
}
