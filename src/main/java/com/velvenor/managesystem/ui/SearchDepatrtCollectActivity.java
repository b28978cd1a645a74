/*
 * Hosts a SearchDepatrtCollectFragment built from the DeptSearchContent carried in the launching
 * intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.DeptSearchContent;

public class SearchDepatrtCollectActivity extends SingleFragmentActivity {
    private DeptSearchContent mDept;
    private String mKayWord1="";
    private String mKayWord2="";
    private String mKayWord3="";
    private String mKayWord4="";

    @Override
    protected Fragment createFragment() {
        // The extra is read under this exact key and cast to DeptSearchContent; if it is absent,
        // null is passed on to the fragment.
        mDept=(DeptSearchContent)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_VLAUE");
        return SearchDepatrtCollectFragment.newInstance(mDept);
    }
}
