/*
 * Hosts a ProjectLedgerQueryFragment built from the ExtraValueContent that the launching intent
 * carries under that fragment's EXTRA_VALUE key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ExtraValueContent;

public class ProjectLedgerQueryActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment()
    {
        ExtraValueContent extraValueContent = (ExtraValueContent)getIntent().getSerializableExtra(ProjectLedgerQueryFragment.EXTRA_VALUE);
        return ProjectLedgerQueryFragment.create(extraValueContent);
    }


}
