/*
 * Single-choice dialog for a three-way state filter that reports the pick to its target fragment.
 * The choice labels come from string resources. A tap maps the chosen index to a value code and a
 * label written in code, and packs both into a CustomerDialog under an extra key. That result goes
 * to the target's onActivityResult with the target request code and RESULT_OK, and then the dialog
 * closes.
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

public class ProjectSateDialogFragment extends DialogFragment {
	/**
	 * The order of these ids must match the index cases in the click handler: index 0, 1 and 2 map
	 * to T, F and the empty value.
	 */
	private int[] stateLabelIds=new int[]{
			R.string.already_over,	
			R.string.no_over,
			R.string.all,
	};
	
	/**
	 * Sized from stateLabelIds so that each index lines up with its label id.
	 */
	private String[] stateLabels=new String[stateLabelIds.length];
	private String selectedValue="";
	private String selectedLabel="";
	
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		
		return new AlertDialog.Builder(getActivity())
		.setSingleChoiceItems(loadLabels(), 0, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					selectedValue="T";
					selectedLabel="已滞后";
					break;
				case 1:
					selectedValue="F";
					selectedLabel="未滞后";
					break;
				case 2:
					selectedValue="";
					selectedLabel="全部";
					break;

				default:
					break;
				}
				// For example, tapping index 1 sends a CustomerDialog with value "F".
				CustomerDialog cd = new CustomerDialog(selectedLabel, selectedValue);
				Intent intent = new Intent();
				intent.putExtra("com.velvenor.managesystem.ui.ProjectSateDialogFragment.extra_value", cd);
				// With no target fragment the handler returns before dismiss, so the dialog stays
				// open.
				if(getTargetFragment()==null){
					return;
				}else{
					getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
				}
				dialog.dismiss();
			}
		}).create();
		
	}
	
	/**
	 * Resolves every label id into the shared array on each call; the fragment must be attached
	 * for getResources to work.
	 */
	private String[] loadLabels() {
		for (int i = 0; i < stateLabelIds.length; i++) {
			stateLabels[i] = getResources().getString(stateLabelIds[i]);

		}
		return stateLabels;
	}
	
}
