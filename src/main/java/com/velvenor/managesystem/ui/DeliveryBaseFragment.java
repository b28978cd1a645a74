/*
 * Builds the shared add/edit delivery form: it inflates the form layout, fills defaults from the
 * logged-in user, and sends taps on its rows to pickers. Each picker is either a dialog fragment
 * targeted at this fragment or an activity started for result. Both report back through
 * onActivityResult under the same number used to open them. That method stores the picked ids and
 * names in protected fields and writes the visible text, so subclasses read the fields when
 * saving. Subclasses add their own views through setupExtraViews, which runs at the end of
 * onCreateView.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class DeliveryBaseFragment extends BaseFragment implements OnClickListener {
    protected SingleLineViewNew contractView;
    protected SingleLineViewNew customerNameView;
    protected SingleLineViewNew deliveryPersonView;
    protected SingleLineViewNew deliveryAddressView;
    protected SingleLineViewNew deliverAddressView;
    protected SingleLineViewNew thirdLogisticsView;
    protected SingleLineViewNew deliveryFeeView;
    protected MultiLinesViewNew deliveryTextView;
    protected SingleLineViewNew ifPayView;
    protected SingleLineViewNew logisticsCompanyView;
    protected SingleLineViewNew logisticsNumView;
    protected SingleLineViewNew dataStateView;
    protected SingleLineViewNew registerView;
    protected SingleLineViewNew regDateView;
    /**
     * Loaded in onCreate; supplies the default register and delivery-person names and the starting
     * job number.
     */
    protected CurrentUser currentUser;
    private WebView webView;
    /**
     * Ids, names and flags are filled from picker results in onActivityResult and stay null until
     * something assigns them.
     */
    protected String orderId, customerId, jobNumber, personName, addressName, payFlag, addressId,
            thirdLogisticsFlag, logisticsName, logisticsId,
            contractLabel;
    protected String deliveryCode;
    protected String remark;
    protected String deliveryStatus;
    protected String realName;
    protected String orderNumber;
    protected String contractId;
    protected String contractCode;
    protected String contractName;
    protected String customerName;
    protected String deliveryDate;
    protected String deliveryNote;
    protected String deliveryRemark;
    protected String deliverAddress;
    /**
     * Host activity, cast in onCreate; request code 9 uses it to return RESULT_OK and finish.
     */
    protected BaseVolleyActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host is not a BaseVolleyActivity, so this
        // fragment only works inside one.
        activity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        realName = currentUser.getRealName();
        // Starts as the current user's job number and is replaced when another delivery person is
        // picked with request code 3.
        jobNumber = currentUser.getJobNumber();
        // A single WebView lives as long as the fragment and is reused by every tracking dialog;
        // onDestroy releases it.
        webView = new WebView(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Destroying and then nulling the WebView frees its resources once, and the null check
        // keeps a repeated call from touching a destroyed view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_add_delivery, container, false);
        contractView = (SingleLineViewNew) view.findViewById(R.id.tv_relativeContract_addEditDelivery);
        customerNameView = (SingleLineViewNew) view.findViewById(R.id.tv_customerNameDelivery_addEditDelivery);
        deliveryPersonView = (SingleLineViewNew) view.findViewById(R.id.tv_deliveryPerson_addEditDelivery);
        deliveryAddressView = (SingleLineViewNew) view.findViewById(R.id.tv_deliveryAddress_addEditDelivery);
        deliverAddressView = (SingleLineViewNew) view.findViewById(R.id.tv_deliverAddress_addEditDelivery);
        deliveryTextView = (MultiLinesViewNew) view.findViewById(R.id.tv_deliveryText_addEditDelivery);
        thirdLogisticsView = (SingleLineViewNew) view.findViewById(R.id.tv_ifThirdLogistics_addEditDelivery);
        deliveryFeeView = (SingleLineViewNew) view.findViewById(R.id.tv_deliveryFee_addEditDelivery);
        ifPayView = (SingleLineViewNew) view.findViewById(R.id.tv_ifPay_addEditDelivery);
        logisticsCompanyView = (SingleLineViewNew) view.findViewById(R.id.tv_logisticsCompany_addEditDelivery);
        logisticsNumView = (SingleLineViewNew) view.findViewById(R.id.tv_logisticsNum_addEditDelivery);
        dataStateView = (SingleLineViewNew) view.findViewById(R.id.tv_dataState_addEditDelivery);
        registerView = (SingleLineViewNew) view.findViewById(R.id.tv_register_addEditDelivery);
        regDateView = (SingleLineViewNew) view.findViewById(R.id.tv_regDate_addEditDelivery);
        // Defaults for a new record: draft state, the current user as register and delivery
        // person, today's date, and "no" for third-party logistics and payment.
        dataStateView.setTextContent(getResources().getString(R.string.draft));
        registerView.setTextContent(realName);
        regDateView.setTextContent(MyDateUtil.formatDate(new Date()));
        deliveryPersonView.setTextContent(realName);
        thirdLogisticsView.setTextContent(getResources().getString(R.string.isFalse));
        // Company and tracking number stay disabled until third-party logistics is switched to "T"
        // through request code 6.
        logisticsCompanyView.setEnabled(false);
        logisticsNumView.setEnabled(false);
        ifPayView.setTextContent(getResources().getString(R.string.isFalse));
        contractView.setOnClickContentListener(this);
        customerNameView.setOnClickContentListener(this);
        deliveryPersonView.setOnClickContentListener(this);
        // The address row gets no content listener; only its icon opens the address picker, and
        // only once a customer name is shown, because that picker is given customerId.
        deliveryAddressView.getIvLogo().setVisibility(View.VISIBLE);
        deliveryAddressView.getIvLogo().setImageResource(R.drawable.add_address);
        deliveryAddressView.getIvLogo().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(customerNameView.getTextContent())) {
                    ToastUtil.show(R.string.chooseCustomer);
                } else {
                    showSelectDialog(5, null);
                }
            }
        });
        thirdLogisticsView.setOnClickContentListener(this);
        ifPayView.setOnClickContentListener(this);
        logisticsCompanyView.setOnClickContentListener(this);
        logisticsNumView.setOnClickContentListener(this);
        dataStateView.setOnClickContentListener(this);
        // Runs after every base view is bound and given its default, so overrides can change any
        // of them.
        setupExtraViews();
        return view;
    }

    /**
     * Empty by default; subclasses override it to bind or adjust extra views in the inflated
     * layout.
     */
    public void setupExtraViews() {

    }

    @Override
    public void onClick(View v) {
        // Dispatch keys on an Integer tag that holds the row's layout id, not on v.getId(); views
        // without such a tag are ignored.
        if (v.getTag() instanceof Integer) {
            switch ((int) v.getTag()) {
                case R.id.tv_relativeContract_addEditDelivery:
                    // The contract list opens with request code 1, and the current orderId is
                    // passed only when one is set.
                    Intent intent = new Intent(getActivity(), ContractListActivity.class);
                    if (orderId != null) {
                        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_ORDER_ID", orderId);
                    }
                    startActivityForResult(intent, 1);
                    break;
                case R.id.tv_customerNameDelivery_addEditDelivery:
                    showSelectDialog(2, null);
                    break;
                case R.id.tv_deliveryPerson_addEditDelivery:
                    showSelectDialog(3, null);
                    break;
                case R.id.tv_ifThirdLogistics_addEditDelivery:
                    showSelectDialog(6, null);
                    break;
                case R.id.tv_logisticsCompany_addEditDelivery:
                    showSelectDialog(8, null);
                    break;
                case R.id.tv_ifPay_addEditDelivery:
                    showSelectDialog(7, null);
                    break;
                case R.id.tv_logisticsDetail_addEditDelivery:
                    openLogisticsTracking();
                    break;
                default:
                    break;
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void openLogisticsTracking() {
        webView.loadUrl("http://www.kuaidi100.com/");
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // The page is shown in a dialog; a later tap first takes the WebView out of the last one.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        new AlertDialog.Builder(getActivity()).setView(webView).show();
    }

    // The dialog flag doubles as the request code of the result.
    protected void showSelectDialog(int dialogFlag, Object object) {
        DialogFragment dialog = null;
        switch (dialogFlag) {
            case 2:
                dialog = new CustomerDeliveryDialogFragment();
                break;
            case 3:
                // Person search is an activity, so this case returns early and its result arrives
                // through startActivityForResult with code 3.
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, dialogFlag);
                return;
            case 5:
                dialog = new DeliveryAddressDialogFragment();
                Bundle bundle = new Bundle();
                // customerId comes from a request code 2 or 0 result; the icon click checks the
                // visible customer name before this runs.
                bundle.putString("com.velvenor.managesystem.ui.EXTRA_CUSTOMERID", customerId);
                dialog.setArguments(bundle);
                break;
            case 6:
                dialog = new DeliveryIfPayDialogFragment();
                Bundle logisticsBundle = new Bundle();
                logisticsBundle.putString("com.velvenor.managesystem.ui.REQUEST_TYPE",
                        "com.velvenor.managesystem.ui.EXTRA_LOGISTICS");
                dialog.setArguments(logisticsBundle);
                break;
            case 7:
                dialog = new DeliveryIfPayDialogFragment();
                Bundle ifPayBundle = new Bundle();
                ifPayBundle.putString("com.velvenor.managesystem.ui.REQUEST_TYPE",
                        "com.velvenor.managesystem.ui.EXTRA_IFPAY");
                dialog.setArguments(ifPayBundle);
                break;
            case 8:
                dialog = new LogisticsCompanyDialogFragment();
                break;
            default:
                break;
        }
        // Needs the fragment to be attached, because getActivity() is null otherwise.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (dialog != null) {
            // The target fragment and the flag let the dialog call this fragment's
            // onActivityResult with the flag as requestCode.
            dialog.setTargetFragment(this, dialogFlag);
            dialog.show(fm, "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled picker leaves fields and views
        // untouched, and super is reached only on this path.
        if (resultCode == Activity.RESULT_OK) {
            // Code 0 fills order, contract, customer and address at once; a null contract name
            // clears the contract row, while other null values leave their rows as they were.
            if (requestCode == 0 && data != null) {
                orderNumber = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_ORDER_NUMBER");
                orderId = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_ORDER_ID");
                contractName = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_NAME");
                contractId = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_ID");
                customerName = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_CUSTOMER_NAME");
                customerId = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_CUSTOMER_ID");
                addressName = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_ADDRESS_NAME");
                if (customerName != null) {
                    customerNameView.setTextContent(customerName);
                }
                if (addressName != null) {
                    deliveryAddressView.setTextContent(addressName);
                }
                if (deliverAddress != null) deliverAddressView.setTextContent(deliverAddress);
                if (contractName != null) {
                    contractView.setTextContent(contractName);
                } else contractView.setTextContent("");
            }
            if (requestCode == 1) {
                if (data != null) {
                    // For code 1 the contract row shows the contract code, and the name is kept
                    // only in contractName.
                    contractId = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_ID");
                    contractCode = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_CODE");
                    contractName = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_NAME");
                    if (contractCode != null) {
                        contractView.setTextContent(contractCode);
                    }
                }
            }
            if (requestCode == 2) {
                if (data != null) {
                    // For codes 2, 3, 5 and 8 the picked entry arrives as a CustomerDialog under
                    // the extra_value key, with a name plus an id or job number.
                    CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    customerName = customerDialog.getName();
                    customerId = customerDialog.getId();
                    if (customerName != null) {
                        customerNameView.setTextContent(customerName);
                    }
                }
            }
            if (requestCode == 3) {
                if (data != null) {
                    CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    personName = customerDialog.getName();
                    jobNumber = customerDialog.getJobNo();
                    // Picking the "nothing" entry, compared ignoring case, blanks the row, but
                    // personName and jobNumber still hold that entry's values.
                    if (getString(R.string.nothingAny).equalsIgnoreCase(personName)) {
                        deliveryPersonView.setTextContent("");
                    } else {
                        deliveryPersonView.setTextContent(personName);
                    }
                }
            }
            if (requestCode == 5) {
                if (data != null) {
                    CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    addressName = customerDialog.getName();
                    addressId = customerDialog.getId();
                    if (addressName != null) {
                        deliveryAddressView.setTextContent(addressName);
                    }
                }
            }
            if (requestCode == 6) {
                if (data != null) {
                    // "T" enables the company and number rows, and "F" disables and clears them.
                    // For example, T then F leaves both blank and disabled. Any other value
                    // changes nothing on screen, though thirdLogisticsFlag is still overwritten.
                    thirdLogisticsFlag = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_THIRD_LOGISTICS");
                    if ("T".equalsIgnoreCase(thirdLogisticsFlag)) {
                        thirdLogisticsView.setTextContent(getResources().getString(R.string.isTrue));
                        logisticsCompanyView.setEnabled(true);
                        logisticsNumView.setEnabled(true);
                    } else if ("F".equalsIgnoreCase(thirdLogisticsFlag)) {
                        thirdLogisticsView.setTextContent(getResources().getString(R.string.isFalse));
                        logisticsCompanyView.setEnabled(false);
                        logisticsNumView.setEnabled(false);
                        logisticsCompanyView.setTextContent("");
                        logisticsNumView.setTextContent("");
                    }
                }
            }
            if (requestCode == 7) {
                if (data != null) {
                    // Same T/F rule as third-party logistics, without touching other rows; any
                    // other value keeps the previous text.
                    payFlag = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_PAY");
                    if ("T".equalsIgnoreCase(payFlag)) {
                        ifPayView.setTextContent(getResources().getString(R.string.isTrue));
                    } else if ("F".equalsIgnoreCase(payFlag)) {
                        ifPayView.setTextContent(getResources().getString(R.string.isFalse));
                    }
                }
            }
            if (requestCode == 8) {
                if (data != null) {
                    CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    logisticsName = customerDialog.getName();
                    logisticsId = customerDialog.getId();
                    LogUtil.log("mLogisticsName===" + logisticsName + "mLogisticsId====" + logisticsId);
                    // Only the company name is shown; logisticsId is kept in its field for saving.
                    logisticsCompanyView.setTextContent(logisticsName);
                }
            }
            if (requestCode == 9) {
                // Code 9 ends the host activity with RESULT_OK, which passes success on to
                // whatever started it.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
