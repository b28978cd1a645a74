/*
 * Hosts a diary list fragment built from the intent's extra-item string and status extra. The
 * fragment is titled with the crop-check string.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.zhibaoyun.R;

public class OperationSubLogListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return LocaleWorkQueryCountDiaryListFragment.newInstance(getIntent().getStringExtra("com.velvenor.intelligentFarmbyWJ.EXTRA_ITEM")
                , getIntent().getStringExtra(LocaleWorkQueryCountDiaryListFragment.EXTRA_STATUS)
                , getString(R.string.cropCheck));
    }

}
