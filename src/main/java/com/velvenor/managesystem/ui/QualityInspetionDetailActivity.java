/*
 * Hosts QualityInspetionDetailFragment, passing along the mainId extra it receives. start launches
 * the screen from a fragment for a result, so the outcome comes back to that fragment's
 * onActivityResult.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseVolleyActivity;

public class QualityInspetionDetailActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        String mainId = getIntent().getStringExtra(QualityInspetionDetailFragment.EXTRA_ID);
        return QualityInspetionDetailFragment.newInstance(mainId);
    }

    public static void start(Fragment fragment, BaseVolleyActivity context, int requestCode, String mainId) {
        // A null fragment or context makes this a silent no-op.
        if (fragment == null || context == null) {
            return;
        }
        Intent i = new Intent(context, QualityInspetionDetailActivity.class);
        i.putExtra(QualityInspetionDetailFragment.EXTRA_ID, mainId);
        fragment.startActivityForResult(i, requestCode);

    }

}
