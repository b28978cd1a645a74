/*
 * Reads the SubmitFileContent passed under the EXTRA_CONTENT intent key and hands it to
 * DetailSubmitFileFragment.newInstance, which stores it as that fragment's argument.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.SubmitFileOriginal;

/**
 * 文件提交界面Activity类
 */
public class DetailSubmitFileActivity extends SingleFragmentActivity {
    private SubmitFileOriginal.SubmitFileContent submitFileContent;
    @Override
    protected Fragment createFragment() {
        submitFileContent = (SubmitFileOriginal.SubmitFileContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.DetailSubmitFileFragment.EXTRA_CONTENT");
        return DetailSubmitFileFragment.newInstance(submitFileContent);
    }
}
