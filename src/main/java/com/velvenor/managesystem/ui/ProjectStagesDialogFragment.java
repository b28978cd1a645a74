/*
 * Single-choice dialog for picking a project stage filter. Each row is a string resource. Tapping
 * a row maps its position to a fixed status code and label, wraps them in a CustomerDialog, and
 * passes it straight to the target fragment's onActivityResult with the target request code and
 * RESULT_OK, then closes the dialog. Position 4, the R.string.all row, sends an empty code.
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

public class ProjectStagesDialogFragment extends DialogFragment {

  /**
   * The order of this array fixes the positions used in the switch below. Reordering the ids
   * without changing the switch would send the wrong code for a row.
   */
  private int[]    labelResIds = { R.string.no_open, R.string.in_open, R.string.hasFinishplan, R.string.already_check, R.string.all };
  private String[] labels      = new String[labelResIds.length];
  private String statusCode = "";
  private String statusLabel = "";

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new AlertDialog.Builder(getActivity())
        .setSingleChoiceItems(loadLabels(), 0, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            switch (which){
              case 0:
                statusCode = "WKZ";
                statusLabel = "未开展";
                break;
              case 1:
                statusCode = "KZZ";
                statusLabel = "开展中";
                break;
              case 2:
                statusCode = "YWC";
                statusLabel = "已完成";
                break;
              case 3:
                statusCode = "T";
                statusLabel = "已验收";
                break;
              case  4:
                statusCode = "";
                statusLabel = "全部";
                break;
              default:
                break;
            }
            CustomerDialog customerDialog = new CustomerDialog(statusLabel,statusCode);
          	Intent i = new Intent();
          	i.putExtra("com.velvenor.managesystem.ui.ProjectStagesDialogFragment.extra_value", customerDialog);
          	// With no target fragment, nothing is delivered and the dialog stays open.
          	if (getTargetFragment() != null) {
          		getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
          		dialog.dismiss();
          	}
          }
        }).create();
  }

  /**
   * Labels are resolved from resources each time the dialog is created, filling the same array in
   * place.
   */
  private String[] loadLabels() {
    for (int i = 0; i < labelResIds.length; i++) {
      labels[i] = getResources().getString(labelResIds[i]);
    }
    return labels;
  }

}
