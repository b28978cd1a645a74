/*
 * Reads the codes string from the launching intent and hands it to CheckedOfflistFragment, the
 * screen's only fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 前面页面传递一个codes到这里，进行页面的加载
 */
public class CheckedOffListActivity extends SingleFragmentActivity {
    private String codes;
    @Override protected Fragment createFragment() {
        codes=getIntent().getStringExtra("com.velvenor.managesystem.ui.CheckedOfflistFragment.EXTRA_CODES");
        return CheckedOfflistFragment.newInstance(codes);
    }
}
