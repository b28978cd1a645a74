/*
 * Hosts the circle list screen by handing an AgricultureCircleFragment to the single-fragment
 * activity base.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class AgricultureCircleActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new AgricultureCircleFragment();
    }
}
