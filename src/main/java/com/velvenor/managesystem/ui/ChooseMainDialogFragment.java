/*
 * Lists the main items of a stage record from the stageMainThings string array. It passes the
 * tapped item's text to the target fragment's onActivityResult with RESULT_OK, and with no target
 * fragment the tap just closes the dialog.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 阶段登记的主要事项: 选中的事项名称以EXTRA_MAIN交给目标Fragment。
 */
public class ChooseMainDialogFragment extends DialogFragment {
    public static final String EXTRA_MAIN = "com.velvenor.managesystem.ui.ChooseMainDialogFragment.EXTRA_MAIN";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Final so that the click listener can index the same array the dialog shows.
        final String[] mainThings = getResources().getStringArray(R.array.stageMainThings);
        return new AlertDialog.Builder(getActivity())
                .setItems(mainThings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getTargetFragment() != null) {
                            Intent intent = new Intent();
                            // which is the row index, so it picks exactly the label that was
                            // shown. Only that text is sent.
                            intent.putExtra(EXTRA_MAIN, mainThings[which]);
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        }
                    }
                }).create();
    }
}
