/*
 * Hosts CommonMessageDetailFragment alone and passes it the message from the launching intent,
 * under the fragment's own key. A missing extra arrives as null, and the fragment replaces it with
 * an empty message.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.Rwjmessagepublic;

/**
 * 通用消息详情: 列表传来的消息在CommonMessageDetailFragment.extraMessage下。
 */
public class CommonMessageDetailActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return CommonMessageDetailFragment.newInstance(
                (Rwjmessagepublic) getIntent().getSerializableExtra(CommonMessageDetailFragment.extraMessage));
    }
}
