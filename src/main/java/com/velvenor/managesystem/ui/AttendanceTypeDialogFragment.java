/*
 * Offers a single-choice dialog of four attendance punch types and returns the pick to the target
 * fragment. The chosen index maps to a type code, which is paired with its display text in a
 * CustomerDialog and delivered by calling the target's onActivityResult with RESULT_OK under the
 * target request code.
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

public class AttendanceTypeDialogFragment extends DialogFragment {
    /**
     * The order must match the switch in onClick: index 0 is all, 1 sign in, 2 sign out and 3
     * field punch.
     */
    private int[] optionTextIds = {R.string.all, R.string.sign_in, R.string.sign_out, R.string.sign_field_time};
    private String[] optionTexts = new String[optionTextIds.length];

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(loadOptionTexts(), 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 and any unknown index give an empty code, which stands for all
                        // types.
                        String type = "";
                        switch (which) {
                            case 0:
                                type = "";//全部
                                break;
                            case 1:
                                type = "in";//上班打卡
                                break;
                            case 2:
                                type = "out";//下班打卡
                                break;
                            case 3:
                                type = "keep";//外勤打卡
                                break;
                            default:
                                break;
                        }
                        CustomerDialog typeDialog = new CustomerDialog(loadOptionTexts()[which], type);
                        // Without a target fragment nothing is sent and the dialog stays open.
                        if (getTargetFragment() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.EXTRA_VALUE", typeDialog);
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                            dialog.dismiss();
                        }
                    }
                })
                .create();
    }

    /**
     * Resolves the string resources into the shared array on every call, so the fragment must be
     * attached; the same array object is returned each time.
     */
    private String[] loadOptionTexts() {
        for (int i = 0; i < optionTextIds.length; i++) {
            optionTexts[i] = getResources().getString(optionTextIds[i]);
        }
        return optionTexts;
    }
}
