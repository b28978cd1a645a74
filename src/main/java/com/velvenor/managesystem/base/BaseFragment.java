package com.velvenor.managesystem.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CurrentUser;

import java.io.Serializable;

import butterknife.ButterKnife;

/**
 * 所有Fragment的父类: 从参数中读取BaseParams, 设置标题和返回键, 显示对话框
 * <p>
 * Order: onCreate runs initData; onCreateView inflates initLayoutId and binds the views;
 * onViewCreated runs initView.
 */
public class BaseFragment extends Fragment {
    public static final String EXTRA_PARAMS = "com.velvenor.managesystem.base.BaseFragment.EXTRA_PARAMS";
    public BaseVolleyActivity mActivity;
    public BaseParams mBaseParams;
    protected CurrentUser mCurrentUser;

    /**
     * Stores params under EXTRA_PARAMS in the fragment's arguments and returns the same fragment.
     */
    public static Fragment newInstance(BaseParams params, Fragment fragment) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseVolleyActivity, or this cast throws.
        mActivity = (BaseVolleyActivity) getActivity();
        mCurrentUser = CurrentUser.newInstance(mActivity);
        if (getArguments() != null) {
            Serializable params = getArguments().getSerializable(EXTRA_PARAMS);
            if (params instanceof BaseParams) {
                mBaseParams = (BaseParams) params;
            }
        }
        // mBaseParams is never null after this, so subclasses read it without a check.
        if (mBaseParams == null) {
            mBaseParams = new BaseParams();
        }
        setHasOptionsMenu(true);
        initData();
    }

    /**
     * Inflates initLayoutId and binds its views; with no layout id the subclass makes its own view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = initLayoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    /**
     * The layout that onCreateView inflates; 0 when the subclass overrides onCreateView.
     */
    protected int initLayoutId() {
        return 0;
    }

    /**
     * Runs at the end of onCreate, before any view exists.
     */
    public void initData() {
    }

    /**
     * Runs once the view is made, with the views bound.
     */
    public void initView(View view, Bundle savedInstanceState) {
    }

    /**
     * Fills the screen with sample values for trying it out without a server; nothing by default.
     */
    public void initMockData() {
    }

    public void setTitleCustom(int titleId) {
        setTitleCustom(getString(titleId));
    }

    public void setTitleCustom(String title) {
        ActionBar actionBar = mActivity == null ? null : mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Shows or hides the up arrow; pressing it closes the screen unless the subclass handles
     * android.R.id.home itself.
     */
    public void setBack(boolean back) {
        ActionBar actionBar = mActivity == null ? null : mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(back);
        }
    }

    /**
     * Shows the dialog with this fragment as its target, so its answer comes to onActivityResult
     * with requestCode.
     */
    public void showDialog(DialogFragment dialog, int requestCode) {
        showDialog(dialog, requestCode, "");
    }

    public void showDialog(DialogFragment dialog, int requestCode, String tag) {
        if (dialog == null) {
            return;
        }
        dialog.setTargetFragment(this, requestCode);
        dialog.show(getFragmentManager(), tag == null ? "" : tag);
    }

    public void showDialog(DialogFragment dialog) {
        showDialog(dialog, 0, "");
    }

    /**
     * Closes the dialog that showDialog showed under tag, if it is still there.
     */
    public void dismissDialog(String tag) {
        if (getFragmentManager() == null) {
            return;
        }
        Fragment dialog = getFragmentManager().findFragmentByTag(tag == null ? "" : tag);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    /**
     * Reads a plain {result, message} answer of the server.
     */
    protected BaseOriginal inflate(String response) {
        return new Gson().fromJson(response, BaseOriginal.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            mActivity.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
