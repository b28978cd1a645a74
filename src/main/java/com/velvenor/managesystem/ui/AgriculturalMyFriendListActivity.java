package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * Hosts the friend list fragment as its only content.
 */
public class AgriculturalMyFriendListActivity extends SingleFragmentActivity {
    //显示好友列表
    @Override
    protected Fragment createFragment() {
       return new AgriculturalMyFriendListFragmen();
    }

}
