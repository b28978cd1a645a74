/*
 * Shows a single-choice list of three kinds and reports the tapped one to the target fragment. A
 * tap maps the position to the code "01", "02" or "03", takes the label at that position, and
 * passes both as a CustomerDialog extra through the target's onActivityResult with RESULT_OK
 * before dismissing. The click calls getTargetFragment directly, so a target and request code must
 * be set before showing.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 编辑种类弹出框
 */
public class EditKindDialogFragment extends DialogFragment {
    /**
     * The order of these resources is the list order, and the position alone decides the code.
     */
    private static final int[] kindLabelIds = {R.string.words, R.string.data, R.string.file};
    /**
     * One static array is shared by all instances and refilled on every getKindLabels call.
     */
    private static final String[] kindLabels = new String[kindLabelIds.length];
    private String kindCode; // 类别代码
    private String kindName; // 类别
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Item 0 appears checked, but nothing is reported until an item is tapped.
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(getKindLabels(), 0, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                kindCode = "01";
                                break;
                            case 1:
                                kindCode = "02";
                                break;
                            case 2:
                                kindCode = "03";
                                break;
                            default:
                                break;
                        }
                        kindName = getKindLabels()[which];

                        Intent intent = new Intent();
                        intent.putExtra("com.velvenor.managesystem.ui.EditKindDialogFragment.EXTRA_KIND",
                                new CustomerDialog(kindName, kindCode));
                        getTargetFragment().onActivityResult(getTargetRequestCode(),
                                android.app.Activity.RESULT_OK, intent);
                        dialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * Resolves each id against the attached activity's resources, so it needs the fragment to be
     * attached.
     */
    private String[] getKindLabels() {
        for(int i=0;i<kindLabelIds.length;i++){
            kindLabels[i] = getActivity().getResources().getString(kindLabelIds[i]);
        }
        return kindLabels;
    }
}
