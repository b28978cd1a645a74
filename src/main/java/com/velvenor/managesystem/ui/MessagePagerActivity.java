package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * My messages (function code 62): a page to write a message, the list of sent messages and the
 * list of messages sent to the user. A sent message reloads the sent list and shows it.
 */
public class MessagePagerActivity extends BasePagerActivity implements MessageSendFragment.Callbacks {
    private MessageSendListFragment sendListFragment;

    @Override
    protected Fragment createFragmentOne() {
        return new MessageSendFragment();
    }

    @Override
    protected Fragment createFragmentTwo() {
        sendListFragment = new MessageSendListFragment();
        return sendListFragment;
    }

    @Override
    public Fragment createFragmentThree() {
        return new MessageReceiveListFragment();
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.writeMessage, R.string.sentMessage, R.string.receivedMessage};
    }

    @Override
    protected void setFixedTitle(boolean isFixedTitle, String title) {
        super.setFixedTitle(true, getString(R.string.my_message));
    }

    @Override
    public void onMessageSent() {
        sendListFragment.refresh();
        setNavigateTo(1);
    }
}
