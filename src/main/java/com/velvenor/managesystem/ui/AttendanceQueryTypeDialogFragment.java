/*
 * Shows a single-choice list of the three sign types. A tap turns the chosen position into a
 * status code and hands it straight to the target fragment's onActivityResult as RESULT_OK, then
 * dismisses the dialog.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.managesystem.zhibaoyun.R;

public class AttendanceQueryTypeDialogFragment extends DialogFragment {
	private String[] titles=new String[3];
	/**
	 * The order here must match the positions in the onClick switch: 0 is in, 1 is out, 2 is keep.
	 */
	private int[] titleIds={R.string.sign_in,R.string.sign_out,R.string.sign_field_time};

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
			.setSingleChoiceItems(getTitles(), 0, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					String status = "";
					switch (which) {
						case 0:
							status = "in";
							break;
						case 1:
							status = "out";
							break;
                        case 2:
                            status="keep";
                            break;
						default:
							break;
					}
					// Without a target fragment nothing is delivered and the dialog stays open.
					if (getTargetFragment() != null) {
						Intent intent = new Intent();
						intent.putExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS", status);
						getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
						dialog.dismiss();
					}
				}
			}).create();
	}

	/**
	 * Resolves each title id against the current resources into the fixed array; its length of 3
	 * matches titleIds.
	 */
	private String[] getTitles(){
		for(int i=0;i<titleIds.length;i++){
			titles[i]=getResources().getString(titleIds[i]);
		}
		return titles;
	}
}
