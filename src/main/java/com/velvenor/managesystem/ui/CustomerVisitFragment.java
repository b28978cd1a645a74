/*
 * Runs the form for recording one customer contact. The user picks a customer, one of its needs, a
 * status, a contact mode and a date from dialogs, attaches files, and confirms from the menu.
 * Picker dialogs and file choosers report back through onActivityResult under the request code
 * they were started with. A chosen file that resolves to a local path is uploaded at once, and
 * myUpLoadHandler stores the server path it returns. submitVisit then posts the field values with
 * those stored ids and paths, using sessionId as the record id, and finishes the activity on
 * success.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.CustomerNeed;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;

public class CustomerVisitFragment extends Fragment implements View.OnClickListener {
    /**
     * Request codes used to start the picker dialogs and choosers; onActivityResult compares
     * against them to know which field a result fills.
     */
    private static final int REQUEST_CODE_CUSTOMER_NAME = 11;
    private static final int REQUEST_CODE_CUSTOMER_NEED = 12;
    private TextView customerNameView;
    private TextView customerAddressView;
    private TextView salesNameView;
    private TextView customerNeedView;
    private TextView customerStatusView;
    private EditText fundEstimateInput;
    private EditText customerNamesPhoneInput;
    private EditText customerPhoneInput;
    private TextView contactModeView;
    private TextView contactTimeView;
    private EditText commDescInput;
    private TextView toCustomerPathView;
    private TextView fromCustomerPathView;
    private EditText otherDescInput;
    private TextView appFileSavePathView;
    private static final int REQUEST_CODE_CONTACT_TIME = 7;
    /**
     * Customer status and contact mode share request code 0, and showPickerDialog routes both
     * through the same case. onActivityResult tells their results apart only through
     * pendingDialogType.
     */
    private static final int REQUEST_CODE_CUSTOMER_STATUS = 0;
    private static final int REQUEST_CODE_CONTACT_MODE = 0;
    /**
     * Server paths returned by successful uploads, empty until one succeeds. submitVisit sends
     * them and derives the document names from them, and tapping the matching text view opens a
     * download dialog for them.
     */
    protected String toCustomerPath;
    protected String fromCustomerPath;
    protected String appFileSavePath;
    private static final int REQUEST_CODE_TO_CUSTOMER_PATH = 8;
    private static final int REQUEST_CODE_FROM_CUSTOMER_PATH = 9;
    private static final int REQUEST_CODE_APP_FILE_SAVE_PATH = 10;
    private BaseVolleyActivity activity;
    private ImageView toCustomerPathIcon;
    private ImageView fromCustomerPathIcon;
    private ImageView appFileSaveIcon;
    /**
     * Ids, not display names, of the chosen contact mode and customer status; the views show the
     * names. They are set by the status and mode dialogs or copied from a picked customer need.
     */
    private String contactMode;
    private String customerStatus;
    // dialog type passed to CustomerDialogFragment: 2 = customer status, 3 = contact mode
    private int pendingDialogType;
    /**
     * Id of the picked need. It is cleared when a different customer is picked, so a stale need is
     * never sent for a new customer.
     */
    private String customerNeedId;
    /**
     * Replaced in onCreate by a random UUID that is passed with every upload and also sent as the
     * record id on save, so the uploads and the saved record carry the same id.
     */
    private String sessionId = "";
    /**
     * Customer whose needs CustomerNeedListDialogFragment lists when the need field is tapped.
     */
    private String customerId;
    private CustomerMainOriginal.rCustomerMain customerMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Required for onCreateOptionsMenu to run, which adds the confirm item that triggers
        // saving.
        setHasOptionsMenu(true);
        // The cast assumes the host extends BaseVolleyActivity, whose volleyPost sends the save
        // request.
        activity = (BaseVolleyActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.add_new_contact);
        }
        // Reads the customer that newInstance stored under this key; getArguments() is expected to
        // be set by newInstance.
        customerMain = (CustomerMainOriginal.rCustomerMain) getArguments()
                .getSerializable("com.velvenor.managesystem.ui.CustomerVisitFragment.EXTRA_VALUE");
        sessionId = UUID.randomUUID().toString();
        // Every value that submitVisit sends straight from a field starts as an empty string
        // rather than null.
        customerNeedId = "";
        contactMode = "";
        customerStatus = "";
        appFileSavePath = "";
        toCustomerPath = "";
        fromCustomerPath = "";
        // A sign opened from the menu has no customer: the user picks one in the form.
        customerId = customerMain == null ? "" : customerMain.getId();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_customer_visit, container, false);
        bindViews(v);
        return v;
    }

    /**
     * Looks up every form view, wires click handling, and pre-fills the name and district when a
     * customer was passed in.
     */
    private void bindViews(View v) {
        customerNameView = (TextView) v.findViewById(R.id.tv_customerName);
        customerAddressView = (TextView) v.findViewById(R.id.tv_customerAddress);
        salesNameView = (TextView) v.findViewById(R.id.tv_salesName);
        customerNeedView = (TextView) v.findViewById(R.id.tv_customerNeed);
        customerStatusView = (TextView) v.findViewById(R.id.tv_customerStatusText);
        fundEstimateInput = (EditText) v.findViewById(R.id.et_fundEstimate);
        customerNamesPhoneInput = (EditText) v.findViewById(R.id.et_customerNamesPhone);
        customerPhoneInput = (EditText) v.findViewById(R.id.et_customerPhone);
        contactModeView = (TextView) v.findViewById(R.id.tv_contactModeText);
        contactTimeView = (TextView) v.findViewById(R.id.tv_contactTime);
        commDescInput = (EditText) v.findViewById(R.id.et_commDesc);
        toCustomerPathView = (TextView) v.findViewById(R.id.tv_toCustomerPath);
        fromCustomerPathView = (TextView) v.findViewById(R.id.tv_fromCustomerPath);
        otherDescInput = (EditText) v.findViewById(R.id.et_otherDesc);
        appFileSavePathView = (TextView) v.findViewById(R.id.tv_appFileSavePaths);
        toCustomerPathIcon = (ImageView) v.findViewById(R.id.iv_toCustomerPath);
        fromCustomerPathIcon = (ImageView) v.findViewById(R.id.iv_fromCustomerPath);
        appFileSaveIcon = (ImageView) v.findViewById(R.id.iv_appFileSavePaths);
        setClickListeners();

        if (customerMain != null) {
            customerNameView.setText(customerMain.getCustomerName());
            customerAddressView.setText(customerMain.getDistrictDesc());
        }
    }

    private void setClickListeners() {
        customerStatusView.setOnClickListener(this);
        contactModeView.setOnClickListener(this);
        contactTimeView.setOnClickListener(this);
        toCustomerPathView.setOnClickListener(this);
        fromCustomerPathView.setOnClickListener(this);
        appFileSavePathView.setOnClickListener(this);
        toCustomerPathIcon.setOnClickListener(this);
        fromCustomerPathIcon.setOnClickListener(this);
        appFileSaveIcon.setOnClickListener(this);
        customerNameView.setOnClickListener(this);
        customerNeedView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_customerName:
                showPickerDialog(REQUEST_CODE_CUSTOMER_NAME, 0);
                break;
            case R.id.tv_customerNeed:
                // The need list is per customer, so it stays blocked until the name view shows a
                // customer.
                if (TextUtils.isEmpty(customerNameView.getText().toString())) {
                    Toast.makeText(getActivity(), "请先选择客户！", Toast.LENGTH_SHORT).show();
                } else {
                    showPickerDialog(REQUEST_CODE_CUSTOMER_NEED, 0);
                }
                break;
            case R.id.tv_customerStatusText:
                showPickerDialog(REQUEST_CODE_CUSTOMER_STATUS, 2);
                break;
            case R.id.tv_contactModeText:
                showPickerDialog(REQUEST_CODE_CONTACT_MODE, 3);
                break;
            case R.id.tv_contactTime:
                showPickerDialog(REQUEST_CODE_CONTACT_TIME, 0);
                break;
            case R.id.tv_toCustomerPath:
                if (!TextUtils.isEmpty(toCustomerPath)) {
                    showDownloadDialog(toCustomerPath);
                }
                break;
            case R.id.tv_fromCustomerPath:
                if (!TextUtils.isEmpty(fromCustomerPath)) {
                    showDownloadDialog(fromCustomerPath);
                }
                break;
            case R.id.tv_appFileSavePaths:
                if (!TextUtils.isEmpty(appFileSavePath)) {
                    showDownloadDialog(appFileSavePath);
                }
                break;
            case R.id.iv_toCustomerPath:
                openFileChooser(REQUEST_CODE_TO_CUSTOMER_PATH);
                break;
            case R.id.iv_fromCustomerPath:
                openFileChooser(REQUEST_CODE_FROM_CUSTOMER_PATH);
                break;
            case R.id.iv_appFileSavePaths:
                openFileChooser(REQUEST_CODE_APP_FILE_SAVE_PATH);
                break;
        }
    }

    private void showPickerDialog(int requestCode, int dialogType) {
        // Stored before showing so that the result branch can read which kind of entry the dialog
        // returns.
        pendingDialogType = dialogType;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialog = null;
        // Only the four codes in this switch have a case. Customer status and contact mode both
        // arrive as code 0 and get a CustomerDialogFragment built with their own type.
        switch (requestCode) {
            case REQUEST_CODE_CUSTOMER_STATUS:
                dialog = CustomerDialogFragment.newInstance(dialogType);
                break;
            case REQUEST_CODE_CONTACT_TIME:
                dialog = new BaseYMDTimeDialogFragment();
                break;
            case REQUEST_CODE_CUSTOMER_NAME:
                dialog = new CustomerNameListDialogFragment();
                break;
            case REQUEST_CODE_CUSTOMER_NEED:
                dialog = CustomerNeedListDialogFragment.newInstance(customerId);
                break;
        }
        // The target fragment and request code route the dialog's result back to onActivityResult.
        dialog.setTargetFragment(this, requestCode);
        dialog.show(fm, "");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value;
        switch (item.getItemId()) {
            case R.id.menu_item_confirm:
                checkAndSave();
                value = true;
                break;
            // The up arrow closes the activity without saving.
            case android.R.id.home:
                getActivity().finish();
                value = true;
                break;
            default:
                value = super.onOptionsItemSelected(item);
                break;
        }
        return value;
    }

    /**
     * Asks any app for an openable file of any MIME type. The code tells onActivityResult which of
     * the three attachment slots the result fills.
     */
    private void openFileChooser(int code) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        Intent chooseFile = Intent.createChooser(intent, getString(R.string.chooseFileExplorer));
        startActivityForResult(chooseFile, code);
    }

    /**
     * Resolves the content URI to a local path with FileUtil.getPath. When that gives null, the
     * user gets a toast and an empty string comes back, which uploadFile then ignores.
     */
    private String getFilePathFromIntent(Intent intent) {
        Uri uri = intent.getData();
        String filePath = FileUtil.getPath(getActivity(), uri);

        File file = null;
        if (filePath != null) {
            file = new File(filePath);
        }

        if (file == null) {
            Toast.makeText(getActivity(), R.string.fileNotFound, Toast.LENGTH_SHORT).show();
            filePath = "";
        } else {
            filePath = file.getAbsolutePath();
        }
        return filePath;
    }

    private void showDownloadDialog(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            DialogFragment dialog = ExtraDownLoadDialogFragment.newInstance("", filePath);
            dialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Uploads the file with sessionId and a handler that remembers which slot and view to update.
     * An empty path does nothing.
     */
    private void uploadFile(String filePath, int requestCode, TextView view) {
        if (!TextUtils.isEmpty(filePath)) {
            FileNetWorkUtil fl = new FileNetWorkUtil(getActivity());
            fl.upload(filePath, "/Util/FileDownUploadController/fileUpload.ht", "r_customer_contact_sub ", sessionId, new myUpLoadHandler(requestCode, view), false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only results with RESULT_OK are handled; each branch matches the request code that the
        // dialog or chooser was started with.
        if (resultCode == Activity.RESULT_OK) {
            // The picked entry's id is kept for submit and its name is shown in the view for the
            // pending type.
            if (requestCode == REQUEST_CODE_CUSTOMER_STATUS && intent != null) {
                CustomerDialog dialog = (CustomerDialog) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                switch (pendingDialogType) {
                    case 2:
                        customerStatus = dialog.getId();
                        customerStatusView.setText(dialog.getName());
                        break;
                    case 3:
                        contactMode = dialog.getId();
                        contactModeView.setText(dialog.getName());
                        break;
                }
            }
            if (requestCode == 1) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            if (requestCode == REQUEST_CODE_CONTACT_TIME) {
                // The date dialog returns a Date, which is shown as yyyy-MM-dd and later sent as
                // that text.
                Date date = (Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String dateString = MyDateUtil.formatDate(date, "yyyy-MM-dd");
                contactTimeView.setText(dateString);
            }
            if (requestCode == REQUEST_CODE_TO_CUSTOMER_PATH) {
                String filePath = getFilePathFromIntent(intent);
                uploadFile(filePath, REQUEST_CODE_TO_CUSTOMER_PATH, toCustomerPathView);
            }
            if (requestCode == REQUEST_CODE_FROM_CUSTOMER_PATH) {
                String filePath = getFilePathFromIntent(intent);
                uploadFile(filePath, REQUEST_CODE_FROM_CUSTOMER_PATH, fromCustomerPathView);
            }
            if (requestCode == REQUEST_CODE_APP_FILE_SAVE_PATH) {
                String filePath = getFilePathFromIntent(intent);
                uploadFile(filePath, REQUEST_CODE_APP_FILE_SAVE_PATH, appFileSavePathView);
            }
            // Picking another customer replaces customerId, so the next need list is for that
            // customer. A need that was already chosen is cleared when the customer changes.
            if (requestCode == REQUEST_CODE_CUSTOMER_NAME) {
                String customerName;
                CustomerMainOriginal.rCustomerMain item = (CustomerMainOriginal.rCustomerMain) intent.getSerializableExtra("com.velvenor.managesystem.ui.CustomerNameListDialogFragment.extra_value");
                customerName = item.getCustomerName();
                if (!TextUtils.equals(customerId, item.getId())) {
                    customerNeedId = "";
                    customerNeedView.setText("");
                }
                customerId = item.getId();
                customerNameView.setText(customerName);
                customerAddressView.setText(item.getDistrictDesc());
            }
            // Picking a need fills the form with that need's latest values for the user to edit.
            // The status and mode ids are copied too, so submit sends codes that match the shown
            // names.
            if (requestCode == REQUEST_CODE_CUSTOMER_NEED) {
                String customerName;
                CustomerNeed customerNeed = (CustomerNeed) intent.getSerializableExtra("com.velvenor.managesystem.ui.CustomerNeedListDialogFragment.extra_value");
                customerName = customerNeed.getNeedProductDesc();
                customerNeedId = customerNeed.getId();
                customerNeedView.setText(customerName);
                salesNameView.setText(customerNeed.getSalesName());
                customerStatusView.setText(customerNeed.getCustomerStatusText());
                fundEstimateInput.setText(customerNeed.getFundEstimate());
                customerNamesPhoneInput.setText(customerNeed.getNearCustomerName());
                customerPhoneInput.setText(customerNeed.getNearCustomerPhone());
                contactModeView.setText(customerNeed.getCustomerInfoFromText());
                contactTimeView.setText(customerNeed.getNearContactDate());

                contactMode = customerNeed.getCustomerInfoFrom();
                customerStatus = customerNeed.getCustomerStatus();
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Stops early with a toast when there is no network. Otherwise it requires
     * customerNamesPhoneInput, contactTimeView, commDescInput and customerNeedView to be non-blank
     * before saving.
     */
    private void checkAndSave() {
        if (!MyUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }

        boolean valid = !isTextEmpty(customerNamesPhoneInput) && !isTextEmpty(contactTimeView) && !isTextEmpty(commDescInput) && !isTextEmpty(customerNeedView);

        if (valid) {
            submitVisit();
        } else {
            Toast.makeText(getActivity(), R.string.incomplete_message, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Text is trimmed first, so whitespace-only input counts as empty.
     */
    private boolean isTextEmpty(TextView textView) {
        return (textView.getText().toString().trim().isEmpty());
    }

    private void submitVisit() {
        // The progress dialog stays up until either the response or the error callback dismisses
        // it.
        MyUtils.showProgressDialog(getActivity());

        String url = ApiConst.getAbsoluteUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerContactSub/save_andriod.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", sessionId);
        params.put("customerNeedId", customerNeedId);
        params.put("customerStatus", customerStatus);
        params.put("fundEstimate", fundEstimateInput.getText().toString());
        params.put("customerNamesPhone", customerNamesPhoneInput.getText().toString());
        params.put("customerPhone", customerPhoneInput.getText().toString());
        params.put("contactMode", contactMode);
        params.put("contactTime", contactTimeView.getText().toString());
        params.put("commDesc", commDescInput.getText().toString().trim());
        // A document name is derived from each stored server path. When FileUtil.getFileName
        // returns null, an empty string is sent instead.
        params.put("toCustomerDocname", FileUtil.getFileName(toCustomerPath) == null ? "" : FileUtil.getFileName(toCustomerPath));
        params.put("toCustomerPath", toCustomerPath);
        params.put("fromCustomerDocname", FileUtil.getFileName(fromCustomerPath) == null ? "" : FileUtil.getFileName(fromCustomerPath));
        params.put("fromCustomerPath", fromCustomerPath);
        params.put("otherDesc", otherDescInput.getText().toString());
        params.put("appFileNames", FileUtil.getFileName(appFileSavePath) == null ? "" : FileUtil.getFileName(appFileSavePath));
        params.put("appFileSavePaths", appFileSavePath);


        activity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    MyUtils.dismissProgressDialog();
                    LogUtil.info("CustomerContactFragment", "response=" + response);
                    Gson gson = new Gson();
                    SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                    // A reply that parses to nothing or has no result is reported as a failure.
                    if (message == null || message.getResult() == null) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String result = message.getResult();
                    // "0" shows a failure toast and leaves the form open. "1" reports RESULT_OK to
                    // the caller and closes. Any other value shows nothing.
                    if (result.equals("0")) {
                        ToastUtil.show(R.string.failure_operation);

                    } else if (result.equals("1")) {

                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } catch (JsonSyntaxException e) {
                    LogUtil.error("CustomerContactFragment", "error=" + e, e);
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });

    }

    /**
     * Per-upload callback that holds which attachment slot, one of the three path request codes,
     * and which text view to update when the server accepts the file.
     */
    private class myUpLoadHandler extends AsyncHttpResponseHandler {
        private int uploadType;
        private TextView targetView;

        public myUpLoadHandler(int flag, TextView v) {
            uploadType = flag;
            targetView = v;
        }

        @Override
        public void onStart() {
            // The progress dialog opened here is dismissed in both onFailure and onSuccess.
            MyUtils.showProgressDialog(getActivity());
            super.onStart();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            MyUtils.dismissProgressDialog();
            ToastUtil.show(R.string.fileUploadFailure);

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            MyUtils.dismissProgressDialog();
            LogUtil.info("responseBody==" + new String(responseBody));

            try {
                Gson gson = new Gson();
                SuccessMessage message = gson.fromJson(new String(responseBody), SuccessMessage.class);
                // A null parse shows a wrong-data toast, and a result other than "1" shows the
                // server's message text.
                if (message == null) {
                    MyUtils.dismissProgressDialog();
                    ToastUtil.show(R.string.wrong_data);
                }
                if (message != null && message.getResult() != null && message.getResult().equals("1")) {
                    ToastUtil.show(R.string.fileUploadSuccess);
                    // On result "1" the message field carries the stored server path. The view
                    // shows only its file name, while the slot's field keeps the full path for
                    // download and submit.
                    String filePath = message.getMessage();
                    targetView.setText(FileUtil.getFileName(filePath));
                    switch (uploadType) {
                        case REQUEST_CODE_TO_CUSTOMER_PATH:
                            toCustomerPath = filePath;
                            break;
                        case REQUEST_CODE_FROM_CUSTOMER_PATH:
                            fromCustomerPath = filePath;
                            break;
                        case REQUEST_CODE_APP_FILE_SAVE_PATH:
                            appFileSavePath = filePath;
                            break;
                    }
                } else if (message != null) {
                    MyUtils.dismissProgressDialog();
                    ToastUtil.show(message.getMessage());
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ToastUtil.show(R.string.fileUploadFailure);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                ToastUtil.show(R.string.fileUploadFailure);
            }
        }
    }

    /**
     * Creates the form with the customer stored in its arguments under the key that onCreate
     * reads. Passing null lets the user choose the customer in the form.
     */
    public static CustomerVisitFragment newInstance(CustomerMainOriginal.rCustomerMain arg) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.CustomerVisitFragment.EXTRA_VALUE", arg);

        CustomerVisitFragment fragment = new CustomerVisitFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
