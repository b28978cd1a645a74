/*
 * Hosts a single CheckedOffdetailFragment, built from the ListContent record passed as a
 * serializable extra in the launching intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CheckedOffList;

/**
 * 调休记录详情
 */
public class CheckedOffDetailActicity extends SingleFragmentActivity{
    @Override protected Fragment createFragment() {
        CheckedOffList.ListContent listContent= (CheckedOffList.ListContent) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.CheckedOffdetailFragment.EXTRA_VALUE");
        return CheckedOffdetailFragment.newInstance(listContent);
    }
}
