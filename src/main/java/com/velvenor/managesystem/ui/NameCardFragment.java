/*
 * Collects the fields of a business card, with an optional camera thumbnail, and hands them to the
 * customer screens. onCreateView binds the views with ButterKnife, and initView wires the image
 * and both buttons to onClick. The customer button goes straight to saveCustomer. The contact
 * button first opens the customer picker, and onActivityResult passes the chosen customer to
 * addContact. The photo result only updates the image and is not passed to either screen.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerListChooseNameCardParams;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.CustomerPersonParams;
import com.velvenor.managesystem.entity.CustomerRelationDepPerson;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * Name card entry: a photo of the card (tap the image to take it) beside the card's fields. The
 * fields start a new customer, or a new contact of a chosen customer.
 */
public class NameCardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The request codes keep the camera result and the customer picker result apart in
     * onActivityResult.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_CUSTOMER = 2;
    @BindView(R.id.iv_nameCard)
    ImageView ivNameCard;
    @BindView(R.id.slv_company)
    SingleLineViewNew slvCompany;
    @BindView(R.id.slv_title)
    SingleLineViewNew slvTitle;
    @BindView(R.id.slv_telephone)
    SingleLineViewNew slvTelephone;
    @BindView(R.id.slv_email)
    SingleLineViewNew slvEmail;
    @BindView(R.id.slv_name)
    SingleLineViewNew mSlvName;
    @BindView(R.id.slv_department)
    SingleLineViewNew mSlvDepartment;
    @BindView(R.id.slv_workPhone)
    SingleLineViewNew mSlvWorkPhone;
    @BindView(R.id.slv_address)
    SingleLineViewNew mSlvAddress;
    @BindView(R.id.btn_save_customer)
    Button mBtnSaveCustomer;
    @BindView(R.id.btn_save_customerContact)
    Button mBtnSaveCustomerContact;
    @BindView(R.id.ll_saveCustomer)
    LinearLayout mLlSaveCustomer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_name_card, container, false);
        // The bound fields stay null until this bind call, so initView and the click handlers
        // depend on it.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.nameCard);
        ivNameCard.setOnClickListener(this);
        mBtnSaveCustomer.setOnClickListener(this);
        mBtnSaveCustomerContact.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nameCard:
                try {
                    // Without EXTRA_OUTPUT, the camera returns a small thumbnail in the result's
                    // data extra, which onActivityResult reads.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(R.string.noCamera);
                }
                break;
            case R.id.btn_save_customer:
                saveCustomer();
                break;
            case R.id.btn_save_customerContact:
                // The contact needs its customer first: the picker looks for the card's company.
                CustomerListChooseNameCardParams params = new CustomerListChooseNameCardParams();
                // The company text, possibly empty, seeds the picker's search.
                params.setCustomerName(slvCompany.getTextContent());
                BaseVolleyActivity.newInstance(this, CustomerListChooseActivity.class, params, REQUEST_CUSTOMER);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a new customer filled in from the card: the company is the customer, the person its
     * contact.
     */
    private void saveCustomer() {
        // The company is the only field checked; the others may stay empty.
        if (MyStringUtil.isEmpty(slvCompany.getTextContent())) {
            ToastUtil.show(R.string.inputCompany);
            return;
        }
        // rCustomerMain is an inner class, so an enclosing CustomerMainOriginal instance is needed
        // to construct it.
        CustomerMainOriginal.rCustomerMain customerMain = new CustomerMainOriginal().new rCustomerMain();
        customerMain.setCustomerName(slvCompany.getTextContent());
        customerMain.setCustomerAddress(mSlvAddress.getTextContent());
        customerMain.setContactManNames(mSlvName.getTextContent());
        // The mobile number wins, and the work phone is used only when the mobile is empty; with
        // an empty mobile and a filled work phone, the contact number is the work phone.
        customerMain.setContactNum(MyStringUtil.isEmpty(slvTelephone.getTextContent())
                ? mSlvWorkPhone.getTextContent() : slvTelephone.getTextContent());
        customerMain.setLinkmanEmail(slvEmail.getTextContent());
        // Type 1 opens the detail screen in add mode.
        startActivity(CustomerDetailActivity.newIntent(getActivity(), customerMain, 1));
    }

    /**
     * Opens the add-contact form of the chosen customer, filled in from the card.
     */
    private void addContact(CustomerMainOriginal.rCustomerMain customer) {
        CustomerRelationDepPerson.DepartmentPerson person = new CustomerRelationDepPerson.DepartmentPerson();
        // The customer's id fills the contact's owning customer code.
        person.setBlongCustomerCode(customer.getId());
        person.setBlongCustomerName(customer.getCustomerName());
        person.setStaffName(mSlvName.getTextContent());
        person.setDutyDescript(slvTitle.getTextContent());
        person.setContactNum(MyStringUtil.isEmpty(slvTelephone.getTextContent())
                ? mSlvWorkPhone.getTextContent() : slvTelephone.getTextContent());
        person.setContactMail(slvEmail.getTextContent());
        CustomerPersonParams params = new CustomerPersonParams();
        params.setItem(person);
        // The form's department picker reads its customer back from preferences, as the customer
        // list keeps it.
        SharedPreferencesUtil.putString(getActivity(), "CUSTOMER_ID", customer.getId());
        SharedPreferencesUtil.putString(getActivity(), "CUSTOMER_NAME", customer.getCustomerName());
        // Request code 0 matches no case in onActivityResult, so this form's result falls to the
        // default branch.
        BaseVolleyActivity.newInstance(this, CustomerRelationAddPersonActivity.class, params, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results go to the base class untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case REQUEST_PHOTO:
                Bundle extras = data.getExtras();
                // The thumbnail sits under the data key, and the instanceof check also drops a
                // missing or non-bitmap value.
                Object photo = extras != null ? extras.get("data") : null;
                if (photo instanceof Bitmap) {
                    ivNameCard.setImageBitmap((Bitmap) photo);
                }
                break;
            case REQUEST_CUSTOMER:
                // Only an rCustomerMain result starts the contact form; any other result is
                // ignored.
                Object customer = data.getSerializableExtra(CustomerListChooseFragment.EXTRA_CUSTOMER);
                if (customer instanceof CustomerMainOriginal.rCustomerMain) {
                    addContact((CustomerMainOriginal.rCustomerMain) customer);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
