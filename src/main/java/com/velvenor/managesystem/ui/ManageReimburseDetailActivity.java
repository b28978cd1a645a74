/*
 * Chooses the fragment from the int extra EXTRA_TYPE: 0, also used when the extra is absent,
 * builds the add fragment from a code extra, and 1 builds the edit fragment from a serialized
 * EmployeeLoanContent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.utils.LogUtil;

/**
 * 报销详情界面，按类型显示新增或编辑界面
 */
public class ManageReimburseDetailActivity extends SingleFragmentActivity {
    private String code;
    private Fragment fragment;
    @Override
    protected Fragment createFragment() {
        // Missing extra defaults to 0, so an intent without a type opens the add screen.
        switch (getIntent().getIntExtra("com.velvenor.managesystem.ui.ManageReimburseDetailActivity.EXTRA_TYPE", 0)) {
            case 0:
                code = getIntent().getStringExtra("com.velvenor.managesystem.ui.AddManageReimburseDetailFragment.EXTRA_CODE");
                fragment = AddManageReimburseDetailFragment.newInstance(code);
                LogUtil.log("==========" + code);
                break;
            case 1:
                EmployeeLoanContent reimburseContent = (EmployeeLoanContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
                fragment = EditeManageReimburseFragment.newInstance(reimburseContent);
                break;
            default:
                // Any other type leaves fragment as it was, so the method returns the previous
                // value or null.
                break;
        }
        return fragment;
    }
}
