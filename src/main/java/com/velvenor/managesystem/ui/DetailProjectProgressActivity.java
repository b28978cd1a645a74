/*
 * Hosts a three-page pager for one project stage. onCreate reads the stage progress record, a PM
 * id and the project record from the launching intent, then derives the stage id and name and
 * builds a CustomerDialog from them. All of these fields are set before super.onCreate runs, so
 * the fragment factory methods see them even if the base class calls them during its own onCreate.
 * The first two pages get the stage record wrapped in parameter objects, and the third gets the
 * CustomerDialog.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.PlanProgressParams;
import com.velvenor.managesystem.entity.ProgressNoteParams;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.ProjectProgressOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

public class DetailProjectProgressActivity extends BasePagerActivity {


    private ProjectProgressOriginal.ProjectProgressSuper progressSuper;
    private String stageId = "";
    private String stageName = "";
    private ProjectCollectOriginal.ProjectCollectContent projectContent;
    private CustomerDialog customerDialog;
    /**
     * String resource ids for the page titles, kept in the same order as createFragmentOne, Two
     * and Three (progress detail, notes, property information).
     */
    private int[] mTitleId = {
            R.string.projecProgressDetail,
            R.string.progressNote,
            R.string.propertyInformation
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        progressSuper = (ProjectProgressOriginal.ProjectProgressSuper) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_CONTENT");
        String pmId = getIntent().getStringExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_PM_ID");
        projectContent = (ProjectCollectOriginal.ProjectCollectContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_PROJECT");
        getIntent().getStringExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_PROJECT_ID");
        getIntent().getStringExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_PROJECT_NAME");
        // The EXTRA_CONTENT stage record is required: if the intent lacks it, progressSuper is
        // null and these calls throw.
        stageId = progressSuper.getId();
        stageName = progressSuper.getStageName();
        // Bundles the PM id, the stage's charge-man id and real-data status, and the stage id and
        // name into one object; only the third page uses it.
        customerDialog = new CustomerDialog(pmId, progressSuper.getChargeManId(), progressSuper.getRealDataStatus(), stageId, stageName);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        //传入ProjectProgressSuper实例化PlanProgressDetailFragment
        return BaseListFragment.newInstance(new PlanProgressParams(progressSuper, projectContent), new PlanProgressDetailFragment());
    }

    @Override
    protected Fragment createFragmentTwo() {
        //传入ProjectProgressSuper实例化ProgressNoteListFragment
        return BaseListFragment.newInstance(new ProgressNoteParams(0, null, progressSuper), new ProgressNoteListFragment());
    }

    @Override
    public Fragment createFragmentThree() {
        //实例化StageDefinePropertyListFragment
        return StageDefinePropertyListFragment.newInstance(customerDialog);
    }

    @Override
    protected int[] createTitle() {
        return mTitleId;
    }
}
