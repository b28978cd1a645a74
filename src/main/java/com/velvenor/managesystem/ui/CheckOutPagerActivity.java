/*
 * Hosts a two-page pager for a going-out requisition: the first page is the main form built from
 * the intent's original requisition, and the second lists its entries. When the main form reports
 * a save, the activity switches to the list page and passes the saved id and status to the list.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.RequisitionSimpleOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public class CheckOutPagerActivity extends BasePagerActivity implements CheckOutMainFragment.CallBack
{
    private RequisitionSimpleOriginal original;
    private String ifAllowSupplement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields are already set if the base
        // class builds its pages during that call.
        original = (RequisitionSimpleOriginal) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.CheckOutMainFragment.EXTRA_CONTENT");
        ifAllowSupplement=getIntent().getStringExtra("com.velvenor.managesystem.ui.CheckOutMainFragment.EXTRA_IFALLOWSUPPLEMENT");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne()
    {
        return CheckOutMainFragment.newInstance(original,"out",ifAllowSupplement);
    }

    @Override
    protected Fragment createFragmentTwo() {
        // Without an original, the list starts with placeholder values: id "-1", status "new" and
        // flag "F".
        return original != null ? CheckOutListFragment.newInstance(original.getId(),original.getDataStatus(),original.getIfLaterWrite())
                : CheckOutListFragment.newInstance("-1","new","F");
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.requisitionout,R.string.outList};
    }

    @Override
    public void onCheckOutSaved(String pid,String status) {
        LogUtil.info("添加保存id==="+pid);
        // Moves to the list page and hands this pager's list the newly saved parent id and status.
        setNavigateTo(1);
        // Every CheckOutListFragment that the fragment manager holds receives the params.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CheckOutListFragment) {
                ((CheckOutListFragment) fragment).setParams(pid,status);
            }
        }
    }
}
