/*
 * Single-choice dialog that lets the user pick one of six delay periods and reports the pick
 * straight to its target fragment. A tap maps the chosen index to a short code and wraps the label
 * and code in a CustomerDialog. It then calls the target's onActivityResult with the target
 * request code and RESULT_OK before closing.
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

public class PlanDelayTimeDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(getTimeLabels(), 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String desc;
                        // Cases follow the order of getTimeLabels, so index 2 pairs the label
                        // "1小时" with code "1H". The default branch only covers indexes outside the
                        // six labels.
                        switch (which) {
                            case 0:
                                desc="10M";
                                break;
                            case 1:
                                desc="30M";
                                break;
                            case 2:
                                desc="1H";
                                break;
                            case 3:
                                desc="6H";
                                break;
                            case 4:
                                desc="1D";
                                break;
                            case 5:
                                desc="7D";
                                break;
                            default:
                                desc="";
                                break;
                        }
                        // With no target fragment, a tap does nothing and the dialog stays open.
                        if (getTargetFragment() != null) {
                            CustomerDialog customerDialog = new CustomerDialog(getTimeLabels()[which],desc);
                            Intent intent = new Intent();
                            intent.putExtra("com.velvenor.managesystem.ui.PlanDelayTimeDialogFragment.EXTRA_CONTENT", customerDialog);
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                            dialog.dismiss();
                        }
                    }
                })
                .create();
    }

    private String[] getTimeLabels(){
        return new String[]{"10分钟","30分钟","1小时","6小时","1天","7天"};
    }
}
