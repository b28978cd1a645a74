/*
 * Hosts a new AddMyFrendFragment; it reads no intent extras.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 添加好友: 按账号搜索用户, 向选中的用户发出好友申请。
 */
public class AddMyFrendActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new AddMyFrendFragment();
    }
}
