/*
 * Offers a single-choice list of status filters and reports the choice to the target fragment as
 * an activity result. The label ids are turned into strings when the dialog is built. The chosen
 * position maps to a status code string, and position 0, like any unknown position, maps to an
 * empty string. The target receives RESULT_OK with that string under the status extra key, and the
 * dialog closes only when a target fragment is set.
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

public class ScoreSearchDialogFragment extends DialogFragment {
    private String[] statusLabels;
    /**
     * The order here must match the switch below: index 0 is all, 1 draft, 2 submitted, 3
     * published and 4 sent back.
     */
    private int[] statusLabelIds = {R.string.all, R.string.draft, R.string.alreadySubmit, R.string.alreadyPublish,
            R.string.alreadyNewBack};

    public ScoreSearchDialogFragment() {
        // Only sized here; the strings are filled in by loadStatusLabels when the dialog is built.
        statusLabels = new String[statusLabelIds.length];
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(loadStatusLabels(), 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String statusString;
                        switch (i) {
                            case 0:
                                statusString = "";
                                break;
                            case 1:
                                statusString = "new";
                                break;
                            case 2:
                                statusString = "submit";
                                break;
                            case 3:
                                statusString = "publish";
                                break;
                            case 4:
                                statusString = "newback";
                                break;
                            default:
                                statusString = "";
                                break;
                        }
                        // Without a target fragment, a tap sends nothing and the dialog stays
                        // open.
                        if (getTargetFragment() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS", statusString);
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                            dialogInterface.dismiss();
                        }
                    }
                })
                .create();

        return alertDialog;
    }

    private String[] loadStatusLabels() {
        // Each id is resolved into the array of the same index, so the labels keep the order the
        // switch expects.
        for (int i = 0; i < statusLabelIds.length; i++) {
            statusLabels[i] = getResources().getString(statusLabelIds[i]);
        }
        return statusLabels;
    }

}
