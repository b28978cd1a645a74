/*
 * Shows one customer need as two pages: the sale-chance page from CustomerNeedFragment and the
 * stage-diary contact list. The need, a type flag and the customer main record are read from
 * intent extras before super.onCreate, so they are already set when the page factories use them.
 * Both pages receive the same need object.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.CustomerNeed;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerPagerActivity extends BasePagerActivity{
    protected CustomerNeed customerNeed;
    protected int type;
    protected CustomerMainOriginal.rCustomerMain customerMain;
    /**
     * Both page fragments are kept in protected fields, so subclasses can reach them after the
     * pages are created.
     */
    protected CustomerNeedFragment needFragment;
    protected CustomerContactListFragment contactListFragment;
    private int[] titles={R.string.sale_chance,R.string.stage_diary};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        customerNeed= (CustomerNeed) getIntent().getSerializableExtra("com.velvenor.managesystem.EXTRA_CUSTOMER_NEED");
        // type is 0 when the extra is missing.
        type=getIntent().getIntExtra("com.velvenor.managesystem.EXTRA_TYPE",0);
        customerMain= (CustomerMainOriginal.rCustomerMain) getIntent().getSerializableExtra("com.velvenor.managesystem.CUSTOMERMAIN");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        needFragment=CustomerNeedFragment.newInstance(customerNeed,type,customerMain);
        return needFragment;
    }

    @Override
    protected Fragment createFragmentTwo() {
        contactListFragment=CustomerContactListFragment.newInstanceWithNeed(customerNeed);
        return contactListFragment;
    }

    @Override
    protected int[] createTitle() {
        return titles;
    }

    @Override
    public int currentTab() {
        // The opening tab comes from the extra_tab intent extra and defaults to 0, the first page.
        return getIntent().getIntExtra("com.velvenor.managesystem.extra_tab",0);
    }
}
