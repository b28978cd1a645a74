/*
 * Edits a project search filter and returns it to the caller. A ProjectSearchContent from the
 * arguments, or from saved state after recreation, is copied into flat string fields, which
 * populateViews shows once the layout is inflated. Each picker button opens an activity or a
 * dialog, and the request code tells onActivityResult which name and id pair to overwrite. Only
 * the project name is typed, so it is read from the edit text when state is saved and on submit.
 * Confirm packs every field into a new ProjectSearchContent, sets it as the result and finishes.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ProjectSearchContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class SearchProjectCollectFragment extends Fragment implements View.OnClickListener {

    private ProjectSearchContent searchContent;
    private TextView customerCompanyView;
    private TextView projectStagesView;
    private TextView startDateBeginView;
    private TextView startDateEndView;
    private EditText projectNameEdit;
    private TextView pmManagerView;
    private ImageView customerCompanyButton;
    private ImageView projectStagesButton;
    private ImageView startDateBeginButton;
    private ImageView startDateEndButton;
    private ImageView pmManagerButton;
    private TextView projectKindView;
    private ImageView projectKindButton;
    /**
     * Filter fields start as empty strings until bindContent overwrites them; each picked value is
     * kept as a display name plus an id or code.
     */
    private String customerId="";
    private String customerName="";
    private String projectState="";
    private String projectStateName="";
    private String startDateBegin="";
    private String startDateEnd="";
    private String projectName="";
    private String pmId="";
    private String pmName="";
    private String projectKindName="";
    private String projectKindCode="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The host must be a BaseVolleyActivity, since its support action bar is used; the up
        // arrow appears only when a parent activity is declared.
        if(NavUtils.getParentActivityName(getActivity())!=null){
            ((BaseVolleyActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((BaseVolleyActivity)getActivity()).getSupportActionBar().setTitle(R.string.query);

        // Saved state wins over the arguments, so edits made before recreation are restored
        // instead of the original filter.
        searchContent=(ProjectSearchContent) getArguments().getSerializable("com.velvenor.managesystem.entity.SearchProjectCollectFragment.EXTRA_CONTENT");
        if(savedInstanceState!=null&&savedInstanceState.getSerializable("com.velvenor.managesystem.ui.SearchProjectCollectFragment.STATE_CONTENT")!=null){
            searchContent=(ProjectSearchContent) savedInstanceState.getSerializable("com.velvenor.managesystem.ui.SearchProjectCollectFragment.STATE_CONTENT");
        }
        // Fields are filled before any view exists; populateViews copies them into the views
        // later.
        bindContent(searchContent);
        super.onCreate(savedInstanceState);
    }

    /**
     * content must not be null, because each getter is called on it without a check.
     */
    private void bindContent(ProjectSearchContent content){
        customerId=content.getCustomerId();
        customerName=content.getCustomerName();
        projectState=content.getProjectState();
        projectStateName=content.getProjectStateName();
        startDateBegin=content.getStartDateBegin();
        startDateEnd=content.getStartDateEnd();
        projectName=content.getProjectName();
        pmId=content.getPmId();
        pmName=content.getPmName();
        projectKindName=content.getProjectKindName();
        projectKindCode=content.getProjectKindCode();
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // The edit text is null if the view was never created; then the last stored projectName is
        // saved as is.
        if(projectNameEdit!=null){
            projectName=projectNameEdit.getText().toString();
        }
        // The eleven fields are passed by position in the same order as in submitSearch, so both
        // calls must follow the constructor's argument order.
        outState.putSerializable("com.velvenor.managesystem.ui.SearchProjectCollectFragment.STATE_CONTENT", new ProjectSearchContent(customerId,
                customerName, projectState, projectStateName, startDateBegin, startDateEnd, projectName,pmId,pmName,projectKindName,projectKindCode));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater){
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items only break out of the switch, so every item still ends with the
        // superclass's return value.
        switch (item.getItemId()) {
        case android.R.id.home:
            if (NavUtils.getParentActivityName(getActivity()) != null) {
                NavUtils.navigateUpFromSameTask(getActivity());
            }
            break;
        case R.id.menu_item_confirm:
            submitSearch();
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs the view to exist, since projectNameEdit is read directly. The result goes under
     * ProjectCollectListFragment's EXTRA_CONTENT key, not the key used for the arguments.
     */
    private void submitSearch() {
        projectName=projectNameEdit.getText().toString();

        Intent intent = new Intent();
        intent.putExtra("com.velvenor.managesystem.entity.ProjectCollectListFragment.EXTRA_CONTENT", new ProjectSearchContent(customerId,
                customerName, projectState, projectStateName, startDateBegin, startDateEnd, projectName,pmId,pmName,projectKindName,projectKindCode));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_project_collect, container, false);
        initViews(view);
        return view;
    }

    /**
     * Finds the labels and picker buttons, routes all six button clicks to onClick, then fills the
     * labels from the fields, which may already hold restored state.
     */
    private void initViews(View view) {
        customerCompanyView=(TextView)view.findViewById(R.id.tv_customer_company);
        customerCompanyButton=(ImageView)view.findViewById(R.id.ib_customer_company);
        projectStagesView=(TextView)view.findViewById(R.id.tv_project_stages);
        projectStagesButton=(ImageView)view.findViewById(R.id.ib_project_stages);
        startDateBeginView = (TextView) view.findViewById(R.id.tv_startDateBegin);
        startDateBeginButton=(ImageView) view.findViewById(R.id.ib_startDateBegin);
        startDateEndView = (TextView) view.findViewById(R.id.tv_startDateEnd);
        startDateEndButton=(ImageView) view.findViewById(R.id.ib_startDateEnd);
        projectNameEdit = (EditText) view.findViewById(R.id.et_projectName);
        pmManagerView=(TextView)view.findViewById(R.id.tv_pmManager);
        pmManagerButton=(ImageView)view.findViewById(R.id.ib_pmManager);
        projectKindView=(TextView)view.findViewById(R.id.tv_projectKindCode);
        projectKindButton=(ImageView)view.findViewById(R.id.ib_projectKindCode);

        customerCompanyButton.setOnClickListener(this);
        projectStagesButton.setOnClickListener(this);
        startDateBeginButton.setOnClickListener(this);
        startDateEndButton.setOnClickListener(this);
        pmManagerButton.setOnClickListener(this);
        projectKindButton.setOnClickListener(this);

        populateViews();
    }

    private void populateViews() {
        customerCompanyView.setText(customerName);
        projectStagesView.setText(projectStateName);
        startDateBeginView.setText(startDateBegin);
        startDateEndView.setText(startDateEnd);
        projectNameEdit.setText(projectName);
        pmManagerView.setText(pmName);
        projectKindView.setText(projectKindName);
    }

    @Override
    public void onClick(View v) {
        // Request code 0 opens the customer list activity and 8 opens the person search in COMMON
        // form, both through startActivityForResult. Codes 2, 3, 4 and 9 open dialogs whose index
        // doubles as the request code.
        switch(v.getId()){
        case R.id.ib_customer_company:
            Intent intentCustomerName=new Intent(getActivity(), CustomerListChooseActivity.class);
            startActivityForResult(intentCustomerName, 0);
            break;
        case R.id.ib_project_stages:
            showDialog(2);
            break;
        case R.id.ib_startDateBegin:
            showDialog(3);
            break;
        case R.id.ib_startDateEnd:
            showDialog(4);
            break;
        case R.id.ib_pmManager:
            Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
            intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM", "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
            startActivityForResult(intent, 8);
            break;
        case R.id.ib_projectKindCode:
            showDialog(9);
        }
    }

    /**
     * Makes this fragment the dialog's target with the index as request code, so the result
     * arrives in onActivityResult under the same number. Only indices with a case here may be
     * passed; any other leaves dialog null.
     */
    private void showDialog(int dialogIndex){
        DialogFragment dialog = null;
        switch (dialogIndex) {
        // Indices 3 and 4 build the same date dialog; only the request code tells the begin date
        // from the end date.
        case 3:
            dialog=new BaseYMDTimeDialogFragment();
            break;
        case 4:
            dialog=new BaseYMDTimeDialogFragment();
            break;
        case 6:
            dialog=new BaseYMDTimeDialogFragment();
            break;
        case 7:
            dialog=new BaseYMDTimeDialogFragment();
            break;
        case 1:
            dialog=ProjectPropertyDialogFrament.create(ProjectPropertyDialogFrament.PROJECT_PROPERTY);
            break;
        case 12:
            dialog=new ProjectSateDialogFragment();
            break;
        case 10:
            dialog=ProjectPropertyDialogFrament.create(ProjectPropertyDialogFrament.DEF_PRO_KIND);
            break;
        case 2:
            dialog=new ProjectStagesDialogFragment();
            break;
        case 9:
            dialog=ProjectPropertyDialogFrament.create(ProjectPropertyDialogFrament.PROJECT_KIND_CODE);
            break;
        }

        FragmentManager fm=getActivity().getSupportFragmentManager();
        dialog.setTargetFragment(SearchProjectCollectFragment.this, dialogIndex);
        dialog.show(fm,"");
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        // Results other than RESULT_OK are ignored, so cancelling a picker leaves its field
        // unchanged.
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==0){
                // The customer list answers with plain "customerName" and "customerId" extras.
                customerName=data.getStringExtra("customerName");
                customerId=data.getStringExtra("customerId");
                customerCompanyView.setText(customerName);
            }
            if (requestCode == 2) {
                // The project stage keeps the picked item's name for display and its id as the
                // code sent with the search.
                CustomerDialog customerDialog=(CustomerDialog)data
                        .getSerializableExtra("com.velvenor.managesystem.ui.ProjectStagesDialogFragment.extra_value");
                projectStateName=customerDialog.getName();//项目阶段 名称
                projectState=customerDialog.getId();//项目阶段 代码
                projectStagesView.setText(projectStateName);
            }
            if (requestCode == 3) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                // Dates are kept as yyyy-MM-dd strings, the same text shown in the label and sent
                // in the filter.
                startDateBegin = MyDateUtil.format(date, "yyyy-MM-dd");
                startDateBeginView.setText(startDateBegin);
            } else if (requestCode == 4) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                startDateEnd = MyDateUtil.format(date, "yyyy-MM-dd");
                startDateEndView.setText(startDateEnd);
            } else {
                // Only codes other than 3 and 4 reach this branch, and only here is the
                // superclass's onActivityResult called.
                if (requestCode == 8) {
                    CustomerDialog customerDialog=(CustomerDialog)data
                            .getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    pmName=customerDialog.getName();
                    // The project manager is identified by the picked person's job number rather
                    // than an id.
                    pmId=customerDialog.getJobNo();
                    pmManagerView.setText(pmName);
                }
                if(requestCode==9){
                    CustomerDialog customerDialog=(CustomerDialog)data
                            .getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    projectKindName=customerDialog.getName();//项目类型 名称
                    projectKindCode=customerDialog.getId();//项目类型 代码
                    projectKindView.setText(projectKindName);
                }

                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Puts the content under the argument key that onCreate reads; it must not be null, since
     * bindContent dereferences it.
     */
    public static SearchProjectCollectFragment newInstance(ProjectSearchContent content) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.entity.SearchProjectCollectFragment.EXTRA_CONTENT", content);
        SearchProjectCollectFragment fragment = new SearchProjectCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
