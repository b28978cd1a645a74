/*
 * Shows a single-choice dialog of four sign-type labels. When one is picked, it sends that label
 * and its code to the target fragment as an OK result. loadLabels reads the labels from string
 * resources each time it runs, into one array that the class reuses.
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

public class SignTypeDialogFragment extends DialogFragment {
    private int[] optionResIds = { R.string.all,R.string.no_punch, R.string.sign_abnormal,R.string.sign_normal};
    private String[] optionLabels = new String[optionResIds.length];

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Item 0 starts checked, matching the first label in optionResIds.
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(loadLabels(), 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String code = "";
                        // The choice index maps to a code by position: 0 gives an empty code, 1
                        // gives "01", 2 gives "02" and 3 gives "03". optionResIds and these cases
                        // must therefore stay in the same order.
                        switch (which) {
                            case 0:
                                code = "";
                                break;
                                case 1:
                                    code = "01";
                                    break;
                                    case 2:
                                        code = "02";
                                        break;
                                        case 3:
                                            code = "03";
                                            break;

                        }
                        CustomerDialog customerDialog = new CustomerDialog(
                                loadLabels()[which], code);
                        // The result goes straight to the target fragment's onActivityResult with
                        // the target request code. Without a target, nothing is sent and the
                        // dialog stays open.
                        if (getTargetFragment() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.EXTRA_VALUE", customerDialog);
                            getTargetFragment().onActivityResult(
                                    getTargetRequestCode(), Activity.RESULT_OK,
                                    intent);
                            dialog.dismiss();
                        }
                    }
                }).create();
    }

    private String[] loadLabels() {
        for (int i = 0; i < optionResIds.length; i++) {
            optionLabels[i] = getResources().getString(optionResIds[i]);
        }
        return optionLabels;
    }

}
