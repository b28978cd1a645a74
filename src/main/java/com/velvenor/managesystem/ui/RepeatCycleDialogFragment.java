/*
 * Shows a single-choice dialog with two repeat cycles and reports the chosen one to its target
 * fragment. The result goes through the target's onActivityResult as a CustomerDialog extra.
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

public class RepeatCycleDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The first item is checked initially. Tapping an item sends the result right away, with
		// no confirm button.
		return new AlertDialog.Builder(getActivity())
				.setSingleChoiceItems(getCycleNames(), 0, new DialogInterface.OnClickListener() {
				
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String value = "";
						
						// Position maps to a code: 0 (weekly) gives "1" and 1 (monthly) gives "2".
						switch (which) {
						case 0:
							value = "1";
							break;
						case 1:
							value = "2";
							break;
						}
						
						// With no target fragment, the click returns early and the dialog stays
						// open.
						if(getTargetFragment() == null)
							return;
						CustomerDialog customerDialog = new CustomerDialog(getCycleNames()[which], value);
						
						Intent intent = new Intent();
						// The extra carries the display name together with the code.
						intent.putExtra("com.velvenor.managesystem.ui.EXTRA_CONTENT", customerDialog);
						getTargetFragment().onActivityResult
								(getTargetRequestCode(), Activity.RESULT_OK, intent);
						dialog.dismiss();
					}
				}).create();
	}
	
	private String[] getCycleNames() {
		return new String[]{"每周", "每月"};
	}
	
}
