/*
 * Shows a yes/no single-choice dialog and reports the pick to its target fragment as T or F.
 * onCreate reads the request type from the arguments, and onCreateDialog builds the list from the
 * localized labels with the first item checked. The click listener puts the code under an extra
 * key chosen by that type and then calls the target's onActivityResult.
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

public class DeliveryIfPayDialogFragment extends DialogFragment {
    /**
     * Label ids in display order; the click index maps to T for 0 and F for 1, so reordering these
     * changes what each choice sends.
     */
    private int[] choiceResIds = {R.string.isTrue, R.string.isFalse};
    private String[] choiceLabels = new String[choiceResIds.length];
    private String requestType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the arguments must be set; a type that matches neither
        // known key yields an intent with no extra.
        requestType = getArguments().getString("com.velvenor.managesystem.ui.REQUEST_TYPE");
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(
                    DialogInterface dialog, int which) {

                String thirdLogistics;
                switch (which) {
                    case 0:
                        thirdLogistics = "T";
                        break;
                    case 1:
                        thirdLogistics = "F";
                        break;
                    default:
                        // Empty code for any index outside the two items.
                        thirdLogistics = "";
                        break;
                }
                // With no target fragment the pick is dropped, and this listener leaves the dialog
                // open.
                if (getTargetFragment() != null) {
                    Intent i = new Intent();
                    if ("com.velvenor.managesystem.ui.EXTRA_LOGISTICS".equalsIgnoreCase(requestType)) {
                        i.putExtra("com.velvenor.managesystem.ui.EXTRA_THIRD_LOGISTICS", thirdLogistics);
                    }
                    if ("com.velvenor.managesystem.ui.EXTRA_IFPAY".equalsIgnoreCase(requestType)) {
                        i.putExtra("com.velvenor.managesystem.ui.EXTRA_PAY", thirdLogistics);
                    }
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
                    dialog.dismiss();
                }
            }
        };
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(getChoiceLabels(), 0, listener)
                .create();
    }


    /**
     * Resolves each label id into the reused array, which is sized to match the id array.
     */
    private String[] getChoiceLabels() {
        for (int i = 0; i < choiceResIds.length; i++) {
            choiceLabels[i] = getResources().getString(choiceResIds[i]);
        }
        return choiceLabels;
    }
}
