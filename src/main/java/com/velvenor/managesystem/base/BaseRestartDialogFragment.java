/*
 * Confirmation dialog whose title and message come from its argument bundle. Pressing OK calls the
 * target fragment's onActivityResult with the target request code, -1 (the value of
 * Activity.RESULT_OK) and null data. Cancel only closes the dialog. Instances come from
 * newInstance, because onCreate reads the arguments bundle and needs it to be set.
 */
package com.velvenor.managesystem.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class BaseRestartDialogFragment extends DialogFragment {
    private static final String EXTRA_HINT_ID = "com.velvenor.managesystem.ui.EXTRA_HINT_ID";
    private static final String EXTRA_HINT_STRING = "com.velvenor.managesystem.ui.EXTRA_STRING";
    private static final String EXTRA_TITLE_ID = "com.velvenor.managesystem.ui.EXTRA_TITLE_ID";
    private int mHintId;
    private String mHintString;
    private int mTitleId;

    public void onCreate(Bundle savedInstanceState) {
        // Missing int keys read as 0 and a missing string as null, and onCreateDialog treats these
        // as not set.
        this.mHintId = getArguments().getInt(EXTRA_HINT_ID);
        this.mTitleId = getArguments().getInt(EXTRA_TITLE_ID);
        this.mHintString = getArguments().getString(EXTRA_HINT_STRING);
        super.onCreate(savedInstanceState);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (this.mTitleId != 0) {
            builder.setTitle(this.mTitleId);
        }
        if (this.mHintId != 0) {
            builder.setMessage(this.mHintId);
        }
        // A hint string, when present, replaces the message set from mHintId. Neither newInstance
        // puts this key, so dialogs built by them show the resource message.
        if (this.mHintString != null) {
            builder.setMessage(this.mHintString);
        }
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // With no target fragment, OK only dismisses the dialog and reports nothing.
                if (BaseRestartDialogFragment.this.getTargetFragment() != null) {
                    BaseRestartDialogFragment.this.getTargetFragment().onActivityResult(BaseRestartDialogFragment.this.getTargetRequestCode(), -1, null);
                }
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.create();
    }

    /**
     * Message-only variant. The title id is absent and reads as 0, so the dialog shows no title.
     */
    public static BaseRestartDialogFragment newInstance(int hintId) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_HINT_ID, hintId);
        BaseRestartDialogFragment fragment = new BaseRestartDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static BaseRestartDialogFragment newInstance(int hintId, int titleId) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_HINT_ID, hintId);
        args.putInt(EXTRA_TITLE_ID, titleId);
        BaseRestartDialogFragment confirmDialogFragment = new BaseRestartDialogFragment();
        confirmDialogFragment.setArguments(args);
        return confirmDialogFragment;
    }
}
