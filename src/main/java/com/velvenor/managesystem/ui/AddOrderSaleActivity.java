/*
 * Hosts a two-tab pager for creating a sales order. The first tab is the order-detail form and the
 * second is the materiel list, built against a placeholder order whose id is "0". When the form
 * reports a save through CallBack, the activity switches tabs and passes the saved order to the
 * materiel list.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.velvenor.managesystem.entity.OderSaleContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public class AddOrderSaleActivity extends TableHeaderPagerActivity implements AddOrderSaleFragment.CallBack {
    /**
     * Titles line up with createFragmentOne and createFragmentTwo in this order.
     */
    private int[] titleResIds = {R.string.order_detail, R.string.materiel_detail_list};
    @Override
    protected Fragment createFragmentOne() {
        return new AddOrderSaleFragment();
    }
    @Override
    protected Fragment createFragmentTwo() {
        OderSaleContent orderContent = new OderSaleContent();
        orderContent.setId("0");
        return AddMaterielListFragment.newInstance(orderContent);
    }

    @Override
    protected int[] createTitle() {
        return titleResIds;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public void onOrderSaved(OderSaleContent orderContent) {
        LogUtil.log("morderContent=="+orderContent.getStorageId());
        // Moves to the materiel tab before the list gets the saved header.
        setNavigateTo(1);
        AddMaterielListFragment.updateOrderContent(orderContent);
    }
}
