/*
 * Offers a single-choice list of five data states and returns the one picked to its target
 * fragment. Each list position maps to a fixed value string. That string is sent under
 * EXTRA_DATA_STATUS with RESULT_OK and the target request code, and the first entry starts
 * checked.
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

public class DeliveryDataStatusdialogFragment extends DialogFragment {
    /**
     * The order must match the indexes in the onClick switch: position 0 sends "all" and position
     * 4 sends "abort".
     */
    private int[] statusResIds = {
            R.string.all,
            R.string.draft,
            R.string.checking,
            R.string.checkapprovve,
            R.string.stopup
    };
    private String[] statusLabels = new String[statusResIds.length];

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String statusValue;
                switch (which) {
                    case 0:
                        statusValue = "all";
                        break;
                    case 1:
                        statusValue = "new";
                        break;
                    case 2:
                        statusValue = "waitCheck";
                        break;
                    case 3:
                        statusValue = "checkPass";
                        break;
                    case 4:
                        statusValue = "abort";
                        break;
                    default:
                        statusValue = "";
                        break;
                }
                // Without a target fragment, a tap neither reports a value nor dismisses the
                // dialog.
                if (getTargetFragment() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS", statusValue);
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    dialog.dismiss();
                }
            }
        };
        return new AlertDialog.Builder(getActivity()).setSingleChoiceItems(getStatusLabels(), 0, listener).create();
    }

    /**
     * Resolves each label from resources into the same array on every call and returns that array.
     */
    private String[] getStatusLabels() {
        for (int i = 0; i < statusResIds.length; i++) {
            statusLabels[i] = getResources().getString(statusResIds[i]);
        }
        return statusLabels;
    }
}
