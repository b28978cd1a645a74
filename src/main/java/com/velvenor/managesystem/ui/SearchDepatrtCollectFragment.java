/*
 * Edits a department summary search form and hands the edited criteria back to the launching
 * activity. The criteria arrive as one DeptSearchContent in the fragment arguments. onCreate
 * copies its ten fields into instance state, and onCreateView shows them. Each image button opens
 * a picker dialog or an activity, and its answer returns through onActivityResult, keyed by the
 * request-code constants, to update one field and its text view. Confirming from the options menu
 * packs the current fields into a new DeptSearchContent, sets it as the activity's RESULT_OK data
 * and finishes the activity. The host must be a BaseVolleyActivity, because the action bar is
 * reached through that cast.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerMultiSearchParams;
import com.velvenor.managesystem.entity.DeptSearchContent;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class SearchDepatrtCollectFragment extends Fragment implements OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu is called and the confirm item appears.
        setHasOptionsMenu(true);
        // The up arrow is enabled only when the manifest names a parent activity, which matches
        // the check made before navigating up in onOptionsItemSelected.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            ((BaseVolleyActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((BaseVolleyActivity)getActivity()).getSupportActionBar().setTitle(R.string.query);
        // newInstance never puts these four keys, and loadContent below overwrites all four fields
        // anyway, so the values that count come from the DeptSearchContent stored under
        // EXTRA_VLAUE.
        this.deptCode = (String) getArguments().getSerializable(EXTRA_DEPTCODE);
        this.deptName = (String) getArguments().getSerializable(EXTRA_DEPTNAME);
        this.startDate = (String) getArguments().getSerializable(EXTRA_STARTDATE);
        this.endDate = (String) getArguments().getSerializable(EXTRA_ENDDATE);
        // The arguments must carry a non-null DeptSearchContent here, because loadContent
        // dereferences it at once.
        this.deptSearchContent = (DeptSearchContent) getArguments().getSerializable(EXTRA_VLAUE);
        // Runs before onCreateView, so bindViews can show the loaded values.
        loadContent(deptSearchContent);
        super.onCreate(savedInstanceState);
    }

    /**
     * Copies every criterion of the incoming content into fields. jobNo and memberCode are not
     * read from DeptSearchContent and stay unset here.
     */
    private void loadContent(DeptSearchContent deptSearchContent) {
        this.deptCode = deptSearchContent.getAppDeptCode();
        this.deptName = deptSearchContent.getAppDeptName();
        this.startDate = deptSearchContent.getStartDate();
        this.endDate = deptSearchContent.getEndDate();
        this.contractId = deptSearchContent.getContractId();
        this.contractName = deptSearchContent.getContractName();
        this.customerName = deptSearchContent.getCustomerName();
        this.customerId = deptSearchContent.getCustomerId();
        this.certificateCodes = deptSearchContent.getCertificateCodes();
        this.certificateNames = deptSearchContent.getCertificateNames();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menu_confirm supplies the item that onOptionsItemSelected handles as menu_item_confirm.
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when a parent activity is declared; otherwise a home press
                // does nothing here.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_confirm:
                // Sends the current criteria back to the caller and closes the screen.
                submitResult();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a fresh DeptSearchContent from the fields as they stand after any picker edits, so
     * criteria the user left alone come back with their incoming values.
     */
    private void submitResult() {
        Intent intent = new Intent();
        // The argument order is code, name, start, end, certificate codes, certificate names,
        // contract id and name, then customer id and name. jobNo and memberCode are not carried.
        DeptSearchContent value = new DeptSearchContent(deptCode, deptName, startDate, endDate, certificateCodes,
                certificateNames, contractId, contractName, customerId, customerName);
        // The key is a literal qualified with the list fragment's name rather than this class's
        // EXTRA_VLAUE, so the receiver must read the result under exactly this string.
        intent.putExtra("com.velvenor.managesystem.ui.DepartmentCollectListFragment.EXTRA_VLAUE", value);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public static final String EXTRA_DEPTCODE = "com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_DEPTCODE";

    public static final String EXTRA_DEPTNAME = "com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_DEPTNAME";

    public static final String EXTRA_STARTDATE = "com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_STARTDATE";

    public static final String EXTRA_ENDDATE = "com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_ENDDATE";

    public static final String EXTRA_CERTIFICATE_CODES = "com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_CERTIFICATE_CODES";

    public static final String EXTRA_CERTIFICATE_NAMES = "com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_CERTIFICATE_NAMES";

    /**
     * Contract and customer fields start null and get values only from loadContent or a picker
     * result.
     */
    protected String contractName;

    protected String customerName;

    /**
     * These empty-string defaults are replaced in onCreate by loadContent.
     */
    private String deptCode = "";

    private String deptName = "";

    private String startDate = "";

    private String endDate = "";

    /**
     * Certificate codes and names are set together from the type list result; both are read as
     * strings from the returned intent.
     */
    protected String certificateCodes = "";

    protected String certificateNames = "";

    protected String contractId;

    protected String customerId;

    public static final String EXTRA_VLAUE = "com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_VLAUE";

    private DeptSearchContent deptSearchContent;

    private TextView tvDepartment;

    private TextView tvStartDate;

    private TextView tvEndDate;

    private TextView tvType;

    private TextView tvContract;

    private TextView tvCustomer;

    private ImageView ibCustomer;

    private ImageView ibType;

    private ImageView ibEndDate;

    private ImageView ibStartDate;

    private ImageView ibDepartment;

    private ImageView ibContract;

    /**
     * Filled only by the contract picker result; submitResult does not pass these on.
     */
    protected String jobNo;

    protected String memberCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_search_department, container, false);
        bindViews(v);
        return v;
    }

    /**
     * Looks up the six text views and six image buttons, routes every button click to onClick, and
     * fills the text views with the values loaded in onCreate.
     */
    private void bindViews(View v) {
        tvDepartment = (TextView) v.findViewById(R.id.tv_department);
        tvStartDate = (TextView) v.findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) v.findViewById(R.id.tv_end_date);
        tvContract= (TextView) v.findViewById(R.id.tv_constract);
        tvCustomer= (TextView) v.findViewById(R.id.tv_customer);
        tvType = (TextView) v.findViewById(R.id.tv_type);

        ibDepartment = (ImageView) v.findViewById(R.id.ib_department);
        ibStartDate = (ImageView) v.findViewById(R.id.ib_start_date);
        ibEndDate = (ImageView) v.findViewById(R.id.ib_end_date);
        ibType = (ImageView) v.findViewById(R.id.ib_type);
        ibContract=(ImageView)v.findViewById(R.id.ib_constract);
        ibCustomer=(ImageView)v.findViewById(R.id.ib_customer);

        ibDepartment.setOnClickListener(this);
        ibStartDate.setOnClickListener(this);
        ibEndDate.setOnClickListener(this);
        ibType.setOnClickListener(this);
        ibContract.setOnClickListener(this);
        ibCustomer.setOnClickListener(this);

        // A null field, such as an unset contract name, shows as empty text.
        tvDepartment.setText(deptName);
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
        tvType.setText(certificateNames);
        tvContract.setText(contractName);
        tvCustomer.setText(customerName);

    }

    @Override
    public void onClick(View v) {
        // The dates, department and contract open dialogs through showPicker. Type and customer
        // open activities, whose results reach onActivityResult under their request codes.
        switch (v.getId()) {
            case R.id.ib_start_date:
                showPicker(DIALOG_STARTDATE_REQUESTCODE);
                break;
            case R.id.ib_end_date:
                showPicker(DIALOG_ENDDATE_REQUESTCODE);
                break;
            case R.id.ib_customer:
                // Opens the enterprise search list with mode 1 under DIALOG_CUSTOMER_REQUESTCODE.
                // The chosen EnterpriseList comes back under
                // EnterpriseSearchListFragment.EXTRA_ITEM.
                EnterpriseSearchListActivity.newInstance(this, EnterpriseSearchListActivity.class, new CustomerMultiSearchParams()
                        .setMode(1), DIALOG_CUSTOMER_REQUESTCODE);
                break;
            case R.id.ib_department:
                showPicker(DIALOG_DEPARTMENT_REQUESTCODE);
                break;
            case R.id.ib_type:
                Intent intent = new Intent(getActivity(), TypeListActivity.class);
                startActivityForResult(intent, DIALOG_TYPE_REQUESTCODE);
                break;
            case R.id.ib_constract:
                showPicker(DIALOG_CONTRACT_REQUESTCODE);
                break;
            default:
                break;
        }
    }

    /**
     * The request codes must stay distinct, because onActivityResult tells dialog and activity
     * answers apart only by these values.
     */
    private final static int DIALOG_STARTDATE_REQUESTCODE = 1;

    private final static int DIALOG_ENDDATE_REQUESTCODE = 2;

    private final static int DIALOG_TYPE_REQUESTCODE = 3;

    private final static int DIALOG_CONTRACT_REQUESTCODE = 4;

    private final static int DIALOG_CUSTOMER_REQUESTCODE = 5;

    private final static int DIALOG_DEPARTMENT_REQUESTCODE = 0;

    /**
     * Maps each code to a dialog. The start and end dates share one date-picker type and differ
     * only in the title string.
     */
    private void showPicker(int requestCode) {
        // This stays null for any code not listed below, and setTargetFragment would then throw,
        // so callers must pass one of the handled codes.
        DialogFragment dialog = null;
        switch (requestCode) {
            case DIALOG_DEPARTMENT_REQUESTCODE:
                dialog = new DeptChooseDialogFragment();
                break;
            case DIALOG_STARTDATE_REQUESTCODE:
                dialog = BaseYMDTimeDialogFragment.newInstance(null, R.string.write_start);
                break;
            case DIALOG_ENDDATE_REQUESTCODE:
                dialog = BaseYMDTimeDialogFragment.newInstance(null, R.string.write_end);
                break;
            case DIALOG_CONTRACT_REQUESTCODE:
                dialog = new NewContractDialogFragment();
                break;
            case DIALOG_CUSTOMER_REQUESTCODE:
                dialog = new CustomerNameDialogFragment();
                break;
            default:
                break;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Makes the dialog deliver its answer to this fragment's onActivityResult under the same
        // request code.
        dialog.setTargetFragment(this, requestCode);
        dialog.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            // For the department result, the returned CustomerDialog's name becomes deptName and
            // its id becomes deptCode.
            if (requestCode == DIALOG_DEPARTMENT_REQUESTCODE) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                deptName = customerDialog.getName();
                deptCode = customerDialog.getId();
                tvDepartment.setText(deptName);
            }
            // Both date pickers return a Date under the extra_date key. It is stored as text in
            // the yyyy-MM-dd pattern, which is the form that submitResult sends back.
            if (requestCode == DIALOG_STARTDATE_REQUESTCODE) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                startDate = MyDateUtil.formatDate(date, "yyyy-MM-dd");
                tvStartDate.setText(startDate);
            } else if (requestCode == DIALOG_ENDDATE_REQUESTCODE) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                endDate = MyDateUtil.formatDate(date, "yyyy-MM-dd");
                tvEndDate.setText(endDate);
            } else {
                // Every code other than the two date codes lands in this branch, the department
                // code included. It forwards the result to super unless the customer item is null.
                if (requestCode == DIALOG_TYPE_REQUESTCODE) {
                    // If the type list returns no such extra, getStringExtra yields null and the
                    // field becomes null.
                    certificateCodes = data.getStringExtra(EXTRA_CERTIFICATE_CODES);
                    certificateNames = data.getStringExtra(EXTRA_CERTIFICATE_NAMES);
                    tvType.setText(certificateNames);
                }
                // The contract result also keeps jobNo and memberCode from the returned
                // CustomerDialog.
                if (requestCode == DIALOG_CONTRACT_REQUESTCODE) {
                    CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    contractName = customerDialog.getName();
                    contractId = customerDialog.getId();
                    jobNo = customerDialog.getJobNo();
                    memberCode = customerDialog.getMemberCode();
                    tvContract.setText(contractName);
                }
                if (requestCode == DIALOG_CUSTOMER_REQUESTCODE) {
                    EnterpriseList item = (EnterpriseList) data.getSerializableExtra(EnterpriseSearchListFragment.EXTRA_ITEM);
                    // A missing item ends the method early, which leaves the customer unchanged
                    // and skips the super call.
                    if (null == item) return;
                    customerName = item.getEnterpriseName();
                    customerId = item.getId();
                    tvCustomer.setText(customerName);
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    /**
     * Puts only the DeptSearchContent, under EXTRA_VLAUE, which onCreate requires.
     */
    public static SearchDepatrtCollectFragment newInstance(DeptSearchContent deptSearchContent) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_VLAUE, deptSearchContent);
        SearchDepatrtCollectFragment fragment = new SearchDepatrtCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
