/*
 * Creates, shows, edits or deletes one sales-opportunity record (CustomerNeed), which lives in
 * this fragment until it is posted to the server. onCreate reads the record, a mode value and an
 * optional customer from the arguments and fills in defaults. initViews copies the record into the
 * widgets and wires the pickers. Most pickers return through onActivityResult by request code, and
 * each writes both the record field and the widget text; the birthday, customer-type and find-date
 * pickers use callbacks instead. save checks the required fields, merges the record and the tagged
 * widget values into one parameter map and posts it, while deleteRecord posts only the id; either
 * one closes the host activity with RESULT_OK when the server answers result "1".
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseNetworkNewDialogFragment;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.CustomerNeed;
import com.velvenor.managesystem.entity.MaterialNameListParams;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.SysDistrict;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeParams;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.MyViewUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

/**
 * The mode value type drives most of the behaviour. 1 creates a new record with defaults, 2 edits,
 * 0 is read-only, and any other value gets the same title as 0. The mode decides the title, which
 * menu is inflated and which widgets stay editable.
 */
public class CustomerNeedFragment extends BaseFragment {
    private SingleLineView customerNameView;
    private SingleLineViewNew productView;
    private SingleLineViewNew unitStatusView;
    private SingleLineViewNew infoSourceView;
    private SingleLineViewNew phoneView;
    private SingleLineViewNew delegateView;
    private SingleLineViewNew moneyView;
    private MultiLinesViewNew communicateView;
    private SingleLineViewNew contactTimeView;
    private SingleLineViewNew findDateView;
    private SingleLineViewNew otherDescView;
    private SingleLineViewNew salesNameView;
    private SingleLineView regionView;
    private SingleLineView industryView;
    private SingleLineView salesMenView;
    private SingleLineView customerTypeView;
    private SingleLineViewNew extraFileView;
    private RadioGroup customerTypeGroup;
    private SingleLineViewNew birthdayView,weChatCodeView;
    /**
     * This is the single working copy of the record. Every picker result and save() read and write
     * it, so a widget's text and its matching field must be updated together.
     */
    private CustomerNeed customerNeed;
    /**
     * This is the customer passed in by the caller, or null. When it is present, its fields are
     * copied into customerNeed in onCreate and the new/old customer radio group is hidden.
     */
    private CustomerMainOriginal.rCustomerMain customerMain;
    private SingleLineViewNew stateDaysView;
    private int type;
    private SingleLineViewNew exportSumView,exportPriceView,exportMarketCostView;

    public CustomerNeedFragment() {
    }

    /**
     * The three argument keys must match the ones read in onCreate. type is stored through
     * putSerializable as a boxed Integer, which Bundle.getInt reads back; a missing key would read
     * as 0, the read-only mode.
     */
    public static CustomerNeedFragment newInstance(CustomerNeed param1,int type, CustomerMainOriginal.rCustomerMain customerMain) {
        CustomerNeedFragment fragment = new CustomerNeedFragment();
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.EXTRA_CUSTOMER_NEED", param1);
        args.putSerializable("com.velvenor.managesystem.EXTRA_TYPE", type);
        args.putSerializable("com.velvenor.managesystem.CUSTOMERMAIN", customerMain);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customerNeed = (CustomerNeed) getArguments().getSerializable("com.velvenor.managesystem.EXTRA_CUSTOMER_NEED");
        customerMain = (CustomerMainOriginal.rCustomerMain) getArguments().getSerializable("com.velvenor.managesystem.CUSTOMERMAIN");
        type = getArguments().getInt("com.velvenor.managesystem.EXTRA_TYPE");
        // A null record is replaced with an empty one, so every later getter call on customerNeed
        // has an object to work on.
        if (customerNeed == null) {
            customerNeed = new CustomerNeed();
        }
        // Only mode 1 sets defaults. It generates a fresh UUID for the record id, fills the sales
        // person from the logged-in user, and sets both the last contact date and the find date to
        // today's date as yyyy-MM-dd.
        if (type == 1) {
            setTitleCustom("\u6dfb\u52a0\u9500\u552e\u673a\u4f1a");
            // This id is also the one passed to FileUploadDialgFragment in onActivityResult
            // (request 2), so attachments uploaded before saving belong to the same record.
            customerNeed.setId(UUID.randomUUID().toString());
            customerNeed.setSalesName(CurrentUser.newInstance(getActivity()).getRealName());
            customerNeed.setSalesId(CurrentUser.newInstance(getActivity()).getJobNumber());
            customerNeed.setNearContactDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
            customerNeed.setFindDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
            // The three export amounts start at 0.0 so that initViews has a number to format
            // instead of an unset value.
            customerNeed.setExportSum(0.0);
            customerNeed.setExportPrice(0.0);
            customerNeed.setExportMarketCost(0.0);
        } else if (type == 2) {
            setTitleCustom("\u4fee\u6539\u9500\u552e\u673a\u4f1a");
        } else if (type==0){
            setTitleCustom("\u9500\u552e\u673a\u4f1a");
        } else {
            setTitleCustom("\u9500\u552e\u673a\u4f1a");
        }
        // These customer fields are copied for every mode, so a caller-supplied customer overrides
        // whatever the passed record held for those fields.
        if (customerMain != null) {
            customerNeed.setCustomerId(customerMain.getId());
            customerNeed.setCustomerName(customerMain.getCustomerName());
            customerNeed.setBelongDistrict(customerMain.getDistrictDesc());
            customerNeed.setNearCustomerName(customerMain.getContactManNames());
            customerNeed.setNearCustomerPhone(customerMain.getContactNum());
            customerNeed.setCustomerPropertyCode(customerMain.getCustomerPropertyCode());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_need, container, false);
        initViews(view);
        return view;
    }

    /**
     * Views are looked up first, then filled from customerNeed, then tagged with parameter keys,
     * and only then wired with listeners. The final mode checks run last so they can hide or
     * disable what the earlier steps set up.
     */
    private void initViews(View view) {
        customerNameView = (SingleLineView) view.findViewById(R.id.slv_customerName);
        productView = (SingleLineViewNew) view.findViewById(R.id.et_product_customerNeed);
        productView.getIvLogo().setVisibility(View.VISIBLE);
        productView.getIvLogo().setImageResource(R.drawable.add_address);
        unitStatusView = (SingleLineViewNew) view.findViewById(R.id.tv_unitStatus_customerNeed);
        stateDaysView = (SingleLineViewNew) view.findViewById(R.id.tv_stateDays_customerNeed);
        infoSourceView = (SingleLineViewNew) view.findViewById(R.id.tv_infoSource_customerNeed);
        extraFileView = (SingleLineViewNew) view.findViewById(R.id.tv_extraFile_customerNeed);
        phoneView = (SingleLineViewNew) view.findViewById(R.id.et_phone_customerNeed);
        delegateView = (SingleLineViewNew) view.findViewById(R.id.et_delegate_customerNeed);
        moneyView = (SingleLineViewNew) view.findViewById(R.id.et_money_customerNeed);
        communicateView = (MultiLinesViewNew) view.findViewById(R.id.et_communicate_customerNeed);
        salesNameView = (SingleLineViewNew) view.findViewById(R.id.tv_salesName);
        contactTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_contactTime);
        findDateView = (SingleLineViewNew) view.findViewById(R.id.slv_findDate);
        otherDescView = (SingleLineViewNew) view.findViewById(R.id.et_otherDesc);
        regionView = (SingleLineView) view.findViewById(R.id.slv_region);
        industryView = (SingleLineView) view.findViewById(R.id.slv_industry);
        salesMenView = (SingleLineView) view.findViewById(R.id.slv_salesMen);
        customerTypeView=(SingleLineView) view.findViewById(R.id.slv_customerType);
        customerTypeGroup=(RadioGroup)view.findViewById(R.id.rg_customerType);
        birthdayView=(SingleLineViewNew)view.findViewById(R.id.slv_birthday);
        weChatCodeView=(SingleLineViewNew)view.findViewById(R.id.slv_weChatCode);
        exportSumView=(SingleLineViewNew)view.findViewById(R.id.slv_exportSum);
        exportPriceView=(SingleLineViewNew)view.findViewById(R.id.slv_exportPrice);
        exportMarketCostView=(SingleLineViewNew)view.findViewById(R.id.slv_exportMarketCost);
        salesMenView.setTextContent(customerNeed.getJoinStaffNames());
        customerNameView.setTextContent(customerNeed.getCustomerName());
        salesNameView.setTextContent(customerNeed.getSalesName());
        delegateView.setTextContent(customerNeed.getNearCustomerName());
        contactTimeView.setTextContent(customerNeed.getNearContactDate());
        findDateView.setTextContent(customerNeed.getFindDate());
        productView.setTextContent(customerNeed.getNeedProductDesc());
        unitStatusView.setTextContent(customerNeed.getCustomerStatusText());
        // This shows the number of days between now and the last contact date, computed by
        // MyDateUtil.getIntervalDays from the parsed nearContactDate string.
        stateDaysView.setTextContent(MyDateUtil.getIntervalDays(new Date(), MyDateUtil.stringToDate(customerNeed.getNearContactDate())));
        infoSourceView.setTextContent(customerNeed.getCustomerInfoFromText());
        phoneView.setTextContent(customerNeed.getNearCustomerPhone());
        moneyView.setTextContent(customerNeed.getFundEstimate());
        communicateView.setTextContent(customerNeed.getNearCommDesc());
        extraFileView.setTextContent(FileUtil.getFileNames(customerNeed.getAppFileSavePaths()));
        otherDescView.setTextContent(customerNeed.getRemark());
        // Each amount is concatenated to a string before MyStringUtil.formatDecimal formats it. In
        // mode 1 the value is 0.0, so the formatter receives "0.0".
        exportSumView.setTextContent(MyStringUtil.formatDecimal(customerNeed.getExportSum()+""));
        exportPriceView.setTextContent(MyStringUtil.formatDecimal(customerNeed.getExportPrice()+""));
        exportMarketCostView.setTextContent(MyStringUtil.formatDecimal(customerNeed.getExportMarketCost()+""));
        // These calls tag each content view with the parameter name it maps to. save() passes the
        // same views to ParamsNotEmpty.putAll, so a view added here without also being listed in
        // putAll is not sent, and the reverse holds too.
        MyViewUtil.setParamKey(delegateView.getTvContent(),"nearCustomerName");
        MyViewUtil.setParamKey(unitStatusView.getTvContent(),"customerStatusText");
        MyViewUtil.setParamKey(infoSourceView.getTvContent(),"customerInfoFromText");
        MyViewUtil.setParamKey(productView.getTvContent(),"needProductDesc");
        MyViewUtil.setParamKey(communicateView.getTvContent(),"nearCommDesc");
        MyViewUtil.setParamKey(salesNameView.getTvContent(),"salesName");
        MyViewUtil.setParamKey(phoneView.getTvContent(),"nearCustomerPhone");
        MyViewUtil.setParamKey(moneyView.getTvContent(),"fundEstimate");
        MyViewUtil.setParamKey(otherDescView.getTvContent(),"remark");
        MyViewUtil.setParamKey(regionView.getTvContent(),"districtDesc");
        MyViewUtil.setParamKey(salesMenView.getTvContent(),"joinStaffNames");
        MyViewUtil.setParamKey(customerNameView.getTvContent(),"customerName");
        MyViewUtil.setParamKey(birthdayView.getTvContent(),"birthDate");
        MyViewUtil.setParamKey(weChatCodeView.getTvContent(),"weChatCode");
        // Picking a birthday only changes the widget text. The value reaches the server through
        // the "birthDate" key tagged on birthdayView when save() runs.
        birthdayView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(new Date()).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        birthdayView.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                    }
                }));
            }
        });
        // This opens a network tree dialog for the "customerBelongType" list, scoped to the
        // current member code. The chosen node is handed to applyCustomerType through the callback
        // rather than through onActivityResult.
        customerTypeView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseNetworkNewDialogFragment.newInstance(
                        new ZTreeNodeParams("customerBelongType", mCurrentUser.getMemberCode())
                        , new ZTreeNodeDialogFragment().setCallBack(new BaseNetworkNewDialogFragment.Callback() {
                            @Override
                            public void select(Object o) {
                                applyCustomerType((ZTreeNode) o);
                            }

                            // The node's custom attributes become the type code and its name
                            // becomes the label. The code then decides which contact fields
                            // appear, and save() reads the same code again to choose
                            // nearCustomerName.
                            public void applyCustomerType(ZTreeNode o) {
                                customerNeed.setCustomerTypeCode(o.getCustomAttrs());
                                customerNeed.setCustomerTypeName(o.getName());
                                customerTypeView.setTextContent(o.getName());
                                // "person" shows birthday and WeChat and hides the delegate field;
                                // "enterprise" does the reverse. Any other code leaves the
                                // visibility as it was.
                                if (MyStringUtil.isEqual(customerNeed.getCustomerTypeCode(), "person")) {
                                    birthdayView.setVisibility(View.VISIBLE);
                                    weChatCodeView.setVisibility(View.VISIBLE);
                                    delegateView.setVisibility(View.GONE);
                                }
                                if (MyStringUtil.isEqual(customerNeed.getCustomerTypeCode(), "enterprise")) {
                                    birthdayView.setVisibility(View.GONE);
                                    weChatCodeView.setVisibility(View.GONE);
                                    delegateView.setVisibility(View.VISIBLE);
                                }
                            }
                        })));
            }
        });
        // The product search screen opens with request code 10 and parameters ("05", ""). Its
        // result is written to needProductDesc in onActivityResult.
        productView.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseVolleyActivity.newInstance(CustomerNeedFragment.this, MaterialNameMultiSearchListActivity.class, new MaterialNameListParams("05",""), 10);
            }
        });
        // Request codes 11 and 12 are read back in onActivityResult, where the chosen
        // CustomerDialog's id and name go into the status and info-source fields.
        unitStatusView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(CustomerDialogFragment.newInstance(2,"all"), 11);
            }
        });
        infoSourceView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(CustomerDialogFragment.newInstance(4), 12);
            }
        });
        // The download action does something only when the record already has attachment paths,
        // and downloadFile checks the string again before it opens the dialog.
        extraFileView.setOnClickDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerNeed!=null&&!MyStringUtil.isEmpty(customerNeed.getAppFileSavePaths())){
                    downloadFile(customerNeed.getAppFileSavePaths());
                }
            }
        });
        // Choosing a file starts a two-step chain: request 2 returns the picked file, which opens
        // the upload dialog as request 13, and request 13 stores the uploaded paths on the record.
        extraFileView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFileChooser(2);
            }
        });
        // This single-person search returns as request 5, which sets both the sales name and the
        // job number used as salesId.
        salesNameView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, 5);
            }
        });

        // The dialog starts from the date currently shown. The callback writes the formatted date
        // to the record and to the view, and save() copies it to nearContactDate in mode 1.
        findDateView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = MyDateUtil.parseDate(findDateView.getTextContent(),"yyyy-MM-dd");
                showDialog(BaseTimeDialogFragment.newInstance(date).setCallBack(
                        new BaseTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                customerNeed.setFindDate(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                                findDateView.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                            } }));
            }
        });
        // The address tree screen opens with request code 6 for the current member code. Its
        // result supplies the district code and the full district name.
        regionView.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseVolleyActivity.newInstance(CustomerNeedFragment.this, AddressTreeListActivity.class, AddressTreeListActivity.createParams("", mCurrentUser.getMemberCode(), "T"), 6);
            }
        });
        industryView.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new UnitTypeDialogFragment(), 7);
            }
        });

        // This multi-select person search returns as request 8 with comma-free extras for names
        // and job numbers, stored as joinStaffNames and joinStaffCodes.
        salesMenView.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", "");
                startActivityForResult(intent, 8);
            }
        });
        customerNameView.getTvContent().setOnClickListener(new CustomerNameClickLisener());
        // The radio group switches the customer name between free typing for a new customer and
        // picking an existing customer. It is hidden unless the mode is 1 and no customer was
        // supplied.
        customerTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For a new customer, the customer id is cleared so that save() generates a fresh
                // UUID. The classification pickers are shown, and the property code is set to
                // "disposition".
                if (checkedId == R.id.rb_newCustomer) { //新客户
                    customerNeed.setCustomerId("");
                    customerTypeView.setVisibility(View.VISIBLE);
                    industryView.setVisibility(View.VISIBLE);
                    regionView.setVisibility(View.VISIBLE);
                    customerNameView.setType(0);
                    customerNameView.getTvContent().setFocusable(true);
                    customerNameView.setHint(getString(R.string.inputMust));
                    customerNameView.setOnClickContentListener(null);
                    customerNeed.setCustomerPropertyCode("disposition");
                }
                // For an existing customer, any typed name is cleared and the name field becomes
                // click-only. A click opens the customer list (request 9), which fills the id,
                // name and contact fields.
                if (checkedId == R.id.rb_oldCustomer) { //老客户
                    customerTypeView.setVisibility(View.GONE);
                    industryView.setVisibility(View.GONE);
                    regionView.setVisibility(View.GONE);
                    customerNameView.clearContent();
                    customerNameView.setType(2);
                    customerNameView.getTvContent().setFocusable(false);
                    customerNameView.getTvContent().setClickable(true);
                    customerNameView.setHint(getString(R.string.chooseMust));
                    customerNameView.setOnClickContentListener(new CustomerNameClickLisener());
                }
            }
        });
        // The new/old choice is hidden and the name input is disabled when editing, when viewing,
        // or when the caller already fixed the customer.
        if (type != 1 || customerMain != null) {
            customerTypeGroup.setVisibility(View.GONE);
            customerNameView.setInputEnabled(false);
        }
        // In mode 0 the form is read-only. The days-since-contact and contact-time rows are shown,
        // and the listed widgets are disabled, so their listeners do not start editing.
        if(type==0){
            stateDaysView.setVisibility(View.VISIBLE);
            contactTimeView.setVisibility(View.VISIBLE);
            MyViewUtil.setViewsEnabled(false,salesMenView,regionView,industryView,productView,productView,phoneView,
                    delegateView,moneyView,infoSourceView,unitStatusView,contactTimeView,findDateView,
                    salesNameView,communicateView,otherDescView,extraFileView,exportSumView,exportPriceView,exportMarketCostView);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Modes 1 and 2 get a save action. Every other mode gets alter and delete, which
        // onOptionsItemSelected checks against the record's creator.
        inflater.inflate(type == 1 || type == 2
                ? R.menu.menu_confirm_no_icon_save
                : R.menu.menu_alter_delete, menu);
    }

    /**
     * The method returns false only when the alter action is refused. Handled items return true,
     * and unknown items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_confirm) {
            save();
        } else if (item.getItemId() == R.id.menu_item_alter) {
            // Only the staff member whose job number equals regStaffId may alter the record.
            // Otherwise a toast explains the refusal and no screen opens.
            if (!mCurrentUser.getJobNumber().equals(customerNeed.getRegStaffId())) {
                Toast.makeText(getActivity(), R.string.not_founder, Toast.LENGTH_SHORT).show();
                return false;
            } else {
                // Editing reopens this screen in mode 2 with the same record, using request code
                // 1. When that edit returns OK, this screen also finishes with OK, so the list
                // behind it can refresh.
                Intent intent = new Intent(getActivity(), CustomerNeedActivity.class);
                intent.putExtra("com.velvenor.managesystem.EXTRA_CUSTOMER_NEED", customerNeed);
                intent.putExtra("com.velvenor.managesystem.EXTRA_TYPE", 2);
                startActivityForResult(intent, 1);
            }
        } else if (item.getItemId() == R.id.menu_item_delete) {
            confirmDelete();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Results are handled only when resultCode is RESULT_OK, and each block matches one request
     * code set in initViews or onOptionsItemSelected. Cancelled pickers therefore leave both the
     * record and the widgets unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11 && data != null) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                customerNeed.setCustomerStatus(customerDialog.getId());
                customerNeed.setCustomerStatusText(customerDialog.getName());
                unitStatusView.setTextContent(customerDialog.getName());
            }
            if (requestCode == 12 && data != null) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                customerNeed.setCustomerInfoFrom(customerDialog.getId());
                customerNeed.setCustomerInfoFromText(customerDialog.getName());
                infoSourceView.setTextContent(customerDialog.getName());
            }
            // Request 1 is the edit screen. A successful edit closes this view as well and passes
            // OK upward.
            if (requestCode == 1) {
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
            // getFilePath returns an empty string, after showing a toast, when the content URI
            // cannot be resolved. That string is still passed to the upload dialog together with
            // this record's id and the "r_customerneed_list_main" table name.
            if (requestCode == 2) {
                showDialog(FileUploadDialgFragment.newInstance(getFilePath(data), customerNeed.getId(), "r_customerneed_list_main", false), 13);
            }
            // The upload dialog returns the stored paths under EXTRA_PATH. They replace the
            // record's attachment paths, and only the file names are shown.
            if (requestCode == 13) {
                String files = data.getStringExtra(FileUploadDialgFragment.EXTRA_PATH);
                extraFileView.setTextContent(FileUtil.getFileNames(files));
                customerNeed.setAppFileSavePaths(files);
            }
            // A null selection returns early, so the superclass handler at the end of this method
            // is skipped for this result.
            if (requestCode == 5) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                if (customerDialog == null) {
                    return;
                }
                customerNeed.setSalesName(customerDialog.getName());
                customerNeed.setSalesId(customerDialog.getJobNo());
                salesNameView.setTextContent(customerDialog.getName());
            }

            // When the returned extra is not an rCustomerMain, a blank inner instance is used, so
            // the copied fields take that object's default values. Only the name, delegate and
            // phone widgets are refreshed here; the other fields change on the record alone.
            if (requestCode == 9 && data != null) {
                CustomerMainOriginal.rCustomerMain customerMain;
                if (data.getSerializableExtra(CustomerListChooseFragment.EXTRA_CUSTOMER) instanceof CustomerMainOriginal.rCustomerMain) {
                    customerMain = (CustomerMainOriginal.rCustomerMain) data.getSerializableExtra(CustomerListChooseFragment.EXTRA_CUSTOMER);
                } else {
                    customerMain = (new CustomerMainOriginal()).new rCustomerMain();
                }
                customerNeed.setCustomerId(customerMain.getId());
                customerNeed.setCustomerName(customerMain.getCustomerName());
                customerNeed.setBelongDistrict(customerMain.getDistrictDesc());
                customerNeed.setNearCustomerName(customerMain.getContactManNames());
                customerNeed.setNearCustomerPhone(customerMain.getContactNum());
                customerNeed.setCustomerPropertyCode(customerMain.getCustomerPropertyCode());
                customerNeed.setCustomerTypeCode(customerMain.getCustomerTypeCode());
                customerNeed.setCustomerTypeName(customerMain.getCustomerTypeName());
                customerNeed.setBirthDate(customerMain.getBirthDate());
                customerNameView.setTextContent(customerMain.getCustomerName());
                delegateView.setTextContent(customerMain.getContactManNames());
                phoneView.setTextContent(customerMain.getContactNum());

            }
            // The chosen industry's id becomes customerKindCode. Only the name is shown; no
            // parameter key is tagged on industryView.
            if (requestCode == 7) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                customerNeed.setCustomerKindCode(customerDialog.getId());
                industryView.setTextContent(customerDialog.getName());
            }
            // The tree result carries a SysDistrict item whose code is stored, while the full path
            // name serves as both districtDesc and the shown text.
            if (requestCode == 6) {
                SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                SysDistrict sysDistrict = (SysDistrict) params.getItem();
                customerNeed.setDistrictCode(sysDistrict.getDistrictCode());
                customerNeed.setDistrictDesc(params.getFullName());
                regionView.setTextContent(params.getFullName());
            }
            if (requestCode == 8) {
                String name = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
                String no = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                customerNeed.setJoinStaffNames(name);
                customerNeed.setJoinStaffCodes(no);
                salesMenView.setTextContent(name);
            }
            // The product picker returns a single display string, which is stored as
            // needProductDesc and shown unchanged.
            if (requestCode == 10) {
                String productName = data.getStringExtra(MaterialNameMultiSearchListFragment.extraNameKey);
                customerNeed.setNeedProductDesc(productName);
                productView.setTextContent(productName);
            }
            // The superclass gets every OK result after the local handlers have run, except the
            // early return in request 5.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Deleting is allowed only for the record's creator and only while a network connection is
     * present. Both checks run before the confirmation dialog, and the negative button just
     * dismisses it.
     */
    private void confirmDelete() {
        if (!mCurrentUser.getJobNumber().equals(customerNeed.getRegStaffId())) {
            Toast.makeText(getActivity(), R.string.not_founder, Toast.LENGTH_SHORT).show();
        } else if (!MyUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialog.Builder(mActivity).setMessage(R.string.deleteConfirm).setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteRecord();
                }} // end onClick
            ).show();
        }
    }

    /**
     * Only the record id is posted. The progress indicator shown first is dismissed inside the
     * response handler.
     */
    private void deleteRecord() {
        MyUtils.showProgress(getActivity());
        String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerNeedListMain/del.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", customerNeed.getId());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    MyUtils.dismissProgress();
                    LogUtil.info("CustomerNeedFragment", "response=" + response);
                    Gson gson = new Gson();
                    SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                    // A response that fails to parse into a SuccessMessage, or has no result,
                    // counts as a failure. "0" shows the server's message or the default failure
                    // text, "1" closes with OK, and any other value shows nothing.
                    if (successMessage == null || successMessage.getResult() == null) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    } else {
                        String result = successMessage.getResult();
                        if (result.equals("0")) {
                            ToastUtil.showOrDefault(successMessage.getMessage(), getString(R.string.failure_operation));
                        } else if (result.equals("1")) {
                            Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                } catch (JsonSyntaxException jsonException) {
                    LogUtil.error("CustomerNeedFragment", "error=" + jsonException, jsonException);
                }
            }// end onVolleyResponse
        });
    }

    /**
     * Used both for the initial name click and again when "old customer" is picked. Both start the
     * customer chooser with request code 9.
     */
    private class CustomerNameClickLisener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), CustomerListChooseActivity.class);
            startActivityForResult(intent, 9);
        }
    }

    /**
     * save() validates the form, fills in the derived fields on customerNeed, builds the parameter
     * map and posts it. A success closes the host activity with RESULT_OK, which is the same
     * outcome as a delete.
     */
    private void save() {
        // The seven listed text fields must be non-empty. The delegate, birthday and customer-type
        // views add their own required checks through isRequiredEmpty, which can depend on whether
        // they are visible.
        if (MyViewUtil.hasEmpty(customerNameView.getTvContent(), productView.getTvContent(),
                unitStatusView.getTvContent(), infoSourceView.getTvContent(), salesNameView.getTvContent(),
                findDateView.getTvContent(),phoneView.getTvContent())
                ||delegateView.isRequiredEmpty()||this.birthdayView.isRequiredEmpty()||customerTypeView.isRequiredEmpty()) {
            Toast.makeText(getActivity(), R.string.incomplete_message, Toast.LENGTH_SHORT).show();
        } else {
            MyUtils.showProgress(getActivity());
            String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerNeedListMain/save_andriod_v290.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            // A blank customer id means a new customer typed by name, so a fresh UUID is generated
            // here and written back before the parameters are built. Example: id "" becomes a
            // random UUID, while an existing id is kept.
            String customerId = MyStringUtil.isBlank(customerNeed.getCustomerId()) ? UUID.randomUUID().toString() : customerNeed.getCustomerId();
            // In mode 1 the last contact date is set to the find date, so a new opportunity starts
            // with its discovery date as its contact date.
            if (1 ==  type) {
                customerNeed.setNearContactDate(customerNeed.getFindDate());
            }
            customerNeed.setCustomerId(customerId);
            // Record fields and the tagged view values are merged into one map by ParamsNotEmpty.
            // The explicit puts after this call set nearCustomerName, belongDistrict, the export
            // amounts and isNew.
            params.putAll(customerNeed,unitStatusView.getTvContent(),
                    infoSourceView.getTvContent(),  productView.getTvContent(), communicateView.getTvContent(),
                     salesNameView.getTvContent(), phoneView.getTvContent(),
                     moneyView.getTvContent(), otherDescView.getTvContent(), regionView.getTvContent(),
                    salesMenView.getTvContent(), customerNameView.getTvContent(),birthdayView.getTvContent(),weChatCodeView.getTvContent());
            // A new record for a "person" customer sends the customer's own name as the contact.
            // Every other case sends the delegate field's text, even when that field is hidden.
            if (1 == type&&MyStringUtil.isEqual(customerNeed.getCustomerTypeCode(),"person")) {
                params.put("nearCustomerName", customerNameView.getTextContent());
            }else {
                params.put("nearCustomerName",delegateView.getTextContent());
            }
            params.put("belongDistrict", regionView.getTextContent());
            // The export amounts are read from the widget text, not from the record, so edits
            // typed into these fields are what gets sent.
            params.put("exportSum",MyStringUtil.formatDecimal(exportSumView.getTextContent()));
            params.put("exportPrice",MyStringUtil.formatDecimal(exportPriceView.getTextContent()));
            params.put("exportMarketCost",MyStringUtil.formatDecimal(exportMarketCostView.getTextContent()));
            // This sends the string "true" only when the new-customer button is checked. It is
            // "false" otherwise, including when no button is checked and the id is -1.
            params.put("isNew", String.valueOf(customerTypeGroup.getCheckedRadioButtonId() == R.id.rb_newCustomer));
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {@Override
                        public void onVolleyError(VolleyError error) {
                        }
                        @Override
                        public void onVolleyResponse(String response) throws JSONException {
                            try {
                                MyUtils.dismissProgress();
                                Gson gson = new Gson();

                                SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                                // Handling matches deleteRecord: a null response or null result
                                // shows a failure toast, "0" shows the server message or the
                                // default failure text, and "1" closes the screen with OK. A
                                // JsonSyntaxException is only logged.
                                if (successMessage == null || successMessage.getResult() == null) {
                                    Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                                } else {
                                    String result = successMessage.getResult();
                                    if (result.equals("0")) {
                                        ToastUtil.showOrDefault(successMessage.getMessage(), getString(R.string.failure_operation));
                                    } else if (result.equals("1")) {
                                        Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    }
                                }
                            } catch (JsonSyntaxException jsonException) {
                                LogUtil.error("CustomerNeedFragment", "error=" + jsonException, jsonException);
                            }
                        }// end on Response
                    } // end volleyResponse
            );
        }
    }

    /**
     * This opens the system chooser for any openable content type. The picked URI comes back under
     * the given request code, which is 2 from initViews.
     */
    private void showFileChooser(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent,
                getString(R.string.chooseFileExplorer)), requestCode);
    }

    /**
     * The content URI is turned into a file system path through FileUtil.getPath. A null path
     * produces a toast and an empty string instead of a path.
     */
    private String getFilePath(Intent data) {
        String path = FileUtil.getPath(getActivity(), data.getData());
        File file = null;
        if (path != null) {
            file = new File(path);
        }
        String file2 = "";

        if (file == null) {
            Toast.makeText(getActivity(), R.string.fileNotFound, Toast.LENGTH_SHORT).show();
        } else {
            file2 = file.getAbsolutePath();
        }
        return file2;
    }

    /**
     * An empty path opens nothing. Otherwise the download dialog is shown with an empty first
     * argument and request code 0, which onActivityResult does not handle.
     */
    private void downloadFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            showDialog(ExtraDownLoadDialogFragment.newInstance("", path), 0);
        }
    }
}
