/*
 * Shows the message from SimpleDialogParams with a single OK button. When the dialog goes away, by
 * OK or otherwise, it finishes the hosting activity if the params ask for that.
 */
package com.velvenor.managesystem.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.managesystem.entity.SimpleDialogParams;

/**
 * 显示一条消息, 只有确定按钮; SimpleDialogParams要求时关闭对话框也关闭所在的界面。
 */
public class SimpleConfirmDialogFragment extends DialogFragment {
    private static final String EXTRA_PARAMS = BaseFragment.EXTRA_PARAMS;
    private SimpleDialogParams params;

    public static SimpleConfirmDialogFragment newInstance(SimpleDialogParams params) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PARAMS, params);
        SimpleConfirmDialogFragment fragment = new SimpleConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments come from newInstance; missing params fall back to a default
        // SimpleDialogParams, so onCreateDialog and onDismiss need no null check.
        params = (SimpleDialogParams) getArguments().getSerializable(EXTRA_PARAMS);
        if (params == null) {
            params = new SimpleDialogParams();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(params.getMessage())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The activity is checked for null because a detached fragment has none.
        super.onDismiss(dialog);
        if (params.isFinishActivityOnDismiss() && getActivity() != null) {
            getActivity().finish();
        }
    }
}
