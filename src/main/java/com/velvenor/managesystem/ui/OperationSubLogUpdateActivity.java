/*
 * Hosts an OperationSubLogUpdateFragment and hands it this screen's mBaseParams through
 * newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class OperationSubLogUpdateActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return OperationSubLogUpdateFragment.newInstance(mBaseParams, new OperationSubLogUpdateFragment());
    }
}
