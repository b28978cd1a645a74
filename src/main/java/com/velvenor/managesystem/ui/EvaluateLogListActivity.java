/*
 * Hosts EvaluateLogListFragment for the ReceviceOrderLog passed in its Intent. start opens it from
 * a ReceviceOrderLogListFragment, so that fragment receives the result.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ReceviceOrderLog;

public class EvaluateLogListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        // The extra key is the fragment's EXTRA_ITEM, the same key that start writes.
        ReceviceOrderLog item = (ReceviceOrderLog) intent
                .getSerializableExtra(EvaluateLogListFragment.EXTRA_ITEM);
        return EvaluateLogListFragment.createWithLog(item);
    }

    public static void start(ReceviceOrderLogListFragment fragment, BaseVolleyActivity mActivity, ReceviceOrderLog item, int i) {
        // Does nothing if either the fragment or the activity is null; i is the request code that
        // comes back with the result.
        if (fragment != null && mActivity != null) {
            Intent intent = new Intent(mActivity, EvaluateLogListActivity.class);
            intent.putExtra(EvaluateLogListFragment.EXTRA_ITEM, item);
            fragment.startActivityForResult(intent, i);
        }
    }
}
