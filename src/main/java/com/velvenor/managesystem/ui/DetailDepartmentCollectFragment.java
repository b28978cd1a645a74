/*
 * Shows the details of one department statistics record (an EmployeeLoanContent) in read-only text
 * views. newInstance stores the record in the argument bundle, onCreate reads it back and sets up
 * the action bar, and onCreateView inflates the layout and hands it to bindViews, which fills
 * every field. bindViews depends on onCreate having already run, which the fragment lifecycle
 * ensures. The account name and the two amount fields are not copied straight across; they are
 * picked from the record according to marker strings found inside its certificate code.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 部门统计的详情
 */
public class DetailDepartmentCollectFragment extends Fragment {
    private TextView mTvApplyTime;
    private TextView mTvOccurDate;
    private TextView mTvCertificateName;
    private TextView mTvCertificateNo;
    private TextView mTvExpenseDesc;
    private TextView mTvContractName;
    private TextView mTvAccname;
    private TextView mTvAmount;
    private TextView mTvOutAmount;
    private TextView mTvReceiverName;
    private TextView mTvApplicantName;
    /**
     * Set in onCreate from the arguments and read by bindViews without a null check, so the
     * fragment has to be created through newInstance.
     */
    private EmployeeLoanContent employeeLoanContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both action-bar calls cast the host to BaseVolleyActivity, so only such an activity can
        // host this fragment; setHasOptionsMenu lets the home button reach onOptionsItemSelected.
        setHasOptionsMenu(true);
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.detail_collect);
        // The key has to match the one written in newInstance.
        employeeLoanContent = (EmployeeLoanContent) getArguments().getSerializable("com.velvenor.managesystem.ui.DetailDepartmentCollectFragment.EXTRA_VLAUE");
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) button is handled, and only when a parent activity is declared for
        // the host; otherwise the tap does nothing here and the superclass result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_department_collect, parent, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        mTvApplyTime = (TextView) view.findViewById(R.id.tv_applyTime);
        mTvOccurDate = (TextView) view.findViewById(R.id.tv_occurDate);
        mTvCertificateName = (TextView) view.findViewById(R.id.tv_certificateName);
        mTvCertificateNo = (TextView) view.findViewById(R.id.tv_certificateNo);
        mTvExpenseDesc = (TextView) view.findViewById(R.id.tv_expenseDesc);
        mTvAccname = (TextView) view.findViewById(R.id.tv_accname);
        mTvAmount = (TextView) view.findViewById(R.id.tv_amount);
        mTvOutAmount = (TextView) view.findViewById(R.id.tv_outAmount);
        mTvContractName = (TextView) view.findViewById(R.id.tv_contractName);
        mTvReceiverName = (TextView) view.findViewById(R.id.tv_receiverName);
        mTvApplicantName = (TextView) view.findViewById(R.id.tv_applicantName);
        mTvApplyTime.setText(employeeLoanContent.getApplyTime());
        mTvOccurDate.setText(employeeLoanContent.getOccurDate());
        mTvCertificateName.setText(employeeLoanContent.getCertificateName());
        mTvCertificateNo.setText(employeeLoanContent.getCertificateNo());
        mTvExpenseDesc.setText(employeeLoanContent.getExpenseDesc());
        // Account name: every test uses indexOf > 0, so a marker counts only at index 1 or later
        // and a code that begins with it is not matched. "DJLB-NBWLYFPYC-NBZWWL" selects the payer
        // name; "DJLB-CWSR" or "DJLB-TSSZ" selects the payee name, but only when a payee account
        // exists.
        String strAccname = "";
        if (!TextUtils.isEmpty(employeeLoanContent.getCertificateCode())) {
            String certificateNo = employeeLoanContent.getCertificateCode();
            if (certificateNo.indexOf("DJLB-NBWLYFPYC-NBZWWL") > 0) {
                strAccname = employeeLoanContent.getPayerAccname();
            } else if (!TextUtils.isEmpty(employeeLoanContent.getPayeeAccount()) && (certificateNo.indexOf("DJLB-CWSR") > 0 || certificateNo.indexOf("DJLB-TSSZ") > 0)) {
                strAccname = employeeLoanContent.getPayeeAccname();
            }
            // This check is separate from the chain above and can overwrite its result: for a code
            // like "X-DJLB-TSSZ" with both accounts present, the payee name is set first and then
            // replaced by the payer name.
            if (!TextUtils.isEmpty(employeeLoanContent.getPayerAccount()) && (certificateNo.indexOf("DJLB-CWZC") > 0 || certificateNo.indexOf("DJLB-TSSZ") > 0)) {
                strAccname = employeeLoanContent.getPayerAccname();
            }
        }
        mTvAccname.setText(strAccname);
        // In-amount: the "DJLB-NBWLYFPYC-NBZWWL" marker shows it only when a payee account exists,
        // while "DJLB-CWSR" or "DJLB-TSSZ" shows it unconditionally; any other code, or an empty
        // one, leaves an empty string.
        String strAmount = "";
        if (!TextUtils.isEmpty(employeeLoanContent.getCertificateCode())) {
            String certificateNo = employeeLoanContent.getCertificateCode();
            if (certificateNo.indexOf("DJLB-NBWLYFPYC-NBZWWL") > 0) {
                if (!TextUtils.isEmpty(employeeLoanContent.getPayeeAccount())) {
                    strAmount = employeeLoanContent.getInAmount();
                }
            } else if (certificateNo.indexOf("DJLB-CWSR") > 0 || certificateNo.indexOf("DJLB-TSSZ") > 0) {
                strAmount = employeeLoanContent.getInAmount();
            }
        }
        mTvAmount.setText(strAmount);
        // Out-amount mirrors the in-amount rule with the payer account and the "DJLB-CWZC" marker,
        // so a "DJLB-TSSZ" code fills both amounts.
        String strOutAmount = "";
        if (!TextUtils.isEmpty(employeeLoanContent.getCertificateCode())) {
            String certificateNo = employeeLoanContent.getCertificateCode();
            if (certificateNo.indexOf("DJLB-NBWLYFPYC-NBZWWL") > 0) {
                if (!TextUtils.isEmpty(employeeLoanContent.getPayerAccount())) {
                    strOutAmount = employeeLoanContent.getPoutAmount();
                }
            } else if (certificateNo.indexOf("DJLB-CWZC") > 0 || certificateNo.indexOf("DJLB-TSSZ") > 0) {
                strOutAmount = employeeLoanContent.getPoutAmount();
            }
        }
        mTvOutAmount.setText(strOutAmount);
        mTvContractName.setText(employeeLoanContent.getContractName());
        mTvReceiverName.setText(employeeLoanContent.getPartyName());
        mTvApplicantName.setText(employeeLoanContent.getApplicantName());
    }

    /**
     * Factory that stores the record as a Serializable argument, which the framework restores when
     * the fragment is re-created.
     */
    public static DetailDepartmentCollectFragment newInstance(EmployeeLoanContent employeeLoanContent) {

        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.DetailDepartmentCollectFragment.EXTRA_VLAUE", employeeLoanContent);
        DetailDepartmentCollectFragment fragment = new DetailDepartmentCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
