/*
 * Hosts a new WebsoketFragment as its single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class WebsoketActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        return new WebsoketFragment();
    }
}
