/*
 * Single-choice dialog that picks a record status filter and returns it to the target fragment as
 * a CustomerDialog holding the localized title and a status code.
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

public class RequisitionDataStatusDialogFragment extends DialogFragment {

	/**
	 * The order of these titles must match the index cases in onClick. For example, index 2 shows
	 * the checking title and sends "waitCheck".
	 */
	private int[] statusTitleIds={R.string.all,R.string.draft,
			R.string.checking,R.string.checkapprovve,
			R.string.stopup};
	/**
	 * One reused array, refilled from resources each time getStatusTitles is called.
	 */
	private String[] statusTitles=new String[statusTitleIds.length];

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setSingleChoiceItems(getStatusTitles(), 0, new DialogInterface.OnClickListener() {
				
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String value="";

						switch (which) {
						case 0:
							// "All" sends an empty code, which means no status filter.
							value = "";
							break;
						case 1:
							value = "new";
							break;
						case 2:
							value = "waitCheck";
							break;
						case 3:
							value = "checkPass";
							break;
						case 4:
							value = "abort";
							break;
						}
						
						// With no target fragment, nothing is reported and the dialog stays open.
						if(getTargetFragment()==null)
							return;
						
						CustomerDialog customerDialog = new CustomerDialog(getStatusTitles()[which], value);
						
						Intent i = new Intent();
						// The extra key must match the one that RequisitionListSearchFragment
						// reads for request code 1.
						i.putExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS", customerDialog);
						getTargetFragment().onActivityResult
								(getTargetRequestCode(), Activity.RESULT_OK, i);
						dialog.dismiss();
					}
				}).create();
	}

	/**
	 * Needs the fragment to be attached, because getResources is used.
	 */
	private String[] getStatusTitles() {
		for(int i=0;i<statusTitleIds.length;i++){
			statusTitles[i]=getResources().getString(statusTitleIds[i]);
		}
		return statusTitles;
	}

}
