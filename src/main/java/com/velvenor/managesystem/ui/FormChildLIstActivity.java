/*
 * Hosts a FormChildListFragment and hands it the child-form groups that FormDetailFragment's
 * footer button puts in the launching intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.FormChildDetail;

import java.util.ArrayList;

public class FormChildLIstActivity extends TableHeaderActivity{

    @Override
    protected Fragment createFragment() {
        ArrayList<ArrayList<FormChildDetail>> childList = (ArrayList<ArrayList<FormChildDetail>>) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.Fragment.EXTRA_CHILD_LIST");
        return FormChildListFragment.newInstance(childList);
    }

}
