/*
 * Base fragment for an order detail screen. It inflates one shared form layout, binds its fields,
 * and lets the user pick a customer, a material kind, a warehouse and a sales person. Each pick
 * starts under one of the integer constants, which also serves as the request code. The result
 * comes back through onActivityResult, which stores the chosen name and id in the protected string
 * fields and shows the name. Subclasses supply the title in setTitle, called from onCreate, and
 * fill the form in initOrderData, called once the views are bound. The remaining constants pick
 * confirmation dialogs, whose results are passed to the superclass handler.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.ui.CustomerListChooseActivity;
import com.velvenor.managesystem.ui.CustomerNameDialogFragment;
import com.velvenor.managesystem.ui.MaterielKindDialogFragment;
import com.velvenor.managesystem.ui.SearchPersonActivity;
import com.velvenor.managesystem.ui.WareHouseDialogFragment;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public abstract class BaseOrderSaleDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Each constant is both a dialog id for showDialog and the request code its result returns
     * under. CHOOSE_COMPANY (from onClick) and CHOOSE_PERSON start activities, and the rest show
     * dialog fragments.
     */
    protected static final int CHOOSE_COMPANY = 0;
    protected static final int CHOOSE_PERSON = 2;
    protected static final int CHOOSE_WAREHOUSE = 1;
    protected static final int DELETE_ORDER = 4;
    protected static final int EDITE_ORDER = 3;
    protected static final int MATERIAL_KIND = 10;
    protected static final int NO_SUBMITE_ORDER = 6;
    protected static final int SAVE = 8;
    protected static final int SAVE_ORDER = 7;
    protected static final int SAVE_START = 9;
    protected static final int SUBMIT_ORDER = 5;
    protected EditText etCustomerApartment;
    protected EditText etMainProduct;
    protected EditText etNotes;
    protected ImageView ibCustomerCompany;
    protected ImageView ibMaterialKind;
    protected ImageView ibSalePerson;
    protected ImageView ibWarehouse;
    protected LinearLayout llDataStatus;
    protected LinearLayout llGone;
    protected LinearLayout llHandlePrson;
    protected LinearLayout llHandleTime;
    protected TextView tvCustomerCompany;
    protected TextView tvDataStatus;
    protected TextView tvHandlePrson;
    protected TextView tvHandleTime;
    protected TextView tvMaterialKind;
    protected TextView tvOutNotes;
    protected TextView tvRegisteredErson;
    protected TextView tvRegisteredTime;
    protected TextView tvSalePerson;
    protected TextView tvWarehouse;
    /**
     * Selections start as empty strings rather than null, so a subclass reading one before any
     * pick gets "". onActivityResult always sets each name and its id together.
     */
    protected String salePersonName="";
    protected String salePersonId="";
    protected String customerName="";
    protected String customerId="";
    protected String warehouseName="";
    protected String warehouseId="";
    protected String materialKindCode="";
    protected String materialKindName="";

    /**
     * Called from onCreateView after every view field is bound and the four picker icons have
     * listeners, so implementations may write into the form here.
     */
    protected abstract void initOrderData();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =inflater.inflate(R.layout.fragment_order_detail, container, false);
        tvCustomerCompany = (TextView) v.findViewById(R.id.tv_customer_company);
        ibCustomerCompany = (ImageView) v.findViewById(R.id.ib_customer_company);
        etCustomerApartment = (EditText) v.findViewById(R.id.et_customer_apartment);
        etMainProduct = (EditText) v.findViewById(R.id.et_main_product);
        tvMaterialKind = (TextView) v.findViewById(R.id.tv_material_kind);
        ibMaterialKind = (ImageView) v.findViewById(R.id.ib_material_kind);
        tvWarehouse = (TextView) v.findViewById(R.id.tv_warehouse);
        ibWarehouse = (ImageView) v.findViewById(R.id.ib_warehouse);
        tvSalePerson = (TextView) v.findViewById(R.id.tv_sale_person);
        ibSalePerson = (ImageView) v.findViewById(R.id.ib_sale_person);
        tvOutNotes = (TextView) v.findViewById(R.id.tv_out_notes);
        tvRegisteredErson = (TextView) v.findViewById(R.id.tv_registered_erson);
        tvRegisteredTime = (TextView) v.findViewById(R.id.tv_registered_time);
        tvDataStatus = (TextView) v.findViewById(R.id.tv_data_status);
        tvHandlePrson = (TextView) v.findViewById(R.id.tv_handle_person);
        tvHandleTime = (TextView) v.findViewById(R.id.tv_handle_time);
        etNotes = (EditText) v.findViewById(R.id.et_notes);
        llDataStatus = (LinearLayout) v.findViewById(R.id.ll_data_status);
        llHandlePrson = (LinearLayout) v.findViewById(R.id.ll_handle_person);
        llHandleTime = (LinearLayout) v.findViewById(R.id.ll_handle_time);
        llGone = (LinearLayout) v.findViewById(R.id.ll_gone);
        // This class registers clicks only on the four picker icons, not on the text views beside
        // them.
        ibCustomerCompany.setOnClickListener(this);
        ibMaterialKind.setOnClickListener(this);
        ibWarehouse.setOnClickListener(this);
        ibSalePerson.setOnClickListener(this);
        initOrderData();
        return v;
    }

    /**
     * A customer choice opens the customer list activity directly, while material kind, warehouse
     * and person go through showDialog. Any other view id is ignored.
     */
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ib_customer_company:
                startActivityForResult(new Intent(getActivity(), CustomerListChooseActivity.class), CHOOSE_COMPANY);
                break;
            case R.id.ib_material_kind:
                showDialog(MATERIAL_KIND);
                break;
            case R.id.ib_warehouse:
                showDialog(CHOOSE_WAREHOUSE);
                break;
            case R.id.ib_sale_person:
                showDialog(CHOOSE_PERSON);
                break;
        }
    }

    /**
     * Builds the dialog for dialogId and shows it with this fragment as target and dialogId as
     * request code. A dialog that reports through its target's onActivityResult therefore lands in
     * the matching branch there. An id with no case leaves dialog null, and nothing is shown.
     */
    protected void showDialog(int dialogId) {
        DialogFragment dialog = null;
        switch(dialogId){
            case CHOOSE_COMPANY:
                dialog = new CustomerNameDialogFragment();
                break;
            case DELETE_ORDER:
                new BaseRestartDialogFragment();
                dialog = BaseRestartDialogFragment.newInstance(R.string.deleteConfirm, R.string.restart_title);
                break;
            case SAVE_START:
                dialog = BaseConfirmDialogFragment.newInstance(R.string.cannotEdit, R.string.hintMessage);
                break;
            case SUBMIT_ORDER:
                new BaseRestartDialogFragment();
                dialog = BaseRestartDialogFragment.newInstance(R.string.requisition_submit_hint, R.string.restart_title);
                break;
            case NO_SUBMITE_ORDER:
                new BaseRestartDialogFragment();
                dialog = BaseRestartDialogFragment.newInstance(R.string.requisition_nosubmit_hint, R.string.restart_title);
                break;
            case SAVE_ORDER:
                new BaseRestartDialogFragment();
                dialog = BaseRestartDialogFragment.newInstance(R.string.ifSave, R.string.restart_title);
                break;
            case MATERIAL_KIND:
                dialog = new MaterielKindDialogFragment();
                break;
            case CHOOSE_WAREHOUSE:
                dialog = new WareHouseDialogFragment();
                break;
            case CHOOSE_PERSON:
                // CHOOSE_PERSON is not a dialog. It starts a search activity for a result and
                // returns before the fragment manager is used.
                Intent intent=new Intent(getActivity(), SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM", "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, CHOOSE_PERSON);
                return;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (dialog != null) {
            dialog.setTargetFragment(this, dialogId);
            dialog.show(fm, "");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks change nothing. BaseRestartDialogFragment reports -1 (equal to
        // RESULT_OK) with null data, and its codes reach only the final branch, so no extra is
        // read from a null intent.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode==CHOOSE_COMPANY) {//选择客户名称
            customerName = data.getStringExtra("customerName");
            customerId=data.getStringExtra("customerId");
            tvCustomerCompany.setText(customerName);
        } else if(requestCode==MATERIAL_KIND){//选择材料种类
            // Material kind, warehouse and person results all carry a CustomerDialog under the
            // same extra key, and only its name and an identifier are kept.
            CustomerDialog customerDialog= (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            materialKindName=customerDialog.getName();
            materialKindCode=customerDialog.getId();
            tvMaterialKind.setText(materialKindName);
        }else if(requestCode==CHOOSE_WAREHOUSE){//选择仓库
            CustomerDialog customerDialog=(CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            warehouseName=customerDialog.getName();
            warehouseId=customerDialog.getId();
            tvWarehouse.setText(warehouseName);
            LogUtil.log("warehouseId=="+warehouseId);
            LogUtil.log("warehouseName=="+warehouseName);
        }else if(requestCode==CHOOSE_PERSON){//选择人员
            CustomerDialog customerDialog=(CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            salePersonName=customerDialog.getName();
            // The sales person is identified by job number rather than by the id the other pickers
            // store.
            salePersonId=customerDialog.getJobNo();
            tvSalePerson.setText(salePersonName);
        }else{
            // Codes such as SUBMIT_ORDER, SAVE_ORDER or DELETE_ORDER are handed to the superclass
            // unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called from onCreate, which runs before onCreateView, so the form fields are still unbound
     * when this executes.
     */
    protected abstract void setTitle();

}
