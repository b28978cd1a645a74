/*
 * Hosts a single FinanceFindQueryFragment and hands it the ExtraValueContent filter values that
 * the list screen put in the starting intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ExtraValueContent;

/**
 * 发现查询
 */
public class FinanceFindQueryActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        ExtraValueContent content = (ExtraValueContent) getIntent().getSerializableExtra(
                "com.velvenor.managesystem.ui.FinanceFindQueryFragment.EXTRA_CONTENT");
        return FinanceFindQueryFragment.newInstance(content);
    }
}
