/*
 * Hosts an AddChatGroupFragment built from this activity's mBaseParams, so the parameters it was
 * started with reach the fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class AddChatGroupActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return AddChatGroupFragment.newInstance(mBaseParams, new AddChatGroupFragment());
    }
}
