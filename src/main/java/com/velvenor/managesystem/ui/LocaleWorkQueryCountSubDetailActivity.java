/*
 * Opens the workload detail screen and builds its fragment. start puts the main item, the sub item
 * and a type code into an intent under the detail fragment's extra keys. It launches the activity
 * through the given fragment so the result comes back to that fragment. createFragment reads the
 * same three extras back and passes them to the detail fragment's newInstance.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.LocaleWorkQueryCount;
import com.velvenor.managesystem.entity.LocaleWorkQueryCountSub;

/***********************************************************
 *应用说明: 工作量详情activity
 ***********************************************************/
public class LocaleWorkQueryCountSubDetailActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        LocaleWorkQueryCount mainItem = (LocaleWorkQueryCount) getIntent()
                .getSerializableExtra(LocaleWorkQueryCountSubDetailFragment.EXTRA_MAIN_ITEM);
        LocaleWorkQueryCountSub item = (LocaleWorkQueryCountSub) getIntent()
                .getSerializableExtra(LocaleWorkQueryCountSubDetailFragment.EXTRA_ITEM);
        // If no type extra is present the type defaults to 0.
        int type = getIntent().getIntExtra(LocaleWorkQueryCountSubDetailFragment.EXTRA_TYPE, 0);
        return LocaleWorkQueryCountSubDetailFragment.newInstance(mainItem, item, type);
    }

    public static void start(Fragment fragment, BaseVolleyActivity context, int requestCode,
            LocaleWorkQueryCount mainItem, LocaleWorkQueryCountSub item, int type) {
        // If the fragment or the context is null, start returns without launching anything.
        if (fragment != null && context != null) {
            Intent intent = new Intent(context, LocaleWorkQueryCountSubDetailActivity.class);
            intent.putExtra(LocaleWorkQueryCountSubDetailFragment.EXTRA_MAIN_ITEM, mainItem);
            intent.putExtra(LocaleWorkQueryCountSubDetailFragment.EXTRA_ITEM, item);
            intent.putExtra(LocaleWorkQueryCountSubDetailFragment.EXTRA_TYPE, type);
            // Starting through the fragment sends the result, with requestCode, to that fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
