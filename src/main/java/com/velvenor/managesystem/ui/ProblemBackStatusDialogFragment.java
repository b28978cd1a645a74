/*
 * Shows a single-choice dialog of five status labels loaded from string resources. A tap maps the
 * row position to a status code ("new", "submit", "publish", "abort", or empty for the last row),
 * wraps the label and the code in a CustomerDialog, and delivers it to the target fragment's
 * onActivityResult with RESULT_OK under a fixed extra key. The dialog dismisses itself only when a
 * target fragment is set; without one, the tap just updates the two fields and the dialog stays
 * open. The caller must set the target fragment and request code before showing it.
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

public class ProblemBackStatusDialogFragment extends DialogFragment
{
    /**
     * The order of these resources must match the case numbers in onClick, because a position is
     * paired with a code purely by index: 0 gives "new", 1 gives "submit", and so on.
     */
    private int[] labelResIds = {R.string.draft,R.string.handle,R.string.hasFinishplan,R.string.aborted,R.string.all };
    /**
     * Sized once from labelResIds and refilled in place by every getLabels call, so the same array
     * instance is reused.
     */
    private String[] labels = new String[labelResIds.length];
    private String selectedLabel = "";
    private String selectedStatus = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(getLabels(), 0, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        switch (which)
                        {
                            case 0:
                                selectedStatus = "new";
                                break;
                            case 1:
                                selectedStatus = "submit";
                                break;
                            case 2:
                                selectedStatus = "publish";
                                break;
                            case 3:
                                selectedStatus = "abort";
                                break;
                            case 4:
                                selectedStatus = "";
                                break;
                            default:
                                break;
                        }
                        // Labels are resolved again here, so selectedLabel is the text shown at
                        // the tapped row and always pairs with the code chosen by the switch
                        // above.
                        selectedLabel = getLabels()[which];
                        CustomerDialog dialogValue = new CustomerDialog(selectedLabel, selectedStatus);
                        Intent i = new Intent();
                        i.putExtra("com.velvenor.managesystem.ui.ProblemBackStatusDialogFragment.extra_value", dialogValue);

                        if (getTargetFragment() != null)
                        {
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
                            dialog.dismiss();
                        }
                    }
                }).create();
    }

    /**
     * Resolves each resource id into the shared labels array and returns that array, so the dialog
     * items and the label picked in onClick come from the same list; getResources needs the
     * fragment to be attached.
     */
    private String[] getLabels()
    {
        for (int i = 0; i < labelResIds.length; i++)
        {
            labels[i] = getResources().getString(labelResIds[i]);
        }
        return labels;
    }
}
