/*
 * Hosts a CustomerProblemReplyFragment and passes on the CustomerProblemReply from its launch
 * intent. The reply is read under the same EXTRA_CONTENT key that the reply list uses when
 * starting this activity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerProblemReply;

public class CustomerProblemReplyActivity extends SingleFragmentActivity
{
    @Override protected Fragment createFragment()
    {
        CustomerProblemReply reply = (CustomerProblemReply) getIntent().getSerializableExtra
            ("com.velvenor.managesystem.ui.CustomerProblemReplyFragment.EXTRA_CONTENT");
        return CustomerProblemReplyFragment.newInstance(reply);
    }
}
