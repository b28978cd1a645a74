/*
 * Single-choice dialog of four approval statuses that reports the pick to its target fragment.
 * Position 0 maps to an empty code, 1 to submit, 2 to publish and 3 to newback. The label and code
 * travel as a CustomerDialog in an intent. That intent is handed straight to the target's
 * onActivityResult with RESULT_OK and the target request code, after which the dialog dismisses
 * itself.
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

public class ScoreApprovalStatusDialogFragment extends DialogFragment {
    /**
     * Label order must match the switch in the click listener, because the picked index selects
     * both the code and the label.
     */
    private int[] statusLabelIds = new int[]{R.string.all, R.string.alreadySubmit
            , R.string.alreadyPublish, R.string.alreadyNewBack};
    private String[] statusLabels = new String[statusLabelIds.length];

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Item 0, the empty-code status, is pre-checked.
        return builder.setSingleChoiceItems(getStatusLabels(), 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String dataStatusCode = "";
                switch (which) {
                    case 0:
                        dataStatusCode = "";
                        break;
                    case 1:
                        dataStatusCode = "submit";
                        break;
                    case 2:
                        dataStatusCode = "publish";
                        break;
                    case 3:
                        dataStatusCode = "newback";
                        break;
                    default:
                        dataStatusCode = "";
                        break;
                }
                // Without a target fragment the pick is dropped and the dialog is left open.
                if (getTargetFragment() == null) {
                    return;
                }
                CustomerDialog customerDialog = new CustomerDialog(getStatusLabels()[which]
                        , dataStatusCode);
                Intent intent = new Intent();
                intent.putExtra("com.velvenor.managesystem.ui.ScoreApprovalStatusDialogFragment.EXTRA_DATA_STATUS",
                        customerDialog);
                getTargetFragment().onActivityResult(getTargetRequestCode()
                        , Activity.RESULT_OK, intent);
                dialog.dismiss();
            }
        }).create();
    }

    /**
     * Resolves each label id against the current resources into the shared statusLabels array,
     * which is refilled on every call.
     */
    private String[] getStatusLabels() {
        for (int i = 0; i < statusLabelIds.length; i++) {
            statusLabels[i] = getResources().getString(statusLabelIds[i]);
        }
        return statusLabels;
    }
}
