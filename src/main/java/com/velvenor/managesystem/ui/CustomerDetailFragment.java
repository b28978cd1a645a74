/*
 * Shows one customer record in one of three modes taken from the openType argument: add, alter or
 * view. onCreate reads the arguments into customerMain and copies its codes into fields.
 * onCreateView binds the views, attaches listeners and fills them from the record. Picker fields
 * open dialogs or activities whose results return to onActivityResult by request code, where the
 * shown text and its hidden code are updated together. save posts the view text plus those codes
 * to the server. The options menu offers save, or alter, delete and map location, depending on the
 * mode.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.StatusProperty;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.SysDistrict;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

/**
 * Serves as the click listener for every picker field and as the callback for the asynchronous
 * location keyword search started by searchLocation.
 */
public class CustomerDetailFragment extends BaseFragment implements View.OnClickListener, PoiSearch.OnPoiSearchListener{
    /**
     * Falls back to "formal" when the record has none; it is passed to the stage dialog and sent
     * on save, and it also picks which property name label is sent.
     */
    private String propertyCode;
    /**
     * onCreate always replaces this initial value with the record's id, or with a fresh random
     * UUID, so a new record already has its id before the first save.
     */
    private String customerId = "";
    /**
     * Like the district, source, status and charge fields after it, holds the hidden code that
     * pairs with a picker's display text; onActivityResult replaces both together, and save sends
     * the code while the view supplies the name.
     */
    private String customerKindCode;
    private String districtCode;
    private String customerSource;
    private String customerStatus;
    private String chargeManIds;
    /**
     * Department code of the chosen person in charge, replaced whenever the person picker returns
     * a result.
     */
    private String unitCode;
    /**
     * Never null after onCreate; it is the source for fillData and for the creator and charge
     * checks on alter and delete, but save reads the views rather than this object.
     */
    private CustomerMainOriginal.rCustomerMain customerMain;
    // 1: add, 2: alter, 3: view
    private int openType;
    private SingleLineViewNew customerNameView;
    private SingleLineViewNew districtView;
    private SingleLineViewNew kindView;
    private SingleLineViewNew mainBusinessView;
    private SingleLineViewNew contactPeopleView;
    private SingleLineViewNew contactPhoneView;
    private SingleLineViewNew chargeView;
    private SingleLineViewNew stageView;
    private SingleLineViewNew sourceView;
    private SingleLineViewNew emailView;
    private SingleLineViewNew postCodeView;
    private SingleLineViewNew addressView;
    private SingleLineViewNew remarkView;
    private SingleLineViewNew dataStatusView;
    private SingleLineViewNew regStaffView;
    private SingleLineViewNew regDateView;
    private SingleLineViewNew checkStaffView;
    private SingleLineViewNew checkDateView ;
    /**
     * The only field of type SingleLineView; all other text fields are SingleLineViewNew.
     */
    private SingleLineView weChatCodeView ;
    private RadioGroup customerTypeGroup;
    private RadioButton companyRadio;
    private RadioButton personRadio;
    private SingleLineViewNew birthdayView;

    /**
     * The mode goes in through putSerializable as a boxed Integer, and onCreate reads it back with
     * getInt.
     */
    public static CustomerDetailFragment newInstance(CustomerMainOriginal.rCustomerMain customer, int openType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.EXTRA_CUSTOMER_detail", customer);
        bundle.putSerializable("com.velvenor.managesystem.EXTRA_TYPE", openType);
        CustomerDetailFragment customerDetailFragment = new CustomerDetailFragment();
        customerDetailFragment.setArguments(bundle);
        return customerDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        customerMain = (CustomerMainOriginal.rCustomerMain) getArguments().getSerializable("com.velvenor.managesystem.EXTRA_CUSTOMER_detail");
        openType = getArguments().getInt("com.velvenor.managesystem.EXTRA_TYPE");
        // Swaps a missing record for an empty inner instance so that the getter calls below cannot
        // hit null.
        customerMain = customerMain == null ? new CustomerMainOriginal().new rCustomerMain() : customerMain;
        propertyCode = customerMain.getCustomerPropertyCode() == null ? "formal" : customerMain.getCustomerPropertyCode();
        // A record without an id gets a random UUID, which save then sends as its id.
        customerId = customerMain.getId() == null ? UUID.randomUUID().toString() : customerMain.getId();
        customerKindCode = customerMain.getCustomerKindCode() == null ? "" : customerMain.getCustomerKindCode();
        districtCode = customerMain.getDistrictCode() == null ? "" : customerMain.getDistrictCode();
        customerSource = customerMain.getCustomerSource() == null ? "" : customerMain.getCustomerSource();
        customerStatus = customerMain.getCustomerStatus() == null ? "" : customerMain.getCustomerStatus();
        unitCode = customerMain.getUnitCode() == null ? "" : customerMain.getUnitCode();
        // These defaults are written into customerMain and reach the screen only through fillData.
        if (1 == openType) {
            setTitleCustom(R.string.customer_detail_add);
            customerMain.setDataStatus("new");
            customerMain.setRegStaffId(mCurrentUser.getJobNumber());
            customerMain.setRegStaffName(mCurrentUser.getRealName());
            customerMain.setRegDate(MyDateUtil.formatDate(new Date()));
            customerMain.setChargeManIds(mCurrentUser.getJobNumber());
            customerMain.setChargeManNames(mCurrentUser.getRealName());
        } else if (3 == openType) {
            setTitleCustom(R.string.customer_infor);
        } else if (2 == openType) {
            setTitleCustom(R.string.customer_detail_alter);
        }
        // Read after the add-mode branch, so in add mode this picks up the current user's job
        // number set just above.
        chargeManIds = customerMain.getChargeManIds() == null ? "" : customerMain.getChargeManIds();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_detail, container, false);
        // bindViews must run first, because both the listener setup and fillData use the bound
        // fields.
        bindViews(view);
        // Listeners are attached before fillData, so when its check call changes the radio
        // selection, the type listener applies that type's visibility and required flags.
        setListeners();
        fillData(customerMain);
        return view;
    }

    /**
     * The five picker fields share this fragment as their click listener, and onClick tells them
     * apart by tag.
     */
    public void setListeners() {
        kindView.setOnClickContentListener(this);
        districtView.setOnClickContentListener(this);
        chargeView.setOnClickContentListener(this);
        stageView.setOnClickContentListener(this);
        sourceView.setOnClickContentListener(this);
        birthdayView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeds the date dialog with the record's stored birth date; the chosen date goes
                // into the view text only, and save reads it from there.
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(customerMain.getBirthDate())).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        birthdayView.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                    }
                }));
            }
        });
        // Switches the form between person and enterprise layouts: it stores the type code on
        // customerMain, shows either the birthday or the contact people row, retitles the main
        // business row, and sets the required flags that save checks with isRequiredEmpty.
        customerTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_person) {
                    customerMain.setCustomerTypeCode("person");
                    birthdayView.setVisibility(View.VISIBLE);
                    contactPeopleView.setVisibility(View.GONE);
                    mainBusinessView.setTextTitle("客户简介：");
                    districtView.setRequired(false);
                    sourceView.setRequired(false);
                    contactPhoneView.setRequired(true);
                    birthdayView.setRequired(true);
                }
                if (checkedId == R.id.rb_company) {
                    customerMain.setCustomerTypeCode("enterprise");
                    birthdayView.setVisibility(View.GONE);
                    contactPeopleView.setVisibility((View.VISIBLE));
                    mainBusinessView.setTextTitle(R.string.customer_main_business);
                    districtView.setRequired(true);
                    sourceView.setRequired(true);
                    contactPhoneView.setRequired(false);
                    birthdayView.setRequired(false);
                }
            }
        });
        // In alter mode the type choice is hidden, so an existing record keeps its type.
        if (2 == openType) {
            customerTypeGroup.setVisibility(View.GONE);
        }
        // View mode makes every input read-only; the radio buttons are locked one by one because
        // disabling a RadioGroup does not disable its child buttons.
        if (3 == openType) {
            kindView.setInputEnabled(false);
            districtView.setInputEnabled(false);
            chargeView.setInputEnabled(false);
            stageView.setInputEnabled(false);
            sourceView.setInputEnabled(false);
            contactPeopleView.setInputEnabled(false);
            contactPhoneView.setInputEnabled(false);
            weChatCodeView.setInputEnabled(false);
            mainBusinessView.setInputEnabled(false);
            customerNameView.setInputEnabled(false);
            emailView.setInputEnabled(false);
            postCodeView.setInputEnabled(false);
            addressView.setInputEnabled(false);
            remarkView.setInputEnabled(false);
            birthdayView.setInputEnabled(false);
            customerTypeGroup.setEnabled(false);
            companyRadio.setClickable(false);
            companyRadio.setFocusable(false);
            companyRadio.setFocusableInTouchMode(false);
            personRadio.setClickable(false);
            personRadio.setFocusable(false);
            personRadio.setFocusableInTouchMode(false);
        }
    }

    /**
     * Only display text is copied in, while the codes stay in fields; a null record leaves the
     * views as they are. Any type code other than "person", including null, selects the company
     * button.
     */
    protected void fillData(CustomerMainOriginal.rCustomerMain customerMain) {
        if (customerMain != null) {
            contactPeopleView.setTextContent(customerMain.getContactManNames());
            contactPhoneView.setTextContent(customerMain.getContactNum());
            weChatCodeView.setTextContent(customerMain.getWeChatCode());
            mainBusinessView.setTextContent(customerMain.getMainBusiness());
            customerNameView.setTextContent(customerMain.getCustomerName());
            districtView.setTextContent(customerMain.getDistrictDesc());
            kindView.setTextContent(customerMain.getCustomerKindName());
            chargeView.setTextContent(customerMain.getChargeManNames());
            stageView.setTextContent(customerMain.getCustomerStatusName());
            sourceView.setTextContent(customerMain.getCustomerSourceName());
            emailView.setTextContent(customerMain.getLinkmanEmail());
            postCodeView.setTextContent(customerMain.getPostCode());
            addressView.setTextContent(customerMain.getCustomerAddress());
            remarkView.setTextContent(customerMain.getRemark());
            // The stored status is a code, so it is turned into a display name first.
            dataStatusView.setTextContent(getDataStatusName(customerMain.getDataStatus()));
            regStaffView.setTextContent(customerMain.getRegStaffName());
            regDateView.setTextContent(customerMain.getRegDate());
            checkStaffView.setTextContent(customerMain.getCheckStaffName());
            checkDateView.setTextContent(customerMain.getCheckDate());
            birthdayView.setTextContent(customerMain.getBirthDate());
            customerTypeGroup.check(MyStringUtil.isEqual("person", customerMain.getCustomerTypeCode()) ?
                    R.id.rb_person : R.id.rb_company);
        }
    }

    /**
     * Looks the code up in DataStatus.map; a code with no entry, or an entry with no name, shows
     * the draft string instead.
     */
    private String getDataStatusName(String code) {
        StatusProperty property = DataStatus.map.get(code);
        return property != null && property.getStatusName() != null ? property.getStatusName() : getResources().getString(R.string.draft);
    }

    /**
     * Casts each view to the widget type the layout is expected to hold; it must run before any
     * other method that touches these fields.
     */
    private void bindViews(View view) {
        customerNameView = (SingleLineViewNew) view.findViewById(R.id.et_customerName_customerDetailFragment);
        districtView = (SingleLineViewNew) view.findViewById(R.id.tv_customerDistrict_customerDetailFragment);
        kindView = (SingleLineViewNew) view.findViewById(R.id.tv_unitType_customerDetailFragment);
        mainBusinessView = (SingleLineViewNew) view.findViewById(R.id.et_customerMainBusiness_customerDetailFragment);
        contactPeopleView = (SingleLineViewNew) view.findViewById(R.id.et_customerContactPeople_customerDetailFragment);
        contactPhoneView = (SingleLineViewNew) view.findViewById(R.id.et_customerContactPhone_customerDetailFragment);
        weChatCodeView = (SingleLineView) view.findViewById(R.id.slv_weChatNumber);
        chargeView = (SingleLineViewNew) view.findViewById(R.id.et_customerCharge);
        stageView = (SingleLineViewNew) view.findViewById(R.id.tv_customerStage);
        sourceView = (SingleLineViewNew) view.findViewById(R.id.tv_customerSource);
        emailView = (SingleLineViewNew) view.findViewById(R.id.et_linkmanEmail);
        postCodeView = (SingleLineViewNew) view.findViewById(R.id.et_postCode);
        addressView = (SingleLineViewNew) view.findViewById(R.id.et_customerAddress);
        remarkView = (SingleLineViewNew) view.findViewById(R.id.et_remark);
        dataStatusView = (SingleLineViewNew) view.findViewById(R.id.tv_dataStatus);
        regStaffView = (SingleLineViewNew) view.findViewById(R.id.tv_regStaffName);
        regDateView = (SingleLineViewNew) view.findViewById(R.id.tv_regDate);
        checkStaffView = (SingleLineViewNew) view.findViewById(R.id.tv_checkStaffName);
        checkDateView = (SingleLineViewNew) view.findViewById(R.id.tv_checkDate);
        birthdayView = (SingleLineViewNew) view.findViewById(R.id.slv_birthday);
        customerTypeGroup = (RadioGroup) view.findViewById(R.id.rg_customerType);
        companyRadio = (RadioButton) view.findViewById(R.id.rb_company);
        personRadio = (RadioButton) view.findViewById(R.id.rb_person);
    }


    @Override
    public void onClick(View view) {
        // Each picker's tag is compared with layout ids, so a view whose tag is not an Integer is
        // ignored.
        if (view.getTag() instanceof Integer) {
            switch ((Integer) view.getTag()) {
                case R.id.tv_customerDistrict_customerDetailFragment:
                    // Opens the district tree with request code 10; onActivityResult then stores
                    // the full name and the district code.
                    BaseVolleyActivity.newInstance(this, AddressTreeListActivity.class,
                            AddressTreeListActivity.createParams("", mCurrentUser.getMemberCode(), "T"), 10);
                    break;
                case R.id.tv_unitType_customerDetailFragment:
                    // The numbers passed here act both as the dialog type and as the request code
                    // that onActivityResult checks: 1 for kind, 9 for source, 8 for stage.
                    showSelectDialog(1);
                    break;
                case R.id.tv_customerSource:
                    showSelectDialog(9);
                    break;
                case R.id.tv_customerStage:
                    showSelectDialog(8);
                    break;
                case R.id.et_customerCharge:
                    // Passes the current charge job numbers to the person picker; its result comes
                    // back under request code 5 with names, job numbers and department code.
                    Intent intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                            "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                    intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", chargeManIds);
                    startActivityForResult(intent, 5);
                default:
                    break;
            }
        }
    }

    // The type doubles as the request code of the dialog's result.
    private void showSelectDialog(int type) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialogFragment;
        // Type 8 builds the stage dialog scoped by propertyCode, 9 the source dialog, 1 the unit
        // type dialog, and 3 the delete confirmation; any other type returns without showing
        // anything.
        switch (type) {
            case 8:
                dialogFragment = CustomerDialogFragment.newInstance(2, propertyCode);
                break;
            case 9:
                dialogFragment = CustomerDialogFragment.newInstance(9);
                break;
            case 1:
                dialogFragment = new UnitTypeDialogFragment();
                break;
            case 3:
                dialogFragment = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
                break;
            default:
                return;
        }
        // Using the type as the target request code is what lets onActivityResult tell kind,
        // source, stage and delete confirmation apart.
        dialogFragment.setTargetFragment(this, type);
        dialogFragment.show(fm, "");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_customer_detail, menu);
        // Items are made visible by their position in menu_customer_detail: add and alter modes
        // show position 1, view mode shows positions 0, 2 and 3.
        if (1 == openType) {
            menu.getItem(1).setVisible(true);
        } else if (2 == openType) {
            menu.getItem(1).setVisible(true);
        } else if (3 == openType) {
            menu.getItem(0).setVisible(true);
            menu.getItem(2).setVisible(true);
            menu.getItem(3).setVisible(true);
        } else {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The creator id and charge list are read up front because both alter and delete require
        // that the user is the record's creator or has a job number in the charge list.
        boolean result;
        String regStaffId = "";
        String chargeStaffId = "";
        if (customerMain != null) {
            regStaffId = customerMain.getRegStaffId();
            chargeStaffId = customerMain.getChargeManIds();
        }
        switch (item.getItemId()) {
            case R.id.menu_item_save:
                save();
                result = true;
                break;
            case R.id.menu_item_delete:
                if (mCurrentUser.isCreater(regStaffId) || MyStringUtil.containsItem(chargeStaffId, mCurrentUser.getJobNumber())) {
                    // Deletion only asks for confirmation here; the request runs in
                    // onActivityResult once the dialog reports back under request code 3.
                    showSelectDialog(3);
                } else {
                    ToastUtil.show(R.string.not_founder);
                }
                result = true;
                break;
            case R.id.menu_item_alter:
                if (mCurrentUser.isCreater(regStaffId) || MyStringUtil.containsItem(chargeStaffId, mCurrentUser.getJobNumber())) {
                    // Opens a second detail screen in alter mode with request code 2; when it
                    // returns RESULT_OK, onActivityResult also closes this screen with RESULT_OK.
                    Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                    intent.putExtra("com.velvenor.managesystem.EXTRA_CUSTOMER_detail", customerMain);
                    intent.putExtra("com.velvenor.managesystem.EXTRA_TYPE", 2);
                    startActivityForResult(intent, 2);
                } else {
                    ToastUtil.show(R.string.not_founder);
                }
                result = true;
                break;
            case R.id.menu_item_location:
                if (customerMain == null) {
                    ToastUtil.show(R.string.emptyCustomer);
                    result = false;
                } else {
                    // The district text is used as the city for every search. A non-empty address
                    // becomes the keyword and is toasted. Otherwise the customer name is used, and
                    // both name and district must be present: an empty address, name "A" and empty
                    // district shows the warning and returns false.
                    String cityName = customerMain.getDistrictDesc();
                    String searchName;
                    if (!TextUtils.isEmpty(customerMain.getCustomerAddress())) {
                        searchName = customerMain.getCustomerAddress();
                        ToastUtil.show(searchName);
                    } else {
                        searchName = customerMain.getCustomerName();
                        if (TextUtils.isEmpty(searchName) || TextUtils.isEmpty(cityName)) {
                            ToastUtil.show(R.string.emptyNameOrDistrict);
                            result = false;
                            // Leaves the switch early with result false, so no search is started.
                            break;
                        }
                    }
                    searchLocation(searchName, cityName);
                    result = true;
                }
                break;
            case android.R.id.home:
                getActivity().finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Runs a keyword search limited to the given city, asking for the first page of at most 10
     * results; the loading indicator stays up until onPoiSearched hides it.
     */
    private void searchLocation(String name, String city) {
        PoiSearch.Query mQuery = new PoiSearch.Query(name, "", city);
        mQuery.setPageSize(10);
        mQuery.setPageNum(0);
        PoiSearch mPoiSearch = new PoiSearch(getActivity(), mQuery);
        mPoiSearch.setOnPoiSearchListener(this);
        MyUtils.showLoading(getActivity());
        mPoiSearch.searchPOIAsyn();
    }

    private void save() {
        // Name, stage and person in charge are always required; district, source, phone and
        // birthday block saving only when the type listener has marked them required.
        if (!(MyStringUtil.isEmpty(customerNameView.getTextContent()) || (MyStringUtil.isEmpty(stageView.getTextContent())) || (MyStringUtil.isEmpty(chargeView.getTextContent())) || districtView.isRequiredEmpty() || sourceView.isRequiredEmpty() || contactPhoneView.isRequiredEmpty()|| birthdayView.isRequiredEmpty())) {
            MyUtils.showLoading(getActivity());
            String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerMain/save_andriod.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            // A person customer sends its own name as the contact name, along with the birth date.
            // An enterprise sends the contact people field instead and no birth date.
            if (customerTypeGroup.getCheckedRadioButtonId() == R.id.rb_person) {
                params.put("customerTypeCode", "person");
                params.put("customerTypeName", "个人客户");
                params.put("contactManNames", customerNameView.getTextContent());
                params.put("birthDate", birthdayView.getTextContent());
            } else {
                params.put("customerTypeCode", "enterprise");
                params.put("customerTypeName", "企业客户");
                params.put("contactManNames", contactPeopleView.getTextContent());
            }
            params.put("id", customerId);
            params.put("customerPropertyCode", propertyCode);
            // The property label is chosen by comparing propertyCode with "formal"; any other
            // code, such as an intention code, gets the second label.
            params.put("customerPropertyName", MyStringUtil.isEqual("formal", propertyCode) ? "正式客户" : "意向客户");
            params.put("customerName", customerNameView.getTextContent().trim());
            params.put("districtDesc", districtView.getTextContent().trim());
            params.put("districtCode", districtCode);
            params.put("customerStatus", customerStatus);
            params.put("customerStatusName", stageView.getTextContent().trim());
            params.put("customerKindCode", customerKindCode);
            params.put("customerKindName", kindView.getTextContent());
            params.put("customerSource", customerSource);
            params.put("customerSourceName", sourceView.getTextContent());
            params.put("mainBusiness", mainBusinessView.getTextContent());
            params.put("contactNum", contactPhoneView.getTextContent());
            params.put("linkmanEmail", emailView.getTextContent());
            params.put("postCode", postCodeView.getTextContent().trim());
            params.put("customerAddress", addressView.getTextContent());
            params.put("remark", remarkView.getTextContent());
            params.put("chargeManIds", chargeManIds);
            params.put("chargeManNames", chargeView.getTextContent());
            params.put("unitCode", unitCode);
            params.put("weChatCode", weChatCodeView.getTextContent());
            // A result of "0" shows the server message, or a default failure text; any other
            // result counts as success, sets RESULT_OK for the launching activity and closes the
            // screen.
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    MyUtils.hideLoading();
                    SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                    if (successMessage.getResult().equals("0")) {
                        ToastUtil.showOrDefault(successMessage.getMessage(), getString(R.string.failure_operation));
                    } else {
                        Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }

                @Override
                public void onVolleyError(VolleyError error) {
                    // On a network error only the loading indicator is removed, so the form and
                    // its input stay for another attempt.
                    MyUtils.hideLoading();
                }
            });
        } else {
            Toast.makeText(getActivity(), R.string.incomplete_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely, including the call to super.
        if (resultCode == Activity.RESULT_OK) {
            // Each request code updates a display view and its paired code field, so the code that
            // save sends always matches the name shown.
            if (requestCode == 10 && data != null) {
                SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                SysDistrict district = (SysDistrict) params.getItem();
                districtView.setTextContent(params.getFullName());
                districtCode = district.getDistrictCode();
            }
            // Codes 1, 8 and 9 all receive a CustomerDialog whose name fills the view and whose id
            // becomes the kind, status or source code.
            if (requestCode == 1 && data != null) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                kindView.setTextContent(customerDialog.getName());
                customerKindCode = customerDialog.getId();
            }
            if (requestCode == 8 && data != null) {
                CustomerDialog stage = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                stageView.setTextContent(stage.getName());
                customerStatus = stage.getId();
            }
            if (requestCode == 9 && data != null) {
                CustomerDialog source = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                sourceView.setTextContent(source.getName());
                customerSource = source.getId();
            }
            if (requestCode == 5 && data != null) {
                String personName = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
                // The job numbers and department code are replaced even when the returned name is
                // empty, while the charge text changes only when a name came back.
                chargeManIds = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                unitCode = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_DEPCODE");
                if (!TextUtils.isEmpty(personName)) {
                    chargeView.setTextContent(personName);
                }
            }
            // A successful alter screen means this view-mode screen is out of date, so it closes
            // with RESULT_OK as well.
            if (requestCode == 2) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            // Request code 3 is the delete confirmation dialog raised through showSelectDialog(3).
            if (requestCode == 3) {
                delete();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Posts only the record's stored id. A null response or result shows a failure message, "0"
     * shows the server message, and "1" reports RESULT_OK and closes; any other result gives no
     * feedback.
     */
    private void delete() {
        MyUtils.showLoading(getActivity());
        String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerMain/del.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", customerMain.getId());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException, JsonSyntaxException {
                MyUtils.hideLoading();
                Gson gson = new Gson();
                SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                if (successMessage == null || successMessage.getResult() == null) {
                    ToastUtil.show(R.string.failure_operation);
                } else {
                    String result = successMessage.getResult();
                    if (result.equals("0")) {
                        ToastUtil.showMessage(successMessage.getMessage());
                    } else if (result.equals("1")) {
                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // Only clears the loading indicator; the screen stays open.
                MyUtils.hideLoading();
            }
        });
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Hides the loading indicator shown by searchLocation before checking the result code.
        MyUtils.hideLoading();
        try {
            // 1000: success, 1804: network error, 1008: key error
            if (i == 1000) {
                // Only the first match is opened on the map screen; an empty list or null result
                // throws here and ends in the catch, which shows the no-location message.
                PoiItem poiItem = poiResult.getPois().get(0);
                Intent intent = new Intent(getActivity(), LocationActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_NAME", poiItem);
                startActivity(intent);
            } else if (i == 1804) {
                Toast.makeText(getActivity(), R.string.networkError, Toast.LENGTH_SHORT).show();
            } else if (i == 1008) {
                Toast.makeText(getActivity(), R.string.keyError, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), R.string.otherError, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            LogUtil.error("locationError", e);
            ToastUtil.show(R.string.noLocationInfo);
        }
    }

    /**
     * Left empty because this class only starts keyword searches, and their results arrive in
     * onPoiSearched.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

}
