/*
 * Offers a single-choice filter over data statuses: an "all" entry from a string resource, then
 * four names looked up through DataStatus.getDataStatusName. A tap maps the position to a code (""
 * for all, then "undeal", "dealing", "dealed", "visited"), packs it with the shown label into a
 * CustomerDialog, sends it to the target fragment's onActivityResult under the EXTRA_DATA_STATUS
 * key, and dismisses the dialog. With no target fragment nothing is sent and the dialog stays
 * open.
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
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProblemDataStatusDialogFragment extends DialogFragment
{
    private String[] labels;
    private int[] labelResIds = {R.string.all, R.string.undeal, R.string.dealing, R.string.dealed, R.string.visited};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(getLabels(), 0, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Starts empty, so any position without a case sends the same empty code
                        // as "all".
                        String dataStatus = "";
                        switch (which)
                        {
                            case 0:
                                dataStatus = "";
                                break;

                            case 1:
                                dataStatus = "undeal";
                                break;

                            case 2:
                                dataStatus = "dealing";
                                break;

                            case 3:
                                dataStatus = "dealed";
                                break;

                            case 4:
                                dataStatus = "visited";
                                break;
                        }

                        if (getTargetFragment() != null)
                        {
                            // The label comes from a freshly built getLabels array at the same
                            // index as the code, so position 3 sends the name for "dealed"
                            // together with the code "dealed".
                            CustomerDialog dialogValue = new CustomerDialog(getLabels()[which], dataStatus);
                            Intent intent = new Intent();
                            intent.putExtra("com.velvenor.managesystem.ui.ProblemDataStatusDialogFragment.EXTRA_DATA_STATUS", dialogValue);
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                            dialog.dismiss();
                        }
                    }
                }).create();
    }

    /**
     * Builds a new array on each call, in the same order as the codes in onClick; the display
     * names come from DataStatus, so they follow its wording rather than string resources.
     */
    private String[] getLabels()
    {
        labels = new String[] {getString(R.string.all), DataStatus.getDataStatusName("undeal"), DataStatus.getDataStatusName("dealing"), DataStatus.getDataStatusName("dealed"), DataStatus.getDataStatusName("visited")};
        return labels;
    }
}
