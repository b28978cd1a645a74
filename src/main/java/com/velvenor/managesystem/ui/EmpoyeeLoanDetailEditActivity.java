/*
 * Hosts the loan detail edit fragment and passes it the loan record from the launching intent,
 * under the key the fragment reads back.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;

/**
 * 报销单明细添加
 *
 */
public class EmpoyeeLoanDetailEditActivity extends SingleFragmentActivity
{

    @Override
    protected Fragment createFragment()
    {
        Intent i = getIntent();
        EmployeeLoanContent mainContent = (EmployeeLoanContent) i.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
        return EmpoyeeLoanDetailEditFragment.newInstance(mainContent);
    }

}
