package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * Hosts the incoming friend request fragment as its only content.
 */
public class AgriculturalMyMessageListActivity extends SingleFragmentActivity {


    @Override
    protected Fragment createFragment() {
       return new AgriculturalMyMessageFragment();
    }
}
