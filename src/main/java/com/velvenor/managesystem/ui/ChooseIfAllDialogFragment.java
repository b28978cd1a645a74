/*
 * Shows a three-item list (all, yes, no) and reports the tapped item to the target fragment
 * through its onActivityResult. The label comes from choiceResIds and the id from choiceIds at the
 * same index. With no target fragment set, a tap only closes the dialog.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 选择全部、是或否: 选中项以CustomerDialog交给目标Fragment, id为""(全部)、"T"(是)或"F"(否)。
 */
public class ChooseIfAllDialogFragment extends DialogFragment {
    public static final String EXTRA_VALUE = "com.velvenor.palmstudysystem.ui.ChooseIfAllDialogFragment.extra_value";
    /**
     * Same order as choiceIds.
     */
    private final int[] choiceResIds = {R.string.all, R.string.isTrue, R.string.isFalse};
    private final String[] choiceIds = {"", "T", "F"};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The labels are resolved from resources in array order, so row which lines up with both
        // arrays.
        String[] labels = new String[choiceResIds.length];
        for (int i = 0; i < choiceResIds.length; i++) {
            labels[i] = getString(choiceResIds[i]);
        }
        return new AlertDialog.Builder(getActivity())
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getTargetFragment() != null) {
                            Intent intent = new Intent();
                            // Tapping "yes" (which = 1) sends the isTrue label with the id "T".
                            // The label is looked up again here rather than taken from labels.
                            intent.putExtra(EXTRA_VALUE, new CustomerDialog(getString(choiceResIds[which]), choiceIds[which]));
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        }
                    }
                }).create();
    }
}
