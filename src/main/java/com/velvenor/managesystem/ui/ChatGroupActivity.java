/*
 * Hosts one ChatGroupFragment, passing this activity's mBaseParams to it.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ChatGroupActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return ChatGroupFragment.newInstance(mBaseParams, new ChatGroupFragment());
    }
}
