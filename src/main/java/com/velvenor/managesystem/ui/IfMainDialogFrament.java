/*
 * Shows a two-item single-choice dialog and passes the pick back to its target fragment through
 * onActivityResult, as a CustomerDialog extra stored under EXTRA_IFMAIN.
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

public class IfMainDialogFrament extends DialogFragment{

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog dialog=new AlertDialog.Builder(getActivity())
		.setSingleChoiceItems(getChoices(), 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String ifMainRequest="";
				// The position picks the request value (0 gives "main", 1 gives "sub"), and the
				// label comes from getChoices at the same index, so the array order and these
				// cases must stay aligned.
				switch (which) {
				case 0:
					ifMainRequest="main";
					break;
				case 1:
					ifMainRequest="sub";
					break;
				default:
					break;
				}
				// With no target fragment nothing is sent and the dialog is not dismissed, so the
				// caller must set a target before showing it.
				if (getTargetFragment()!=null) {
					CustomerDialog customerDialog=new CustomerDialog(getChoices()[which], ifMainRequest);
					Intent intent=new Intent();
		               intent.putExtra(EXTRA_IFMAIN, customerDialog);
					getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
					dialog.dismiss();
				}
			}
		})
		.create();
		return dialog;
	}
	private String[] getChoices(){
		String[] choices=new String[]{"主项目","子项目"};
		return choices;
	}
	public static final String EXTRA_IFMAIN="com.velvenor.managesystem.ui.IfMainDialogFrament.EXTRA_IFMAIN";
}
