/*
 * Opens the task-transfer screen by passing the RPlanManager from the intent's EXTRA_VALUE extra
 * to WorkprocessConvertFragment.newInstance; if the extra is absent, null is passed.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.RPlanManager;

public class WorkprocessConvertActicity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return  WorkprocessConvertFragment.newInstance((RPlanManager) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE"));
    }
}
