/*
 * Wraps a spinner ProgressDialog in a DialogFragment whose message comes from the arguments set by
 * newInstance. The message is kept in arguments, so it is read again if the fragment is recreated.
 */
package com.velvenor.managesystem.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A spinning progress dialog with one line of text; callers dismiss it when their work is done.
 */
public class MyProgressDialog extends DialogFragment {
    private static final String EXTRA_MESSAGE = MyProgressDialog.class.getName() + ".EXTRA_MESSAGE";

    public static MyProgressDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);
        MyProgressDialog dialog = new MyProgressDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        // Without arguments, as when built by the no-argument constructor, the message is null.
        dialog.setMessage(getArguments() != null ? getArguments().getString(EXTRA_MESSAGE) : null);
        // Outside touches don't close the dialog, but back can still cancel it because
        // cancelability is left unchanged.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
