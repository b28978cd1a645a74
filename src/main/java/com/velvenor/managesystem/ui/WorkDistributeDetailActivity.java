/*
 * Hosts the task-assignment detail screen by reading the RPlanManager extra from the launching
 * intent and handing it to WorkDistributeDetailFrament.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.RPlanManager;

public class WorkDistributeDetailActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return WorkDistributeDetailFrament.newInstance((RPlanManager) getIntent().getSerializableExtra(
                WorkDistributeDetailFrament.extraProcessContent));
    }
}
