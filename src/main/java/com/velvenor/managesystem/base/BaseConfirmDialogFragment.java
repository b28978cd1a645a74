/*
 * Builds an OK/Cancel confirm dialog whose title and message live in the arguments Bundle, so they
 * outlast a rebuild of the fragment. The static factories fill that bundle with either resource
 * ids or plain strings, and create attaches it. onCreateDialog reads the bundle back, preferring a
 * title id over a title string but a message string over a message id. OK goes to the CallBack if
 * one was set, otherwise to the target fragment with RESULT_OK; Cancel reaches only a CallBack.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

/**
 * 确定/取消对话框。确定时调用CallBack.select, 没有CallBack时目标Fragment的onActivityResult收到RESULT_OK;
 * 取消时调用CallBack.selectCancle。
 */
public class BaseConfirmDialogFragment extends DialogFragment {
    private static final String EXTRA_HINT_ID = "com.velvenor.managesystem.ui.EXTRA_HINT_ID";
    private static final String EXTRA_HINT_STRING = "com.velvenor.managesystem.ui.EXTRA_STRING";
    private static final String EXTRA_TITLE_ID = "com.velvenor.managesystem.ui.EXTRA_TITLE_ID";
    private static final String EXTRA_TITLE_STRING = "com.velvenor.managesystem.ui.EXTRA_TITLE_STRING";
    private CallBack callBack;

    /**
     * selectCancle has an empty body, so a subclass overrides it only when cancelling needs
     * handling.
     */
    public static abstract class CallBack {
        public abstract void select();

        public void selectCancle() {
        }
    }

    /**
     * Passes 0 as the title id, which onCreateDialog treats as no title.
     */
    public static BaseConfirmDialogFragment newInstance(int hintId) {
        return newInstance(hintId, 0);
    }

    /**
     * A titleId of 0 leaves the title unset, because onCreateDialog only uses an id that is not 0.
     */
    public static BaseConfirmDialogFragment newInstance(int hintId, int titleId) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_HINT_ID, hintId);
        args.putInt(EXTRA_TITLE_ID, titleId);
        return create(args);
    }

    public static BaseConfirmDialogFragment newInstance(String hint) {
        return newInstance(hint, 0);
    }

    /**
     * The string hint is checked before any hint id when the dialog is built, so it is the one
     * shown.
     */
    public static BaseConfirmDialogFragment newInstance(String hint, int titleId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_HINT_STRING, hint);
        args.putInt(EXTRA_TITLE_ID, titleId);
        return create(args);
    }

    /**
     * Shows message under title in activity, with no target and no callback.
     */
    public static void show(FragmentActivity activity, String message, String title) {
        Bundle args = new Bundle();
        args.putString(EXTRA_HINT_STRING, message);
        args.putString(EXTRA_TITLE_STRING, title);
        // With an empty tag and no target or callback, pressing OK only closes the dialog.
        create(args).show(activity.getSupportFragmentManager(), "");
    }

    private static BaseConfirmDialogFragment create(Bundle args) {
        BaseConfirmDialogFragment fragment = new BaseConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public BaseConfirmDialogFragment setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fragment made without a factory has no arguments; the empty bundle makes getInt give 0
        // and getString null, so the dialog shows only its two buttons.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        int titleId = args.getInt(EXTRA_TITLE_ID);
        String title = args.getString(EXTRA_TITLE_STRING);
        // For example, show(activity, "msg", "Title") stores no title id, so getInt returns 0 and
        // the string title is used.
        if (titleId != 0) {
            builder.setTitle(titleId);
        } else if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        int hintId = args.getInt(EXTRA_HINT_ID);
        String hint = args.getString(EXTRA_HINT_STRING);
        // Any non-null hint string wins over an id, and an empty one does too.
        if (hint != null) {
            builder.setMessage(hint);
        } else if (hintId != 0) {
            builder.setMessage(hintId);
        }
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A set callback keeps the target from hearing OK; the two paths never both run.
                if (callBack != null) {
                    callBack.select();
                } else if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
                }
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callBack != null) {
                    callBack.selectCancle();
                }
            }
        });
        return builder.create();
    }
}
