/*
 * Base dialog fragment that receives a BaseParams object through its arguments. newInstance stores
 * the params under BaseFragment.EXTRA_PARAMS, onCreate reads them back, and initData is the hook
 * that subclasses use after that.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;

import java.io.Serializable;

/**
 * 简单对话框fragment的通用父类，通过BaseParams传递参数
 */

public class BaseDialogFragment extends DialogFragment {
    public BaseParams mBaseParams;
    public BaseVolleyActivity mActivity;

    public static DialogFragment newInstance(BaseParams params, DialogFragment fragment) {
        Bundle args = new Bundle();
        args.putSerializable(BaseFragment.EXTRA_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be a BaseVolleyActivity, or this cast throws.
        mActivity = ((BaseVolleyActivity) getActivity());
        if (getArguments() != null) {
            Serializable serializableExtra = getArguments().getSerializable(BaseFragment.EXTRA_PARAMS);
            if (serializableExtra != null && serializableExtra instanceof BaseParams) {
                mBaseParams = (BaseParams) serializableExtra;
            }
        }
        // Missing or wrongly typed arguments leave an empty BaseParams, so mBaseParams is non-null
        // when initData runs.
        if (mBaseParams == null) {
            mBaseParams = new BaseParams<>();
        }
        initData();
    }

    public void initData() {

    }
}
