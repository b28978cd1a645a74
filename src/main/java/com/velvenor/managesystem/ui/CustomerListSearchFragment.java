/*
 * Edits a customer query and returns it to the caller. The query arrives as the screen parameters,
 * and its fields fill four rows. Each picker writes its choice into the same CustomerQueryParams
 * and into the row text: the person search and the stage dialog report through onActivityResult,
 * the customer kind through a callback. Confirm reads the typed name last, returns the query under
 * EXTRA_QUERY and finishes; home finishes without setting a result.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseNetworkNewDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerQueryParams;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeParams;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerListSearchFragment extends BaseFragment {
    /**
     * The key is shared with CustomerListFragment, which reads the returned query under it.
     */
    protected static final String EXTRA_QUERY = CustomerListSearchActivity.class.getSimpleName() + "EXTRA_VLAUE";
    @BindView(R.id.et_customer_name)
    SingleLineViewNew etCustomerName;
    @BindView(R.id.tv_customerCharge)
    SingleLineViewNew tvCustomerCharge;
    @BindView(R.id.tv_customerStage)
    SingleLineViewNew tvCustomerStage;
    @BindView(R.id.slv_customerKind)
    SingleLineViewNew slvCustomerKind;
    /**
     * These two codes tell person search results apart from stage dialog results in
     * onActivityResult.
     */
    private int chargeRequestCode = 2;
    private int stageRequestCode = 1;
    private CustomerQueryParams queryParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.topicQuery);
        // Without a CustomerQueryParams from the caller, the screen starts from an empty query.
        queryParams = mBaseParams instanceof CustomerQueryParams ? (CustomerQueryParams) mBaseParams
                : new CustomerQueryParams();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm_no_icon_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_customre_list_search, container, false);
        // Binding must come before setupViews, which reads the bound rows.
        ButterKnife.bind(this, v);
        setupViews();

        return v;
    }

    private void setupViews() {
        // Showing the incoming query lets an earlier search reopen with its name, charge person,
        // stage and type filled in.
        etCustomerName.setTextContent(queryParams.getCustomerName());
        tvCustomerCharge.setTextContent(queryParams.getChargeManNames());
        tvCustomerStage.setTextContent(queryParams.getCustomerStatusName());
        slvCustomerKind.setTextContent(queryParams.getCustomerTypeName());
        tvCustomerCharge.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SearchPersonActivity.class);
                // Opens the person search in its common mode; the chosen person comes back through
                // onActivityResult under chargeRequestCode.
                i.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(i, chargeRequestCode);
            }
        });
        tvCustomerStage.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stage dialog is loaded for the current property code, and its choice is
                // handled under stageRequestCode.
                showDialog(CustomerDialogFragment.newInstance(2, queryParams.getCustomerPropertyCode()), stageRequestCode);
            }
        });
        slvCustomerKind.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The kind tree is loaded for the customerBelongType node type and the current
                // member; the choice comes back by callback, not through onActivityResult.
                showDialog(BaseNetworkNewDialogFragment.newInstance(new ZTreeNodeParams("customerBelongType", mCurrentUser.getMemberCode()), new CustomerTypeDialogFragment().setCallBack(new BaseNetworkNewDialogFragment.Callback() {
                    @Override
                    public void select(Object object) {
                        applyCustomerType((ZTreeNode) object);
                    }

                    public void applyCustomerType(ZTreeNode node) {
                        // The node's custom attributes, not its name, become the type code sent to
                        // the server; the name is only shown.
                        queryParams.setCustomerTypeCode(node.getCustomAttrs());
                        queryParams.setCustomerTypeName(node.getName());
                        slvCustomerKind.setTextContent(node.getName());
                    }
                })));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_confirm:
                Intent requestIntent = new Intent();
                // Only the name is read at confirm time; the other filters were written into
                // queryParams as each picker returned.
                queryParams.setCustomerName(etCustomerName.getTextContent());
                requestIntent.putExtra(EXTRA_QUERY, queryParams);
                getActivity().setResult(Activity.RESULT_OK, requestIntent);
                getActivity().finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == chargeRequestCode) {//负责人
                CustomerDialog item = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                queryParams.setChargeManNames(item.getName());
                // The person's job number, not an id, fills chargeManIds, which
                // CustomerListFragment sends as the charge filter.
                queryParams.setChargeManIds(item.getJobNo());
                tvCustomerCharge.setTextContent(item.getName());
            }
            if (requestCode == stageRequestCode) {//客户阶段
                CustomerDialog item = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                // The stage item's id becomes the status code, and its name becomes the shown
                // label.
                queryParams.setCustomerStatus(item.getId());
                queryParams.setCustomerStatusName(item.getName());
                tvCustomerStage.setTextContent(item.getName());
            }
            // As in the calling list, the superclass sees only OK results.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
