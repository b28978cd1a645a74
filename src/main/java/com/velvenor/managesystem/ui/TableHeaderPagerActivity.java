/*
 * Shows a row of up to ten fixed table header labels above a paged screen, and keeps that row
 * visible only while the selected page index equals the subclass's getTabType(). setFixedHeaders
 * fills the labels and then checks against page 0. Tab selection and setNavigateTo both check
 * again with the new position. The header layout is looked up lazily and kept in fixHeaderLayout.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 支持固定表头的分页Activity
 */
public abstract class TableHeaderPagerActivity extends BasePagerActivity {
    private View fixHeaderLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_table_header_pager;
    }

    /**
     * A null or empty array returns before anything changes. Otherwise the first strings.length
     * labels are made visible and filled in order, and any labels after them keep the visibility
     * the layout gives them.
     */
    public void setFixedHeaders(String[] strings) {
        if (strings == null || strings.length == 0) {
            return;
        }
        fixHeaderLayout = findViewById(R.id.ll_fix_header);
        TextView[] fixHeaderTextViews = {
                (TextView) findViewById(R.id.tv_fixed_header1), (TextView) findViewById(R.id.tv_fixed_header2),
                (TextView) findViewById(R.id.tv_fixed_header3), (TextView) findViewById(R.id.tv_fixed_header4),
                (TextView) findViewById(R.id.tv_fixed_header5), (TextView) findViewById(R.id.tv_fixed_header6),
                (TextView) findViewById(R.id.tv_fixed_header7), (TextView) findViewById(R.id.tv_fixed_header8),
                (TextView) findViewById(R.id.tv_fixed_header9), (TextView) findViewById(R.id.tv_fixed_header10),
        };
        for (int i = 0; i < strings.length; i++) {
            fixHeaderTextViews[i].setVisibility(View.VISIBLE);
            fixHeaderTextViews[i].setText(strings[i]);
        }
        // Page 0 is assumed here, so a header whose tab type is 0 shows at once and any other type
        // hides it.
        updateFixHeaderVisibility(0);
    }

    /**
     * The page index at which the fixed header should be shown. Only 0, 1 or 2 affect visibility.
     */
    public abstract int getTabType();

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
        super.onTabSelected(tab, transaction);
        updateFixHeaderVisibility(tab.getPosition());
    }

    // 仅当选中的页与getTabType()一致时显示固定表头
    private void updateFixHeaderVisibility(int position) {
        int type = getTabType();
        // The header can be checked before setFixedHeaders has run, so it is looked up here as
        // well.
        if (fixHeaderLayout == null) {
            fixHeaderLayout = findViewById(R.id.ll_fix_header);
        }
        // Any type other than 0, 1 or 2 leaves visibility as it was. For example, type 1 hides the
        // header at position 0 and shows it at position 1.
        if (fixHeaderLayout != null && (type == 0 || type == 1 || type == 2)) {
            if (type == position) {
                fixHeaderLayout.setVisibility(View.VISIBLE);
            } else {
                fixHeaderLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setNavigateTo(int pos) {
        super.setNavigateTo(pos);
        updateFixHeaderVisibility(pos);
    }
}
