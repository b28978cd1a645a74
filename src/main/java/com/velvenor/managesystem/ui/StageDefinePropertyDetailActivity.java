/*
 * Reads a DefineProperty and a CustomerDialog from the launching intent's serializable extras and
 * passes both to StageDefinePropertyDetailFragment.newInstance, which supplies this activity's
 * single fragment. Either value is null when its extra is absent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DefineProperty;

public class StageDefinePropertyDetailActivity extends SingleFragmentActivity
{
    private DefineProperty property;
    private CustomerDialog customerDialog;

    @Override
    protected Fragment createFragment()
    {
        property= (DefineProperty) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_CONTENT");
        customerDialog= (CustomerDialog) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_VALUE");
        return StageDefinePropertyDetailFragment.newInstance(property,customerDialog);
    }
}
