package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 只显示一个Fragment的界面: 工具栏作为ActionBar, createFragment的Fragment放在fragmentContainer中
 */
public abstract class SingleFragmentActivity extends BaseVolleyActivity {

    protected abstract Fragment createFragment();

    /**
     * The layout must hold a FrameLayout fragmentContainer; a toolbar is optional.
     */
    protected int getLayoutResId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        initViews();
        FragmentManager fm = getSupportFragmentManager();
        // After a restart the fragment manager has put the old fragment back already.
        if (fm.findFragmentById(R.id.fragmentContainer) == null) {
            Fragment fragment = createFragment();
            if (fragment != null) {
                fm.beginTransaction().add(R.id.fragmentContainer, fragment).commit();
            }
        }
    }

    /**
     * Makes the layout's toolbar, when it has one, the action bar.
     */
    protected void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }
}
