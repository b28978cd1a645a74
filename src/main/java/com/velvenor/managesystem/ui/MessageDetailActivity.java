/*
 * Opens MessageDetailFragment for the message and type passed in the Intent. As the callback
 * target of MessageSendFragment, it leaves the send screen when a reply goes out.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.Message;

public class MessageDetailActivity extends SingleFragmentActivity implements MessageSendFragment.Callbacks
{
    private Message message;

    @Override
    protected Fragment createFragment()
    {
        // The type defaults to 1 when the Intent carries no type extra.
        int type = getIntent().getIntExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 1);
        // Kept in a field and handed to the fragment. It is null when the Intent has no message
        // extra.
        message = (Message) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.extra_message");
        return MessageDetailFragment.newInstance(message, type);
    }

    /**
     * A reply has been sent: back to the message, which lists its replies anew.
     */
    @Override
    public void onMessageSent()
    {
        getSupportFragmentManager().popBackStack();
    }
}
