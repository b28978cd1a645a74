/*
 * Hosts a FormChildFragment and passes on the nested detail list from the launching intent, under
 * the same key that FormChildListFragment writes when a row is tapped.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.FormChildDetail;

import java.util.ArrayList;

public class FormChildActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        ArrayList<ArrayList<FormChildDetail>> childDetial = (ArrayList<ArrayList<FormChildDetail>>) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.Fragment.EXTRA_CHILD_DETAL");
        return FormChildFragment.newInstance(childDetial);
    }

}
