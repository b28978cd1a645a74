/*
 * Hosts a ProblemReplyDetailFragment for one reply, reading the serialized ProblemReplyContent
 * from the launching intent under the list fragment's extra key and forwarding it through
 * fromContent; the key must match the one ProblemReplyListFragment puts.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProblemReplyOriginal;

public class ProblemReplyDetailActivity extends SingleFragmentActivity
{
    private ProblemReplyOriginal.ProblemReplyContent replyContent;

    @Override
    protected Fragment createFragment()
    {
        replyContent = ((ProblemReplyOriginal.ProblemReplyContent) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.ProblemReplyListFragment.extra_value"));
        return ProblemReplyDetailFragment.fromContent(replyContent);
    }
}
