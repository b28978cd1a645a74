/*
 * Pages three RegisterFragment instances that share one class but get register types 1, 2 and 3,
 * whose forms are person registration, company registration and personal user upgrade. The title
 * array lists the tabs in that same order, and the page bar always shows a fixed register title.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.RegisterParams;
import com.velvenor.managesystem.zhibaoyun.R;

public class RegisterPagerActivity extends BasePagerActivity
{
    @Override
    protected Fragment createFragmentOne()
    {
        RegisterParams registerParams = new RegisterParams();
        registerParams.setRegisterType(1);
        // Each page gets its own params object, so setting one type does not affect another page.
        return RegisterFragment.newInstance(registerParams, new RegisterFragment());
    }

    @Override
    protected Fragment createFragmentTwo()
    {
        RegisterParams registerParams = new RegisterParams();
        registerParams.setRegisterType(2);
        return RegisterFragment.newInstance(registerParams, new RegisterFragment());
    }

    @Override
    public Fragment createFragmentThree()
    {
        RegisterParams registerParams = new RegisterParams();
        registerParams.setRegisterType(3);
        return RegisterFragment.newInstance(registerParams, new RegisterFragment());
    }

    @Override
    protected int[] createTitle()
    {
        return new int[]{R.string.personalUser, R.string.companyUser, R.string.personalUserUpdate};
    }

    @Override
    protected void setFixedTitle(boolean isFixedTitle, String title)
    {
        // Ignores both arguments and always passes true with the register string, so every caller
        // gets the same fixed title.
        super.setFixedTitle(true, getString(R.string.register));
    }
}
