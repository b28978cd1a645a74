/*
 * Edits a set of query filters (data status, registration date, customer name, contract) that
 * arrive as an ExtraValueContent argument and returns them to the host activity as a result.
 * newInstance stores the content in the arguments, and onCreate copies its name/code pairs into
 * fields. onCreateView binds the four SingleLineViewNew rows, and setupViews shows the current
 * names and wires the clicks. A click opens a picker dialog targeted at this fragment, or a
 * customer-list activity, and onActivityResult writes the chosen name and id back into the fields
 * and rows. The confirm menu item packs the fields into a new ExtraValueContent, sets RESULT_OK
 * and finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerProblemQueryFragment extends BaseFragment
{
    /**
     * These four request codes are the cases in showSelectDialog and the values checked in
     * onActivityResult. They must stay distinct so that each result updates only its own row.
     */
    private final int requestDataStatus=0;
    private final int requestRegDate=1;
    private final int requestCustomerName=2;
    private final int requestContractName=3;
    /**
     * Each filter is held as a display name plus an id or code. customerName has no id field, so
     * only the customer's name survives a round trip through ExtraValueContent.
     */
    private String dataStatusName;
    private String dataStatusId;
    private String regDateName;
    private String regDateId;
    private String customerName;
    private String contractName;
    private String contractId;
    @BindView(R.id.tv_titleRight) SingleLineViewNew tvDataStatus;
    @BindView(R.id.tv_regDate) SingleLineViewNew tvRegDate;
    @BindView(R.id.tv_customerName) SingleLineViewNew tvCustomerName;
    @BindView(R.id.tv_contractName) SingleLineViewNew tvContractName;

    public CustomerProblemQueryFragment()
    {}

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.query);
        // The key must match the one used in newInstance. The fragment must be built through
        // newInstance, because getArguments() is dereferenced here without a check.
        ExtraValueContent content = (ExtraValueContent) getArguments().getSerializable
            ("com.velvenor.managesystem.ui.CustomerProblemQueryFragment.EXTRA_CONTENT");
        // A null content leaves every field null.
        if(content!=null)
        {
            // The slots map as 1 data status, 2 registration date, 3 customer name (name only) and
            // 4 contract. The confirm branch of onOptionsItemSelected writes them back into the
            // same slots.
            dataStatusName = content.getExtName1();
            dataStatusId=content.getExtCode1();
            regDateName = content.getExtName2();
            regDateId = content.getExtCode2();
            customerName=content.getExtName3();
            contractName = content.getExtName4();
            contractId = content.getExtCode4();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_confirm_no_icon_confirm,menu);
    }

    @SuppressWarnings("ConstantConditions")
    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Up navigation happens only when the activity declares a parent. Otherwise the
                // home press is consumed and nothing else happens.
                if(NavUtils.getParentActivityName(getActivity()) != null)
                {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_confirm:
                // A fresh object is built from the current fields, so the result carries every
                // picker choice made on this screen rather than the original argument.
                ExtraValueContent content = new ExtraValueContent();
                content.setExtName1(dataStatusName);
                content.setExtCode1(dataStatusId);
                content.setExtName2(regDateName);
                content.setExtCode2(regDateId);
                content.setExtName3(customerName);
                content.setExtName4(contractName);
                content.setExtCode4(contractId);
                Intent data = new Intent();
                // The result uses the same extra key as the incoming argument, so the caller reads
                // it the same way it supplied it.
                data.putExtra("com.velvenor.managesystem.ui.CustomerProblemQueryFragment.EXTRA_CONTENT", content);
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable
        Bundle savedInstanceState)
    {
        // The views must be bound before setupViews runs, since it dereferences all four bound
        // fields.
        View view=inflater.inflate(R.layout.fragment_customer_problem_query,container,false);
        ButterKnife.bind(this,view);
        setupViews();
        return view;
    }

    private void setupViews()
    {
        // This runs each time the view is created, so the rows are refilled from the fields, which
        // hold the latest picker choices.
        tvDataStatus.setTextContent(dataStatusName);
        tvRegDate.setTextContent(regDateName);
        tvCustomerName.setTextContent(customerName);
        tvContractName.setTextContent(contractName);
        tvDataStatus.setOnClickContentListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                showSelectDialog(requestDataStatus);
            }
        });
        tvRegDate.setOnClickContentListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                showSelectDialog(requestRegDate);
            }
        });
        tvCustomerName.setOnClickContentListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // The customer picker is an activity rather than a dialog. Its result comes back
                // to this fragment's onActivityResult under requestCustomerName.
                Intent intent = new Intent(getActivity(),CustomerListChooseActivity.class);
                startActivityForResult(intent,requestCustomerName);
            }
        });

        tvContractName.setOnClickContentListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                showSelectDialog(requestContractName);
            }
        });

    }

    @SuppressWarnings("ConstantConditions")
    private void showSelectDialog(int type)
    {
        // requestCustomerName is served by an activity in setupViews, so it has no case in the
        // switch below.
        DialogFragment dialogFragment = null;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        switch (type)
        {
            case requestDataStatus:
                dialogFragment = new ProblemDataStatusDialogFragment();
                break;
            case requestRegDate:
                dialogFragment = ProjectPropertyDialogFrament.create(ProjectPropertyDialogFrament
                    .REG_DATE);
                break;
            case requestContractName:
                dialogFragment = new NewContractDialogFragment();
                break;
        }
        assert dialogFragment != null;
        // The target fragment and request code let the dialog report back to this fragment under
        // that code, which is how onActivityResult tells the rows apart.
        dialogFragment.setTargetFragment(this, type);
        dialogFragment.show(fm, "");
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any result other than RESULT_OK leaves the fields and rows unchanged.
        if (resultCode == Activity.RESULT_OK)
        {
            if(requestCode==requestDataStatus){
                // Data status comes back under a key specific to its dialog, while the
                // registration-date and contract pickers share the extra_value key. Each of the
                // three is read as a CustomerDialog with a name and an id.
                CustomerDialog item=(CustomerDialog)data.getSerializableExtra
                    ("com.velvenor.managesystem.ui.ProblemDataStatusDialogFragment.EXTRA_DATA_STATUS");
                dataStatusId = item.getId();
                dataStatusName = item.getName();
                tvDataStatus.setTextContent(dataStatusName);
            }
            if(requestCode==requestRegDate){
                CustomerDialog item = (CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                regDateName=item.getName();
                regDateId=item.getId();
                tvRegDate.setTextContent(regDateName);
            }
            if(requestCode==requestCustomerName){
                // The customer activity returns plain strings rather than a CustomerDialog.
                customerName = data.getStringExtra("customerName");
                String customerId = data.getStringExtra("customerId");
                tvCustomerName.setTextContent(customerName);
            }
            if(requestCode==requestContractName){
                CustomerDialog item=(CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                contractName=item.getName();
                contractId = item.getId();
                tvContractName.setTextContent(contractName);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static CustomerProblemQueryFragment newInstance(ExtraValueContent
        extraValueContent)
    {
        // Stores the content under the EXTRA_CONTENT key that onCreate reads back.
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.CustomerProblemQueryFragment.EXTRA_CONTENT",extraValueContent);
        CustomerProblemQueryFragment fragment=new CustomerProblemQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
