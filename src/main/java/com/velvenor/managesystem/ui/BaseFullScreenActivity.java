/*
 * Base for activities that show their single fragment over the whole screen. The window is made
 * fullscreen before the usual creation runs. Afterwards whichever bar exists is hidden: the
 * support action bar, or a view with the toolbar id.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 全屏显示一个Fragment的界面: 不显示状态栏、标题栏和工具栏。
 */
public abstract class BaseFullScreenActivity extends SingleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flags must be set before the content view is made.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // A layout without a toolbar view gives null, which is skipped.
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }
}
