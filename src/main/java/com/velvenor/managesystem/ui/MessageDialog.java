/*
 * A DialogFragment that keeps its title and message in arguments, so the text survives when the
 * system recreates the fragment. It builds a plain AlertDialog from them.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.velvenor.managesystem.zhibaoyun.R;

/**
 * Shows a message, with an optional title, and one button that closes it.
 */
public class MessageDialog extends DialogFragment {
    /**
     * The keys are prefixed with the class name so they don't clash with other bundle entries.
     */
    private static final String EXTRA_TITLE = MessageDialog.class.getName() + ".EXTRA_TITLE";
    private static final String EXTRA_MESSAGE = MessageDialog.class.getName() + ".EXTRA_MESSAGE";

    public static MessageDialog newInstance(String message) {
        // The one-argument form passes an empty title, which onCreateDialog treats as no title.
        return newInstance("", message);
    }

    public static MessageDialog newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_MESSAGE, message);
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener on the positive button still dismisses the dialog when the button is
        // pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString(EXTRA_MESSAGE))
                .setPositiveButton(R.string.confirm, null);
        String title = getArguments().getString(EXTRA_TITLE);
        // TextUtils.isEmpty covers both null and empty, so a dialog created without a title shows
        // none.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.create();
    }
}
