/*
 * Shows a two-tab chooser whose first tab lists enterprises and whose second lists departments.
 * The type extra decides the first tab: "in" shows suppliers and "out" shows customers, and the
 * titles follow the same choice.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerChoosePagerActivity extends BasePagerActivity {
    private EnterpriseListFragment enterpriseFragment;
    private String type = "";
    private int[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Read before super.onCreate so type is already set if the base setup calls the factory
        // methods below.
        type = intent.getStringExtra("com.velvenor.managesystem.ui.CustomerChoosePagerActivity.EXTRA_TYPE");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        if ("in".equals(type)) {
            enterpriseFragment = EnterpriseListFragment.createWithType("supplier");
        } else if ("out".equals(type)) {
            enterpriseFragment = EnterpriseListFragment.createWithType("customer");
        }
        // For any other type, including a missing extra, this returns null, and createTitle
        // likewise returns null.
        return enterpriseFragment;
    }

    @Override
    protected Fragment createFragmentTwo() {
        return new DeptListFragment();
    }

    @Override
    protected int[] createTitle() {
        if ("in".equals(type)) {
            titles = new int[]{R.string.supplier, R.string.dept};
        } else if ("out".equals(type)) {
            titles = new int[]{R.string.customer, R.string.dept};
        }
        return titles;
    }
}
