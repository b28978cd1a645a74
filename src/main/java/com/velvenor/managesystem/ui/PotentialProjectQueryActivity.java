/*
 * Hosts a PotentialProjectQueryFragment and hands it the BaseParams this activity received, so the
 * form opens with the caller's query values.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PotentialProjectQueryActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PotentialProjectQueryFragment.newInstance(mBaseParams, new PotentialProjectQueryFragment());
    }

}
