/*
 * Shows a single-choice dialog with three string-resource labels, starting on the first, and
 * returns the choice to its target fragment as a CustomerDialog under EXTRA_REPLY. loadLabels
 * resolves the labels for display, and onClick resolves the chosen one again from the same
 * resource ID.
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

public class IfReplyDialogFragment extends DialogFragment {
		/**
		 * The display order here fixes the value mapping in onClick: index 0 gives "T", 1 gives
		 * "F" and 2 gives an empty value.
		 */
		private int[] choiceLabelIds = new int[]{R.string.isTrue, R.string.isFalse, R.string.all};
		/**
		 * Sized from choiceLabelIds so that loadLabels can fill it index for index.
		 */
		private String[] choiceLabels = new String[choiceLabelIds.length];

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			AlertDialog dialog = new AlertDialog.Builder(getActivity())
					.setSingleChoiceItems(loadLabels(), 0, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							CustomerDialog data = null;
							switch (which) {
								case 0:
									// The label is read from resources with the same ID that
									// loadLabels displayed, so the returned label always matches
									// the visible text.
									data = new CustomerDialog(getResources().getString(choiceLabelIds[which]), "T");
									break;
								case 1:
									data = new CustomerDialog(getResources().getString(choiceLabelIds[which]), "F");
									break;
								case 2:
									data = new CustomerDialog(getResources().getString(choiceLabelIds[which]), "");
									break;
								default:
									break;
							}
							Intent intent = new Intent();
							intent.putExtra(EXTRA_REPLY, data);
							// The result goes out and the dialog closes only when a target
							// fragment is set, and the caller must set it before showing the
							// dialog.
							if (getTargetFragment() != null) {
								getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
								dialog.dismiss();
							}
						}
					})
					.create();
			return dialog;
		}

		/**
		 * Uses getResources, so it needs the fragment to be attached, which holds when
		 * onCreateDialog calls it.
		 */
		private String[] loadLabels(){
			for (int i = 0; i < choiceLabelIds.length; i++) {
				choiceLabels[i] = getResources().getString(choiceLabelIds[i]);
			}
			return choiceLabels;
		}

		public static final String EXTRA_REPLY = "com.velvenor.palmstudysystem.ui.IfReplyDialogFragment.EXTRA_VALUE";
}
