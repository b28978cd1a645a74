/*
 * Hosts the leave-request list and reloads it when a screen started with request code 100 returns
 * RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 请假申请
 */
public class RequisitionListActivity extends SingleFragmentActivity{
    /**
     * Kept so onActivityResult can trigger a reload on the same fragment instance that
     * createFragment returned.
     */
    private CheckListFragment checkListFragment;
    @Override
    protected Fragment createFragment() {
        checkListFragment=new CheckListFragment();
        return checkListFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Re-sends the list request so that the changes made on the returning screen
                    // show up.
                    checkListFragment.volleyPost();
                    break;
                default:
                    break;
            }
            // The base handler is reached only inside the RESULT_OK branch.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
