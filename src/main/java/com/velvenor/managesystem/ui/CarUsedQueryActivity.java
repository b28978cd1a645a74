/*
 * Hosts a CarUsedQueryFragment and passes on the current filter values the caller put into its
 * intent under the shared query key; a missing extra reaches the fragment as null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ExtraValueContent;

import java.io.Serializable;

public class CarUsedQueryActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
           Serializable extra=getIntent().getSerializableExtra
                    ("com.velvenor.managesystem.ui.CarUsedQueryFragment.EXTRA_CONTENT");
            return CarUsedQueryFragment.newInstance((ExtraValueContent)extra);

    }
}
