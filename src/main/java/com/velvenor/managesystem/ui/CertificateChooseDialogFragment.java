/*
 * Shows a single-choice dialog of four rows whose text comes from string resources, and a tap
 * opens the matching entry screen with a type flag and a code built from the current user's member
 * code. onCreate loads the CurrentUser that the click listener later reads. onCreateDialog builds
 * the rows through loadLabels. The listener maps the tapped position to an activity, launches it
 * through the host activity with request code 100, and then dismisses the dialog.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.zhibaoyun.R;

public class CertificateChooseDialogFragment extends DialogFragment {
    /**
     * String resource ids in display order. The index here is the position the click listener
     * switches on, so reordering this array changes which screen each row opens.
     */
    private int[] labelIds = {R.string.employeeLoan_list, R.string.travelReimburse, R.string.manageReimburse,
            R.string.employeeRepay};
    /**
     * Sized from labelIds so loadLabels can fill it index for index; every call to loadLabels
     * refills it.
     */
    private String[] labels = new String[labelIds.length];
    private CurrentUser currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Loaded here because the click listener reads the member code from it, so it must be set
        // before any row can be tapped.
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(loadLabels(), 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        Intent i = new Intent();

                        String employeeLoanCode;
                        // All four codes are built on every tap. Each is the member code, a dash
                        // and a fixed suffix; for example, member code M01 gives
                        // M01-DJLB-CWZC-YGJKZC.
                        StringBuilder builder = new StringBuilder();
                        builder.append(currentUser.getMemberCode()).append("-").append("DJLB-CWZC-YGJKZC");
                        employeeLoanCode = builder.toString();

                        String travelCode;
                        StringBuilder builder2 = new StringBuilder();
                        builder2.append(currentUser.getMemberCode()).append("-").append("DJLB-CWZC-CLFYBX");
                        travelCode = builder2.toString();

                        String manageReimburseCode;
                        StringBuilder builder4 = new StringBuilder();
                        builder4.append(currentUser.getMemberCode()).append("-").append("DJLB-CWZC-GLFYBX");
                        manageReimburseCode = builder4.toString();

                        String employeePaymentCode;
                        StringBuilder builder6 = new StringBuilder();
                        builder6.append(currentUser.getMemberCode()).append("-").append("DJLB-CWSR-HKSR");
                        employeePaymentCode = builder6.toString();

                        // Only positions 0 to 3 can occur because four labels are shown. The
                        // default case leaves i as the empty Intent created above.
                        switch (position) {
                            case 0:
                                i = new Intent(getActivity(), AddEmpoyeeLoanActivity.class);
                                i.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 1);
                                i.putExtra("com.velvenor.managesystem.ui.EXTRA_CODE", employeeLoanCode);
                                break;
                            case 1:
                                i = new Intent(getActivity(), TravelReimburseDetailActivity.class);
                                i.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
                                i.putExtra("com.velvenor.managesystem.ui.EXTRA_CODE", travelCode);
                                break;
                            case 2:
                                i = new Intent(getActivity(), ManageReimburseDetailActivity.class);
                                // This row uses different extra keys from the other three, so the
                                // receiving screen has to read these exact strings.
                                i.putExtra("com.velvenor.managesystem.ui.ManageReimburseDetailActivity.EXTRA_TYPE", 0);
                                i.putExtra("com.velvenor.managesystem.ui.AddManageReimburseDetailFragment.EXTRA_CODE",
                                        manageReimburseCode);
                                break;
                            case 3:
                                i = new Intent(getActivity(), EmployeePaymentActivity.class);
                                i.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 1);
                                i.putExtra("com.velvenor.managesystem.ui.EXTRA_CODE", employeePaymentCode);
                                break;
                            default:
                                break;
                        }

                        // Started from the activity rather than from this fragment, so the result
                        // for request code 100 goes to the host activity's onActivityResult.
                        getActivity().startActivityForResult(i, 100);
                        dialog.dismiss();

                    }
                })
                .create();

        return dialog;
    }

    /**
     * Resolves each id through getResources, so the fragment must be attached; onCreateDialog
     * calls it at that point.
     */
    private String[] loadLabels() {
        for (int i = 0; i < labelIds.length; i++) {
            labels[i] = getResources().getString(labelIds[i]);
        }
        return labels;
    }
}
