/*
 * Hosts EmployeeLoanListFragment as its single fragment and keeps a reference to it so that
 * results can trigger a reload.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 个人资金往来
 * 员工
 */
public class EmployeeLoanActivity extends SingleFragmentActivity {
    private EmployeeLoanListFragment listFragment;


    @Override
    protected Fragment createFragment() {
        listFragment = new EmployeeLoanListFragment();
        return listFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are dropped entirely; an OK result with request code 100 reloads the list
        // before the superclass sees it.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 100) {
                listFragment.reload();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
