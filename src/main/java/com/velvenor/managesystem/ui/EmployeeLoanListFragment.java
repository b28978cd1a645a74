/*
 * Lists the current user's personal expense records and sends each tap to the screen for that
 * record's certificate type. The base list fragment posts to getUrl with getparameters and hands
 * the response text to resolveResponse, which fills loanContents and the adapter. The add menu
 * item opens a certificate chooser with request code 0, and tapped records open activities with
 * request codes 1 to 3. An OK result for any of codes 0 to 3 posts the list request again.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.EmployeeLoanListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.EmployeeLoanOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmployeeLoanListFragment extends BaseListFragment {

    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter keeps the same
     * reference.
     */
    private ArrayList<EmployeeLoanContent> loanContents;
    private EmployeeLoanListAdapter adapter;

    public EmployeeLoanListFragment() {
    }


    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobilePersonExpenseList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        // Requests only the first page of 20 rows for the user's job number, so a reload never
        // pages further.
        HashMap<String, String> p = new HashMap<>();
        p.put("curPage", "1");
        p.put("pageSize", "20");
        p.put("applicantId", mCurrentUser.getJobNumber());
        return p;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the menu so the add item inflated in onCreateOptionsMenu is shown.
        setHasOptionsMenu(true);
        setTitleCustom(R.string.personalList);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_item_add:
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                DialogFragment dialog = new CertificateChooseDialogFragment();
                // Request code 0 lets the chooser's OK result reach onActivityResult and reload
                // the list.
                dialog.setTargetFragment(this, 0);
                dialog.show(fragmentManager, "");
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void resolveResponse(String response) {
        // The response is one object, and its rows become the list content.
        EmployeeLoanOriginal employeeLoanOriginal = new Gson().fromJson(response, EmployeeLoanOriginal.class);
        showLoanContents(employeeLoanOriginal.getRows());
    }

    private void showLoanContents(List<EmployeeLoanContent> rows) {
        // The list and adapter are created on the first response only; later responses clear and
        // refill the same list and then notify the adapter.
        if (loanContents == null) {
            loanContents = new ArrayList<>();
        }
        loanContents.clear();
        loanContents.addAll(rows);
        if (adapter == null) {
            adapter = new EmployeeLoanListAdapter(mActivity, loanContents);
            setListAdapter(adapter);
        }
        ((EmployeeLoanListAdapter)getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK){
            // Each handled code reloads the list the same way: 0 for the chooser and 1 to 3 for
            // opened records. An OK result with any other code skips the reload but still reaches
            // the superclass; non-OK results reach neither.
            switch (requestCode){
                case 0:
                    volleyPost();
                    break;
                case 1:
                    volleyPost();
                    break;
                case 2:
                    volleyPost();
                    break;
                case 3:
                    volleyPost();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Public so the hosting activity can refresh the list after a result.
     */
    public void reload() {
        volleyPost();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position is shifted down by one before indexing, so position 1 reads the first row.
        EmployeeLoanContent content = loanContents.get(position - 1);
        String certificateCode = content.getCertificateCode();
        // Each expected code is the user's member code, a hyphen and a fixed suffix; for member
        // code M01 the second one is "M01-DJLB-CWZC-CLFYBX", which opens TravelReimburseActivity
        // with the record.
        StringBuilder builder1 = new StringBuilder();
        builder1.append(mCurrentUser.getMemberCode()).append("-").append("DJLB-CWZC-YGJKZC");
        StringBuilder builder2 = new StringBuilder();
        builder2.append(mCurrentUser.getMemberCode()).append("-").append("DJLB-CWZC-CLFYBX");
        StringBuilder builder3 = new StringBuilder();
        builder3.append(mCurrentUser.getMemberCode()).append("-").append("DJLB-CWZC-GLFYBX");
        StringBuilder builder4 = new StringBuilder();
        builder4.append(mCurrentUser.getMemberCode()).append("-").append("DJLB-CWSR-HKSR");
        // A code matching none of the four opens nothing. The last branch reuses request code 3,
        // and EmployeePaymentActivity treats type 0 as showing the record passed in.
        if (certificateCode.equals(builder1.toString())) {
            Intent intent = new Intent(getActivity(), AddEmpoyeeLoanActivity.class);
            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOANContent", content);
            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
            startActivityForResult(intent,1);
        } else if (certificateCode.equals(builder2.toString())) {
            Intent intent = new Intent(getActivity(), TravelReimburseActivity.class);
            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT", content);
            startActivityForResult(intent,2);
        } else if (certificateCode.equals(builder3.toString())) {
            Intent intent = new Intent(getActivity(), ManagelReimburseActivity.class);
            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT", content);
            startActivityForResult(intent,3);
        } else if (certificateCode.equals(builder4.toString())) {
            Intent intent = new Intent(getActivity(), EmployeePaymentActivity.class);
            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOANContent", content);
            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
            startActivityForResult(intent,3);
        }
        super.onListItemClick(l, v, position, id);
    }
}
