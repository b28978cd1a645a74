/*
 * Shows a message with a single OK button and tells the target Fragment when the button is
 * pressed. newInstance puts the message and title string ids into the arguments. onCreateDialog
 * reads them back and sets only the non-zero ones, so passing 0 leaves out the title or the
 * message. OK sends RESULT_OK with an empty Intent and the target's request code. With no target,
 * or when the dialog is closed any other way, nothing is sent.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 只有一个确定按钮的提示框。确定时目标Fragment的onActivityResult收到RESULT_OK。
 */
public class BaseSingleButtonDialogFragment extends DialogFragment {
    private static final String EXTRA_HINT_ID = "com.velvenor.managesystem.ui.EXTRA_HINT_ID";
    private static final String EXTRA_TITLE_ID = "com.velvenor.managesystem.ui.EXTRA_TITLE_ID";

    public static BaseSingleButtonDialogFragment newInstance(int hintId, int titleId) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_HINT_ID, hintId);
        args.putInt(EXTRA_TITLE_ID, titleId);
        BaseSingleButtonDialogFragment fragment = new BaseSingleButtonDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // This needs the arguments that newInstance sets, so the dialog must be created through
        // it.
        int titleId = getArguments().getInt(EXTRA_TITLE_ID);
        int hintId = getArguments().getInt(EXTRA_HINT_ID);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        if (hintId != 0) {
            builder.setMessage(hintId);
        }
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
                }
            }
        });
        return builder.create();
    }
}
