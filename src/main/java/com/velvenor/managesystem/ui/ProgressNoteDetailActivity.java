package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

/**
 * One progress note; the ProgressNoteParams of the caller say whether it is new or shown.
 */
public class ProgressNoteDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new ProgressNoteDetailFragment());
    }
}
