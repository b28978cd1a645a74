/*
 * Lists string resources as choices and reports the index of the tapped one to the target
 * Fragment. newInstance stores the resource ids, and onCreateDialog turns each id into its text in
 * the same order. The index sent back therefore also indexes the caller's own id array. Tapping a
 * row closes the dialog, and nothing is sent when there is no target Fragment.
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
 * 单选列表框。选中后目标Fragment的onActivityResult收到RESULT_OK, EXTRA_RESULT为选中项的下标。
 */
public class BaseSingleChoiceDialogFragment extends DialogFragment {
    public static final String EXTRA_RESULT = "com.velvenor.managesystem.ui.EXTRA_RESULT";
    private static final String EXTRA_ITEM_IDS = "com.velvenor.managesystem.ui.EXTRA_ITEM_IDS";

    public static BaseSingleChoiceDialogFragment newInstance(int[] itemIds) {
        Bundle args = new Bundle();
        args.putIntArray(EXTRA_ITEM_IDS, itemIds);
        BaseSingleChoiceDialogFragment fragment = new BaseSingleChoiceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This needs the id array that newInstance stores, so the dialog must be created through
        // it.
        int[] itemIds = getArguments().getIntArray(EXTRA_ITEM_IDS);
        String[] texts = new String[itemIds.length];
        for (int i = 0; i < itemIds.length; i++) {
            texts[i] = getString(itemIds[i]);
        }
        return new AlertDialog.Builder(getActivity())
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getTargetFragment() != null) {
                            Intent intent = new Intent();
                            // which is the row's index in the ids passed in: with three ids,
                            // tapping the second row sends 1.
                            intent.putExtra(EXTRA_RESULT, which);
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        }
                    }
                }).create();
    }
}
