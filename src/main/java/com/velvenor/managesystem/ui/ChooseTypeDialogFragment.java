/*
 * Offers out-of-storage and in-storage as a list and sends the tapped one to the target fragment's
 * onActivityResult as a CustomerDialog of label and id. typeResIds and typeIds are parallel arrays
 * read at the dialog's row index. Without a target fragment, the tap only closes the dialog.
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
 * 选择统计类型出库或入库: 选中项以CustomerDialog交给目标Fragment, id为"01"(出库)或"02"(入库)。
 */
public class ChooseTypeDialogFragment extends DialogFragment {
    public static final String EXTRA_VALUE = "com.velvenor.palmstudysystem.ui.ChooseTypeDialogFragment.extra_value";
    /**
     * Same order as typeIds.
     */
    private final int[] typeResIds = {R.string.outStorage, R.string.inStorage};
    private final String[] typeIds = {"01", "02"};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The labels are built in the order of typeResIds, so row which matches both arrays.
        String[] labels = new String[typeResIds.length];
        for (int i = 0; i < typeResIds.length; i++) {
            labels[i] = getString(typeResIds[i]);
        }
        return new AlertDialog.Builder(getActivity())
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getTargetFragment() != null) {
                            Intent intent = new Intent();
                            // Tapping the second row (which = 1) sends the inStorage label with
                            // the id "02".
                            intent.putExtra(EXTRA_VALUE, new CustomerDialog(getString(typeResIds[which]), typeIds[which]));
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        }
                    }
                }).create();
    }
}
