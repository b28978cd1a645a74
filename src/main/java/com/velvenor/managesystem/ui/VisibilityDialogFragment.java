/*
 * Offers two visibility choices in a single-choice dialog, with the first row selected at the
 * start. The tapped choice goes to the target fragment as a CustomerDialog of label and code,
 * inside a RESULT_OK intent under EXTRA_CONTENT.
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

public class VisibilityDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(getChoices(), 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Row 0 maps to "01" and row 1 to "02"; any other index keeps the empty
                        // code.
                        String choiceValue = "";
                        switch (which) {
                            case 0:
                                choiceValue = "01";
                                break;
                            case 1:
                                choiceValue = "02";
                                break;
                            default:
                                break;
                        }
                        CustomerDialog customerDialog;
                        // Without a target fragment, a tap does nothing and the dialog stays open.
                        if (getTargetFragment() != null) {
                            customerDialog = new CustomerDialog(getChoices()[which],
                                    choiceValue);
                            Intent intent = new Intent();
                            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_CONTENT", customerDialog);
                            // Calls the target directly with its stored request code rather than
                            // going through an activity result.
                            getTargetFragment().onActivityResult(getTargetRequestCode(),
                                    Activity.RESULT_OK, intent);
                            dialog.dismiss();
                        }
                    }
                }).create();
    }

    /**
     * The order must match the switch above, since the index which picks both the label and the
     * code.
     */
    private String[] getChoices() {
        return new String[]{"公开可见", "仅参与人,上级领导可见"};
    }
}
