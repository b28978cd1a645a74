/*
 * Single-choice dialog for a problem's type, with three labels taken from string resources. A tap
 * maps positions 0, 1 and 2 to the codes "S", "F" and "Z", sends label and code as a
 * CustomerDialog to the target fragment's onActivityResult with RESULT_OK under the EXTRA_TYPE
 * key, and dismisses the dialog. Without a target fragment nothing is delivered and the dialog
 * stays open.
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

public class ProblemTypeDialogFragment extends DialogFragment
{
    private String[] labels;
    /**
     * The order must match the cases in onClick: deviceProblem gives "S", serviceProblem gives
     * "F", suggest gives "Z".
     */
    private int[] labelResIds = {R.string.deviceProblem, R.string.serviceProblem, R.string.suggest};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(getLabels(), 0, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Empty by default, so a position with no case sends an empty code.
                        String code = "";
                        switch (which)
                        {
                            case 0:
                                code = "S";
                                break;

                            case 1:
                                code = "F";
                                break;

                            case 2:
                                code = "Z";
                                break;
                        }

                        if (getTargetFragment() != null)
                        {
                            // The label is read at the tapped position from a freshly built array,
                            // so it always pairs with the code chosen above.
                            CustomerDialog dialogValue = new CustomerDialog(getLabels()[which], code);
                            Intent intent = new Intent();
                            intent.putExtra("com.velvenor.managesystem.ui.ProblemTypeDialogFragment.EXTRA_TYPE", dialogValue);
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                            dialog.dismiss();
                        }
                    }
                }).create();
    }

    /**
     * Allocates a new array sized to labelResIds on each call; adding a resource lengthens the
     * list, but it also needs a matching case in onClick to send a code.
     */
    private String[] getLabels()
    {
        labels = new String[labelResIds.length];
        for (int i = 0; i < labelResIds.length; i++)
        {
            labels[i] = getResources().getString(labelResIds[i]);
        }
        return labels;
    }
}
