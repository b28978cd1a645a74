/*
 * Hosts a TypeListFragment as the activity's single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class TypeListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new TypeListFragment();
    }
}
