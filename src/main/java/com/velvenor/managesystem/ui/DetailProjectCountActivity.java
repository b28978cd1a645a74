/*
 * Reads a project-collect record and a query object from the intent and passes both to a
 * DetailProjectCountFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProjectCollectOriginal;

public class DetailProjectCountActivity extends SingleFragmentActivity {
    private ProjectCollectOriginal.ProjectCollectContent content;
    private ProjectCountContent query;

    @Override
    protected Fragment createFragment() {

        content=(ProjectCollectOriginal.ProjectCollectContent)getIntent().getSerializableExtra(
                "com.velvenor.managesystem.entity.DetailProjectCountFragment.EXTRA_CONTENT");
        query=(ProjectCountContent)getIntent().getSerializableExtra(
                "com.velvenor.managesystem.entity.DetailProjectCountFragment.EXTRA_QUERY");

        // The fragment reads the query without a null check to decide which rows to show, so
        // callers must supply it along with the record.
        return DetailProjectCountFragment.newInstance(content,query);
    }
}
