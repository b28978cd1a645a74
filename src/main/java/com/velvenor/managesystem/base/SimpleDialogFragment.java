/*
 * Shows up to three string-resource items and tells the target fragment which one was tapped;
 * nothing is sent on cancel or when there is no target fragment.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.ArrayList;

/**
 * 最多三个选项的选择框。选中后目标Fragment的onActivityResult收到RESULT_OK, EXTRA_CHOICE为选项的序号
 * (1到3, 按newInstance的参数位置, 为0的选项不显示)。
 */
public class SimpleDialogFragment extends DialogFragment {
    public static final String EXTRA_CHOICE = "com.velvenor.managesystem.EXTRA_CHOICE";
    private static final String EXTRA_TITLE_ID = "com.velvenor.managesystem.ui.EXTRA_TITLE_ID";
    private static final String EXTRA_ITEM_IDS = "com.velvenor.managesystem.ui.EXTRA_ITEM_IDS";

    public static SimpleDialogFragment newInstance(int titleId, int itemOneId, int itemTwoId, int itemThreeId) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TITLE_ID, titleId);
        // Kept in parameter order so that each item's position gives its slot number.
        args.putIntArray(EXTRA_ITEM_IDS, new int[]{itemOneId, itemTwoId, itemThreeId});
        SimpleDialogFragment fragment = new SimpleDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both keys are always set by newInstance.
        int titleId = getArguments().getInt(EXTRA_TITLE_ID);
        int[] itemIds = getArguments().getIntArray(EXTRA_ITEM_IDS);
        final ArrayList<Integer> choices = new ArrayList<>();
        ArrayList<String> texts = new ArrayList<>();
        // choices and texts stay parallel: an item id of 0 is skipped but the slot numbers keep
        // counting, so newInstance(t, 0, a, b) lists a and b and maps rows 0 and 1 to slots 2 and
        // 3.
        for (int i = 0; i < itemIds.length; i++) {
            if (itemIds[i] != 0) {
                choices.add(i + 1);
                texts.add(getString(itemIds[i]));
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        builder.setItems(texts.toArray(new String[texts.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getTargetFragment() != null) {
                    Intent intent = new Intent();
                    // which is the row tapped in the shown list, so it is turned back into its
                    // 1-to-3 slot before sending.
                    intent.putExtra(EXTRA_CHOICE, choices.get(which).intValue());
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                }
            }
        });
        return builder.create();
    }
}
