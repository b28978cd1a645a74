/*
 * Hosts a single SearchProjectCollectFragment, handing it the ProjectSearchContent read from the
 * launching intent under the SearchProjectCollectFragment EXTRA_CONTENT key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProjectSearchContent;

public class SearchProjectCollectActivity extends SingleFragmentActivity{

    private ProjectSearchContent mContent;

    @Override
    protected Fragment createFragment() {
        mContent=(ProjectSearchContent)getIntent()
                .getSerializableExtra("com.velvenor.managesystem.entity.SearchProjectCollectFragment.EXTRA_CONTENT");
        return SearchProjectCollectFragment.newInstance(mContent);
    }

}
