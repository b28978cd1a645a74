/*
 * Hosts CarUsedListFragment and offers two launchers for it. Callers start it through a fragment,
 * so the result returns to that fragment's onActivityResult with the given request code.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CarUsed;

public class CarUsedListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        // The content extra is absent when the shorter start overload was used, so
        // getSerializableExtra returns null there.
        return CarUsedListFragment.newInstance((BaseParams) getIntent().getSerializableExtra(CarUsedListFragment.EXTRA_PARAMS), (CarUsed) getIntent().getSerializableExtra(CarUsedListFragment.EXTRA_CONTENT));
    }

    public static void start(Fragment fragment, Activity activity, int requestCode, BaseParams baseParams, CarUsed carUsed) {
        // Nothing starts when either the fragment or the activity is null. The activity is used
        // only as the intent's context.
        if (!(fragment == null || activity == null)) {
            Intent intent = new Intent(activity, CarUsedListActivity.class);
            intent.putExtra(CarUsedListFragment.EXTRA_PARAMS, baseParams);
            intent.putExtra(CarUsedListFragment.EXTRA_CONTENT, carUsed);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public static void start(Fragment fragment, Activity activity, int requestCode, BaseParams baseParams) {
        if (fragment != null && activity != null) {
            Intent intent = new Intent(activity, CarUsedListActivity.class);
            intent.putExtra(CarUsedListFragment.EXTRA_PARAMS, baseParams);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
