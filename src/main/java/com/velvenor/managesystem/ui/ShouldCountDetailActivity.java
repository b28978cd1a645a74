/*
 * Builds a ShouldCountDetailFragment from two intent extras: a serialized GatherPayCount and a
 * type string. Both are read under keys prefixed with ShouldCountDetailFragment's full class name,
 * and a missing extra arrives as null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ShouldGatherPayCount;

public class ShouldCountDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return ShouldCountDetailFragment.newInstance(
                (ShouldGatherPayCount.GatherPayCount) getIntent().getSerializableExtra(
                        "com.velvenor.managesystem.ui.ShouldCountDetailFragment.EXTRA_VALUE"),
                getIntent().getStringExtra(
                        "com.velvenor.managesystem.ui.ShouldCountDetailFragment.EXTRA_TYPE"));
    }
}
