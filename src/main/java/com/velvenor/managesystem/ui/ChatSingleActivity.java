/*
 * Hosts a single WebsoketChatNewFragment that newInstance builds from this activity's mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ChatSingleActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        return WebsoketChatNewFragment.newInstance(mBaseParams,new  WebsoketChatNewFragment());
    }
}
