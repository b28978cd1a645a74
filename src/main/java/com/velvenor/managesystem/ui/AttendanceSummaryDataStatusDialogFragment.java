/*
 * Shows a single-choice list of four data statuses. A tap sends the target fragment a
 * CustomerDialog that pairs the visible title with its status code, as a RESULT_OK
 * onActivityResult call, and then dismisses the dialog.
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

public class AttendanceSummaryDataStatusDialogFragment extends DialogFragment {
	private String[] titles=new String[4];
	/**
	 * Positions map to codes in onClick: 0 (all) gives an empty status, then waitCheck, checkPass
	 * and abort.
	 */
	private int[] titleIds={R.string.all,R.string.checking,R.string.checkapprovve,R.string.stopup};

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
			.setSingleChoiceItems(getTitles(), 0, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					String status = "";
					switch (which) {
						case 0:
							// Choosing all sends an empty status code.
							status = "";
							break;
						case 1:
							status = "waitCheck";
							break;
						case 2:
							status = "checkPass";
							break;
						case 3:
							status="abort";
							break;
						default:
							break;
					}
					if (getTargetFragment() != null) {
                        // Pairs the shown label with its code; for example, position 1 yields the
                        // checking title with waitCheck.
                        CustomerDialog dialog1=new CustomerDialog(getTitles()[which],status);
						Intent intent = new Intent();
						intent.putExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS", dialog1);
						getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
						dialog.dismiss();
					}
				}
			}).create();
	}

	private String[] getTitles(){
		for(int i=0;i<titleIds.length;i++){
			titles[i]=getResources().getString(titleIds[i]);
		}
		return titles;
	}
}
