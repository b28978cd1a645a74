/*
 * Two-page pager activity. The first page is the main fragment for a requisition passed in the
 * intent; the second lists that requisition's records. When the main fragment reports a saved
 * record through onSupplement, the pager moves to the list page and gives the record id to the
 * list as its pid.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.RequisitionSimpleOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public class CheckOverPagerActivity extends BasePagerActivity implements CheckOverMainFragment.CallBack {
    private RequisitionSimpleOriginal content;
    private String allowSupplement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so the fragment factories see them whenever
        // the base class calls them.
        content = (RequisitionSimpleOriginal) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.CheckOverMainFragment.EXTRA_CONTENT");
        allowSupplement = getIntent().getStringExtra("com.velvenor.managesystem.ui.CheckOverMainFragment.EXTRA_IFALLOWSUPPLEMENT");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        return CheckOverMainFragment.newInstance(content, "over", allowSupplement);
    }

    @Override
    protected Fragment createFragmentTwo() {
        Fragment f;
        if (content != null) {
            f = CheckOverListFragment.newInstance(content.getId(), content.getDataStatus());
        } else {
            // Without content, the list gets the placeholder pid "-1" and status "new".
            f = CheckOverListFragment.newInstance("-1", "new");
        }
        return f;
    }

    @Override
    protected int[] createTitle() {
        int[] titles = {R.string.requisitionover, R.string.requisitionoverList};
        return titles;
    }

    @Override
    public void onSupplement(String recordId) {
        LogUtil.info("添加保存id==="+recordId);
        // Index 1 is the list page, matching the second title in createTitle.
        setNavigateTo(1);
        // Only list fragments currently held by the fragment manager receive the new pid.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CheckOverListFragment) {
                ((CheckOverListFragment) fragment).setPid(recordId);
            }
        }
    }
}
