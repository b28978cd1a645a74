/*
 * Hosts a new CustomerNeedProductFragment; no intent extras are passed on.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CustomerNeedProductActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new CustomerNeedProductFragment();
    }
}
