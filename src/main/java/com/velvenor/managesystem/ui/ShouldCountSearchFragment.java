/*
 * Lets the user pick which of three groupings (delivery, customer, contract kind) the statistics
 * list should use. onCreate takes the type and the current grouping object from the arguments.
 * onCreateView labels the boxes by type and checks them to match that object, and each check
 * change then writes or clears the matching grouping string in it. Confirming with nothing chosen
 * shows a message and keeps the screen open; otherwise the object is returned as an OK result for
 * the list fragment to reload with.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.ShouldGgatherPay;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public class ShouldCountSearchFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    private CheckBox projectDeliveryBox,customerCompanyBox,typeCountBox;
    /**
     * Grouping state, edited in place by onCheckedChanged and returned whole on confirm. An empty
     * string in a field means that grouping is off.
     */
    private ShouldGgatherPay gatherValue=new ShouldGgatherPay();
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        gatherValue= (ShouldGgatherPay) getArguments().getSerializable("com.velvenor.managesystem.ui.ShouldCountSearchFragment.EXTRA_VALUE");
        type=getArguments().getString("com.velvenor.managesystem.ui.ShouldCountSearchFragment.EXTRA_COUNT_TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root=inflater.inflate(R.layout.fragment_count_query,container,false);
        projectDeliveryBox= (CheckBox) root.findViewById(R.id.cb_projectDelivery_gatherPay);
        customerCompanyBox= (CheckBox) root.findViewById(R.id.cb_customerCompany_gatherPay);
        typeCountBox= (CheckBox) root.findViewById(R.id.cb_typeCount_gatherPay);
        // The fourth box in the layout is hidden here, which leaves three choices.
        CheckBox storageBox= (CheckBox) root.findViewById(R.id.cb_storage_gatherPay);
        storageBox.setVisibility(View.GONE);
        // Listeners are attached before the initial checks below, so a box that changes state
        // there also runs onCheckedChanged and writes its grouping string back.
        projectDeliveryBox.setOnCheckedChangeListener(this);
        customerCompanyBox.setOnCheckedChangeListener(this);
        typeCountBox.setOnCheckedChangeListener(this);
        // Gather and pay differ in the title and the customer box label; an unknown type keeps the
        // layout's texts.
        if("com.velvenor.managesystem.ui.ShouldCountListFragment.VALUE_GATHER".equalsIgnoreCase(type)){
            customerCompanyBox.setText(R.string.customerCompany);
            setTitleCustom(R.string.getCountQuery);
            projectDeliveryBox.setText(R.string.projectDelivery);
            customerCompanyBox.setText(R.string.customerCompany);
            typeCountBox.setText(R.string.typeCount);
        }else if("com.velvenor.managesystem.ui.ShouldCountListFragment.VALUE_PAY".equalsIgnoreCase(type)){
            setTitleCustom(R.string.payCountQuery);
            customerCompanyBox.setText(R.string.contractEnterprise);
            projectDeliveryBox.setText(R.string.projectDelivery);
            customerCompanyBox.setText(R.string.contractEnterprise);
            typeCountBox.setText(R.string.typeCount);
        }
        // Each box starts checked exactly when its field is non-empty, so reopening the screen
        // shows the previous choice.
        if(!TextUtils.isEmpty(gatherValue.getContractDeliveryTime())){
            projectDeliveryBox.setChecked(true);
        }else{
            projectDeliveryBox.setChecked(false);
        }
        if(!TextUtils.isEmpty(gatherValue.getCustomer())){
            customerCompanyBox.setChecked(true);
        }else{
            customerCompanyBox.setChecked(false);
        }
        if(!TextUtils.isEmpty(gatherValue.getCountType())){
            typeCountBox.setChecked(true);
        }else{
            typeCountBox.setChecked(false);
        }
        return root;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.cb_projectDelivery_gatherPay:
                if(isChecked){
                    gatherValue.setContractDeliveryTime("OTHER_HELP");
                }else{
                    gatherValue.setContractDeliveryTime("");
                }
                break;
            case R.id.cb_customerCompany_gatherPay:
                if(isChecked){
                    gatherValue.setCustomer("PART_ID,PART_NAME");
                }else{
                    gatherValue.setCustomer("");
                }
                break;
            case R.id.cb_typeCount_gatherPay:
                if(isChecked){
                    gatherValue.setConutType("CONTRACT_KIND,CONTRACT_KIND_NAME");
                }else{
                    gatherValue.setConutType("");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_confirm:
                Intent intent=new Intent();
                String deliveryTime=gatherValue.getContractDeliveryTime();
                String conutType=gatherValue.getCountType();
                String custormer=gatherValue.getCustomer();
                // At least one grouping is required. Returning false here leaves the screen open
                // with the choices intact.
                if(TextUtils.isEmpty(deliveryTime)&&TextUtils.isEmpty(conutType)&&TextUtils.isEmpty(custormer)){
                    ToastUtil.show(R.string.atLeastChooseOne);
                    return false;
                }
                // This is the result extra key that the list fragment's onActivityResult reads.
                intent.putExtra("com.velvenor.managesystem.ui.ShouldCountSearchFragment.EXTRA_COUNT_VALUE",gatherValue);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The arguments carry the type and the grouping object that onCreate reads back.
     */
    public static Fragment newInstance(String type, ShouldGgatherPay gatherValue){
            Bundle args=new Bundle();
        args.putString("com.velvenor.managesystem.ui.ShouldCountSearchFragment.EXTRA_COUNT_TYPE",type);
        args.putSerializable("com.velvenor.managesystem.ui.ShouldCountSearchFragment.EXTRA_VALUE",gatherValue);
        ShouldCountSearchFragment fragment=new ShouldCountSearchFragment();
        fragment.setArguments(args);
        return fragment;
        }
}
