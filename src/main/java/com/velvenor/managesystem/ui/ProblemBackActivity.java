/*
 * Hosts a new ProblemBackFragment, passing it no arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProblemBackActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new ProblemBackFragment();
    }
}
