/*
 * Shows one progress-log entry for a customer need and lets the user add, edit or delete it
 * through a remote HTTP API. onCreate reads the entry, the need and a mode integer from the
 * arguments, and the form is filled when the view is built. User edits then arrive through
 * pickers, file choosers and a person search, and all of them return through onActivityResult,
 * told apart by request code. Chosen files are uploaded at once and the server-returned path is
 * kept in fields that saveContact later posts along with the form text. Delete and save both post
 * through the hosting activity's volleyPost and finish the activity with RESULT_OK on success.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerContact;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerNeed;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * Screen for one contact entry. The mode read from EXTRA_TYPE reuses the values of
 * REQUEST_CODE_ADD (2) and REQUEST_CODE_ALTER_CONTACT (1) to decide which fields are editable,
 * which menu is inflated and whether the file rows upload or download.
 */
public class CustomerContactFragment extends BaseFragment {
    /**
     * Request codes route each result in onActivityResult. Every value must stay distinct, because
     * the dialog, time, file, edit and person-search results are told apart only by this number.
     */
    public static final int REQUEST_CODE_DIALOG = 0;
    public static final int REQUEST_CODE_ALTER_CONTACT = 1;
    public static final int REQUEST_CODE_ADD = 2;
    public static final int REQUEST_CODE_TIME_CONTACT = 7;
    public static final int REQUEST_CODE_FROM_CUSTOMER = 9;
    public static final int REQUEST_CODE_TO_CUSTOMER = 8;
    public static final int REQUEST_CODE_APP_FILE_SAVE = 10;
    /**
     * Alias for Activity.RESULT_OK. It filters incoming results and is also the result this
     * fragment hands back to its host.
     */
    public static final int RESULT_CODE_OK = Activity.RESULT_OK;
    /**
     * The same keys are used for the fragment bundle and for the intent that opens the edit
     * screen, so changing a key affects both sides.
     */
    public static final String EXTRA_CONSTOMER_CONTACT = "com.velvenor.managesystem.ui.EXTRA_CONSTOMER_CONTACT";
    public static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.EXTRA_TYPE";
    public static final String EXTRA_CUSTOMER_NEED = "com.velvenor.managesystem.ui.CustomerContactFragment.EXTRA_CUSTOMER_NEED";
    public static final String EXTRA_NEED_ID = "com.velvenor.managesystem.ui.EXTRA_NEED_ID";
    /**
     * Request code for the multi-person search; its result fills the joined staff names and codes.
     */
    public static final int REQUSET_CODE_JOIN_PERSON = 11;


    /**
     * Implemented by the host activity. onAttach casts the activity to this type, so an activity
     * that does not implement it causes a ClassCastException on attach.
     */
    public interface CallBack {
        /**
         * Called after a successful save with the upgrade box ticked, with the need's property
         * code already set to "formal".
         */
        void onCustomerNeedChanged(CustomerNeed customerNeed);
    }

    // 2: add, 1: alter, anything else: view only
    private int type;
    /**
     * Records which selection dialog is open: 2 for status, 3 for contact mode. Both dialogs
     * report back under the same REQUEST_CODE_DIALOG, so only this field tells onActivityResult
     * which row to update.
     */
    private int pendingDialogType;
    /**
     * contactMode and customerStatus hold the ids sent to the server, while the matching views
     * show only the display names.
     */
    private String contactMode;
    private String customerStatus;
    private CustomerContact customerContact;
    /**
     * In add mode onCreate replaces this with a new random UUID. The same id is sent with each
     * file upload and with the save, so uploaded files are tagged with the entry's id before the
     * entry is saved.
     */
    private String customerContactId = "";
    String customerNeedId;
    /**
     * Server paths returned by uploads, or the stored paths of an existing entry. An empty string
     * means no file, and saveContact derives the document names from these values.
     */
    protected String toCustomerPath, fromCustomerPath, appFileSavePaths;
    private CustomerNeed customerNeed;
    private SingleLineViewNew customerNameView, customerAddressView, salesNameView, customerNeedView,
            customerStatusView, fundEstimateView, customerNamesPhoneView, customerPhoneView,
            contactModeView, contactTimeView, toCustomerPathView, fromCustomerPathView,
            otherDescView, appFileSavePathsView, salesMenView;
    private CheckBox upFormalCheckBox;
    private MultiLinesViewNew commDescView;
    private CallBack callBack;
    /**
     * Codes of the joined staff, sent on save. They come from the entry, from the need in add
     * mode, or from the person search result.
     */
    private String joinStaffCodes;

    /**
     * Upload callback bound to one request code and one text view, so a single class serves all
     * three file rows. On success it shows the file name and stores the returned path in the field
     * that matches the request code.
     */
    private class myUpLoadHandler extends AsyncHttpResponseHandler {
        private TextView resultView;
        private int requestCode;

        public myUpLoadHandler(int requestCode, TextView resultView) {
            this.requestCode = requestCode;
            this.resultView = resultView;
        }

        @Override
        public void onStart() {
            // The progress dialog is shown as the upload starts and dismissed in both the failure
            // and success callbacks.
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
            String result = null;
            // The body is decoded with the platform default charset, both here and again for
            // parsing.
            LogUtil.debug("responseBody==" + new String(responseBody));
            try {
                SuccessMessage successMessage = new Gson().fromJson(new String(responseBody),
                        SuccessMessage.class);
                // Gson yields null for an empty body. A null result shows the wrong-data toast
                // here and then still reaches the else branch below with an empty message.
                if (successMessage == null) {
                    MyUtils.dismissProgressDialog();
                    ToastUtil.show(R.string.wrong_data);
                }
                // Only a result of exactly "1" counts as success. The message field then carries
                // the server path of the stored file, which becomes the saved path, while the view
                // shows only FileUtil.getFileName of it.
                if (successMessage != null && successMessage.getResult() != null && successMessage.getResult().equals("1")) {

                    ToastUtil.show(R.string.fileUploadSuccess);
                    result = successMessage.getMessage();
                    resultView.setText(FileUtil.getFileName(result));
                    // Request codes other than the three file codes leave every path field
                    // unchanged.
                    switch (requestCode) {
                        case REQUEST_CODE_TO_CUSTOMER:
                            toCustomerPath = result;
                            break;
                        case REQUEST_CODE_FROM_CUSTOMER:
                            fromCustomerPath = result;
                            break;
                        case REQUEST_CODE_APP_FILE_SAVE:
                            appFileSavePaths = result;
                            break;
                    }
                } else {
                    MyUtils.dismissProgressDialog();
                    ToastUtil.showText(successMessage == null ? "" : successMessage.getMessage());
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
     * type goes in as a boxed Integer, which getInt reads back in onCreate. customerNeed must be
     * non-null in add mode and customerContact non-null outside it, because onCreate and
     * fillDetails dereference them in those modes.
     */
    public static Fragment newInstance(CustomerContact customerContact, int type, String customerNeedId, CustomerNeed customerNeed) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CONSTOMER_CONTACT, customerContact);
        args.putSerializable(EXTRA_TYPE, type);
        args.putSerializable(EXTRA_NEED_ID, customerNeedId);
        args.putSerializable(EXTRA_CUSTOMER_NEED, customerNeed);
        Fragment fragment = new CustomerContactFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to implement CallBack. onDetach clears the reference again.
        callBack = (CallBack) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callBack = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are looked up and filled right after inflation, which relies on onCreate having
        // already copied the arguments into the fields.
        View view = inflater.inflate(R.layout.fragment_customer_contact, container, false);
        initViews(view);
        return view;
    }

    /**
     * Binds every row, then fills and wires it. In mode 0 the user-editable rows are switched off
     * afterwards, while the click listeners set before stay attached.
     */
    private void initViews(View view) {
        customerNameView = (SingleLineViewNew) view.findViewById(R.id.tv_customerName);
        customerAddressView = (SingleLineViewNew) view.findViewById(R.id.te_customerAddress);
        salesNameView = (SingleLineViewNew) view.findViewById(R.id.tv_salesName);
        customerNeedView = (SingleLineViewNew) view.findViewById(R.id.tv_customerNeed);
        customerStatusView = (SingleLineViewNew) view.findViewById(R.id.tv_customerStatusText);
        fundEstimateView = (SingleLineViewNew) view.findViewById(R.id.et_fundEstimate);
        customerNamesPhoneView = (SingleLineViewNew) view.findViewById(R.id.et_customerNamesPhone);
        customerPhoneView = (SingleLineViewNew) view.findViewById(R.id.et_customerPhone);
        contactModeView = (SingleLineViewNew) view.findViewById(R.id.tv_contactModeText);
        contactTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_contactTime);
        commDescView = (MultiLinesViewNew) view.findViewById(R.id.et_commDesc);
        toCustomerPathView = (SingleLineViewNew) view.findViewById(R.id.tv_toCustomerPath);
        fromCustomerPathView = (SingleLineViewNew) view.findViewById(R.id.tv_fromCustomerPath);
        otherDescView = (SingleLineViewNew) view.findViewById(R.id.et_otherDesc);
        appFileSavePathsView = (SingleLineViewNew) view.findViewById(R.id.tv_appFileSavePaths);
        salesMenView = (SingleLineViewNew) view.findViewById(R.id.slv_salesMen);
        upFormalCheckBox = (CheckBox) view.findViewById(R.id.cb_upFormal);
        fillDetails();
        setClickListeners();
        // Mode 0 locks the editable rows. The customer name, address, sales and need header rows
        // are not touched here.
        if (type == 0) {
            salesMenView.setInputEnabled(false);
            customerStatusView.setInputEnabled(false);
            fundEstimateView.setInputEnabled(false);
            customerNamesPhoneView.setInputEnabled(false);
            customerPhoneView.setInputEnabled(false);
            contactModeView.setInputEnabled(false);
            contactTimeView.setInputEnabled(false);
            commDescView.setInputEnabled(false);
            otherDescView.setInputEnabled(false);
            salesMenView.setInputEnabled(false);
        }
    }

    /**
     * Status and contact mode open a selection dialog, the time row opens a date picker, and the
     * person row opens a search activity. Each file row uploads in add or edit mode and offers a
     * download of the stored path in other modes.
     */
    private void setClickListeners() {
        customerStatusView.getTvContent().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pendingDialogType = 2;
                // The status dialog is opened with the extra "all" argument and the mode dialog
                // without it; both return under REQUEST_CODE_DIALOG.
                showDialog(CustomerDialogFragment.newInstance(pendingDialogType, "all")
                        , REQUEST_CODE_DIALOG);
            }
        });
        contactModeView.getTvContent().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pendingDialogType = 3;
                showDialog(CustomerDialogFragment.newInstance(pendingDialogType), REQUEST_CODE_DIALOG);
            }
        });
        contactTimeView.getTvContent().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(new BaseYMDTimeDialogFragment(), REQUEST_CODE_TIME_CONTACT);
            }
        });
        toCustomerPathView.getTvContent().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Outside add and edit modes a tap downloads the stored file; with no entry, or
                // with an empty path, nothing happens.
                if (type != REQUEST_CODE_ADD && type != REQUEST_CODE_ALTER_CONTACT) {
                    if (customerContact != null) {
                        showDownloadDialog(customerContact.getToCustomerPath());
                    }
                    return;
                }
                chooseFile(REQUEST_CODE_TO_CUSTOMER);
            }
        });
        fromCustomerPathView.getTvContent().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (type != REQUEST_CODE_ADD && type != REQUEST_CODE_ALTER_CONTACT) {
                    if (customerContact != null) {
                        showDownloadDialog(customerContact.getFromCustomerPath());
                    }
                    return;
                }
                chooseFile(REQUEST_CODE_FROM_CUSTOMER);
            }
        });
        appFileSavePathsView.getTvContent().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (type != REQUEST_CODE_ADD && type != REQUEST_CODE_ALTER_CONTACT) {
                    if (customerContact != null) {
                        showDownloadDialog(customerContact.getAppFileSavePaths());
                    }
                    return;
                }
                chooseFile(REQUEST_CODE_APP_FILE_SAVE);
            }
        });
        salesMenView.getTvContent().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The search opens in its common form with an empty job filter. The chosen names
                // and codes come back under REQUSET_CODE_JOIN_PERSON.
                Intent intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", "");
                startActivityForResult(intent, REQUSET_CODE_JOIN_PERSON);
            }
        });
    }


    /**
     * In add mode the form is seeded from the need: staff names, status, fund estimate,
     * near-customer name and phone, contact source and date. The description, other-text and file
     * rows are left empty. In every other mode each row comes from the existing entry.
     */
    private void fillDetails() {
        fillCustomerNeed(customerNeed);
        if (REQUEST_CODE_ADD == type) {
            salesMenView.getTvContent().setText(customerNeed.getJoinStaffNames());
            customerStatusView.getTvContent().setText(customerNeed.getCustomerStatusText());
            fundEstimateView.getTvContent().setText(customerNeed.getFundEstimate());
            customerNamesPhoneView.getTvContent().setText(customerNeed.getNearCustomerName());
            customerPhoneView.getTvContent().setText(customerNeed.getNearCustomerPhone());
            contactModeView.getTvContent().setText(customerNeed.getCustomerInfoFromText());
            contactTimeView.getTvContent().setText(customerNeed.getNearContactDate());
        } else {
            salesMenView.getTvContent().setText(customerContact.getJoinStaffNames());
            customerNamesPhoneView.getTvContent().setText(customerContact.getCustomerNamesPhone());
            customerPhoneView.getTvContent().setText(customerContact.getCustomerPhone());
            customerStatusView.getTvContent().setText(customerContact.getCustomerStatusText());
            contactModeView.getTvContent().setText(customerContact.getContactModeText());
            fundEstimateView.getTvContent().setText(customerContact.getFundEstimate());
            contactTimeView.getTvContent().setText(customerContact.getContactTime());
            commDescView.getTvContent().setText(customerContact.getCommDesc());
            toCustomerPathView.getTvContent().setText(customerContact.getToCustomerDocname());
            fromCustomerPathView.getTvContent().setText(customerContact.getFromCustomerDocname());
            otherDescView.getTvContent().setText(customerContact.getOtherDesc());
            appFileSavePathsView.getTvContent().setText(customerContact.getAppFileNames());
        }
    }


    /**
     * Fills the header rows describing the need; a null need leaves them as laid out. In add and
     * edit modes the upgrade checkbox is shown only when the property code equals "disposition"
     * and is hidden otherwise. In other modes its visibility is not changed.
     */
    protected void fillCustomerNeed(CustomerNeed customerNeed) {
        if (customerNeed != null) {
            customerNameView.getTvContent().setText(customerNeed.getCustomerName());
            customerAddressView.getTvContent().setText(customerNeed.getBelongDistrict());
            salesNameView.getTvContent().setText(customerNeed.getSalesName());
            customerNeedView.getTvContent().setText(customerNeed.getNeedProductDesc());
            if (type == REQUEST_CODE_ADD || type == REQUEST_CODE_ALTER_CONTACT) {
                upFormalCheckBox.setVisibility((customerNeed.getCustomerPropertyCode() != null && MyStringUtil.isEqual("disposition", customerNeed.getCustomerPropertyCode())) ? View.VISIBLE : View.GONE);
                //潜在客户状态 才有是否升正式的显示
            }
        }
    }

    /**
     * Copies the ids, codes and paths out of the entry, turning null into "". It then applies the
     * mode: add mode overwrites them with a fresh UUID, the need id argument, the need's own
     * status, source and staff codes, and empty file paths.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These reads must happen here, before onCreateView, because initViews and fillDetails
        // read the fields set below.
        customerContact = (CustomerContact) getArguments().getSerializable(EXTRA_CONSTOMER_CONTACT);
        customerNeed = (CustomerNeed) getArguments().getSerializable(EXTRA_CUSTOMER_NEED);
        if (customerContact != null) {
            customerContactId = customerContact.getId();
            customerNeedId = customerContact.getCustomerNeedId() == null ? "" : customerContact.getCustomerNeedId();
            contactMode = customerContact.getContactMode() == null ? "" : customerContact.getContactMode();
            customerStatus = customerContact.getCustomerStatus() == null ? "" : customerContact.getCustomerStatus();
            appFileSavePaths = customerContact.getAppFileSavePaths() == null ? "" : customerContact.getAppFileSavePaths();
            toCustomerPath = customerContact.getToCustomerPath() == null ? "" : customerContact.getToCustomerPath();
            fromCustomerPath = customerContact.getFromCustomerPath() == null ? "" : customerContact.getFromCustomerPath();
            joinStaffCodes = customerContact.getJoinStaffCodes();
        }
        type = getArguments().getInt(EXTRA_TYPE);
        // getInt returns 0 when the argument is missing, which falls through to the last title
        // branch.
        if (type == REQUEST_CODE_ADD) {
            customerContactId = UUID.randomUUID().toString();
            customerNeedId = getArguments().getString(EXTRA_NEED_ID);
            contactMode = customerNeed.getCustomerInfoFrom();
            customerStatus = customerNeed.getCustomerStatus();
            joinStaffCodes = customerNeed.getJoinStaffCodes();
            appFileSavePaths = "";
            toCustomerPath = "";
            fromCustomerPath = "";
            setTitleCustom("\u6dfb\u52a0\u63a8\u8fdb\u65e5\u5fd7");
        } else if (type == REQUEST_CODE_ALTER_CONTACT) {
            setTitleCustom("\u4fee\u6539\u63a8\u8fdb\u65e5\u5fd7");
        } else {
            setTitleCustom("\u63a8\u8fdb\u65e5\u5fd7");
        }
    }

    /**
     * View mode shows edit and delete items. Add and edit modes show a single confirm item that
     * triggers validateAndSave.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (type != REQUEST_CODE_ADD && type != REQUEST_CODE_ALTER_CONTACT) {
            inflater.inflate(R.menu.menu_alter_delete, menu);
        } else {
            inflater.inflate(R.menu.menu_confirm_no_icon_save, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Only the edit branch reads this user.
        CurrentUser current = CurrentUser.newInstance(getActivity());
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_delete:
                confirmDelete();
                break;
            case R.id.menu_item_alter:
                // Only a user whose job number equals the entry's registering staff id may edit;
                // anyone else gets a toast and nothing opens.
                if (!current.getJobNumber().equals(customerContact.getRegStaffId())) {
                    Toast.makeText(getActivity(), R.string.not_founder, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Editing happens in a new activity started in alter mode. When it returns
                // RESULT_OK, onActivityResult finishes this screen with RESULT_OK as well.
                Intent alterContact = new Intent(getActivity(), CustomerContactActivity.class);
                alterContact.putExtra(EXTRA_CONSTOMER_CONTACT, customerContact);
                alterContact.putExtra(EXTRA_TYPE, REQUEST_CODE_ALTER_CONTACT);
                alterContact.putExtra(EXTRA_CUSTOMER_NEED, customerNeed);
                startActivityForResult(alterContact, REQUEST_CODE_ALTER_CONTACT);
                break;
            case R.id.menu_item_confirm:
                validateAndSave();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    /**
     * Checks ownership, then network, then asks for confirmation; only the OK button sends the
     * delete request.
     */
    private void confirmDelete() {
        if (!mCurrentUser.getJobNumber().equals(customerContact.getRegStaffId())) {
            Toast.makeText(getActivity(), R.string.not_founder, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!MyUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(mActivity).setMessage(R.string.deleteConfirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteContact();
                    }
                }).show();
    }

    /**
     * Posts the entry id to the delete endpoint. A result of "1" finishes the activity with
     * RESULT_OK; any other result shows the server message or a default failure text.
     */
    private void deleteContact() {
        String url = ApiConst
                .getAbsoluteUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerContactSub/del.ht");
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("id", customerContactId);
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, requestParams, new VolleyResponse() {

            @Override
            public void onVolleyResponse(String jsonStr) throws JSONException {
                try {
                    MyUtils.dismissProgressDialog();
                    SuccessMessage message = new Gson().fromJson(jsonStr,
                            SuccessMessage.class);
                    if (message != null && "1".equals(message.getResult())) {
                        Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtil.showOrDefault(message == null ? "" : message.getMessage(), getString(R.string.failure_operation));
                    }
                } catch (JsonSyntaxException e) {
                    LogUtil.error("CustomerContactFragment", "error=" + e, e);
                    Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                // A network error only hides the progress dialog; no message is shown.
                MyUtils.dismissProgressDialog();
            }
        });
    }


    /**
     * Opens a chooser for any openable content of any MIME type. The result arrives under the
     * given request code and is uploaded in onActivityResult.
     */
    private void chooseFile(int requestCode) {
        Intent projectImage = new Intent(Intent.ACTION_GET_CONTENT);
        projectImage.setType("*/*");
        projectImage.addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooserIntent = Intent.createChooser(projectImage,
                getString(R.string.chooseFileExplorer));
        startActivityForResult(chooserIntent, requestCode);
    }


    /**
     * Resolves the picked content URI to a file path. When resolution fails, a toast is shown and
     * "" is returned, which uploadFile then ignores.
     */
    private String getPathFromIntent(Intent data) {
        String path = FileUtil.getPathFromUri(getActivity(), data.getData());
        File file = null;
        if (path != null) {
            file = new File(path);
        }
        // file is null exactly when the resolved path was null. A non-null path is only turned
        // into absolute form; the code does not check that the file exists.
        if (file == null) {
            Toast.makeText(getActivity(), R.string.fileNotFound, Toast.LENGTH_SHORT).show();
            path = "";
        } else {
            path = file.getAbsolutePath();
        }
        return path;
    }


    /**
     * Empty or null paths are ignored, so the file rows of an entry without a file do nothing on
     * tap.
     */
    private void showDownloadDialog(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ExtraDownLoadDialogFragment.newInstance("", path).show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Uploads the chosen file tagged with a table name and the entry id. The handler then writes
     * the returned path into the field that matches requestCode.
     */
    private void uploadFile(String filePath, int requestCode, TextView resultView) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        new FileNetWorkUtil(getActivity()).upload(filePath, "/Util/FileDownUploadController/fileUpload.ht"
                , "r_customer_contact_sub ", customerContactId
                , new myUpLoadHandler(requestCode, resultView)
                , false);
    }

    /**
     * Every result other than RESULT_OK is dropped here, so cancelled pickers leave the form
     * unchanged. The checks below are independent ifs, each matching one request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!(resultCode == RESULT_CODE_OK)) {
            return;
        }
        // Which field the chosen item fills depends on pendingDialogType, set when the dialog was
        // opened, not on the result itself.
        if (requestCode == REQUEST_CODE_DIALOG && data != null) {
            CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            switch (pendingDialogType) {
                case 2:
                    customerStatus = dialog.getId();
                    customerStatusView.getTvContent().setText(dialog.getName());
                    break;
                case 3:
                    contactMode = dialog.getId();
                    contactModeView.getTvContent().setText(dialog.getName());
                    break;
            }
        }
        // A successful edit in the child activity also closes this screen with RESULT_OK.
        if (requestCode == REQUEST_CODE_ALTER_CONTACT) {
            getActivity().setResult(RESULT_CODE_OK);
            getActivity().finish();
        }
        // The picked Date is formatted as year, month and day with the yyyy-MM-dd pattern. This is
        // the same text that saveContact later sends as contactTime.
        if (requestCode == REQUEST_CODE_TIME_CONTACT) {
            String contactTime = MyDateUtil.format(
                    (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date")
                    , "yyyy-MM-dd");
            contactTimeView.getTvContent().setText(contactTime);
        }
        if (requestCode == REQUEST_CODE_TO_CUSTOMER) {
            uploadFile(getPathFromIntent(data), REQUEST_CODE_TO_CUSTOMER, toCustomerPathView.getTvContent());
        }
        if (requestCode == REQUEST_CODE_FROM_CUSTOMER) {
            uploadFile(getPathFromIntent(data), REQUEST_CODE_FROM_CUSTOMER, fromCustomerPathView.getTvContent());
        }
        if (requestCode == REQUEST_CODE_APP_FILE_SAVE) {
            uploadFile(getPathFromIntent(data), REQUEST_CODE_APP_FILE_SAVE, appFileSavePathsView.getTvContent());
        }
        // The search returns display names and staff codes as separate strings. The names go to
        // the row, and the codes are kept for the save.
        if (requestCode == REQUSET_CODE_JOIN_PERSON) {
            String name = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
            String job = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
            salesMenView.getTvContent().setText(name);
            joinStaffCodes = job;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requires network first, then non-blank text in the contact name, contact time and
     * description rows. Text made only of whitespace counts as empty, since isTextEmpty trims
     * before checking.
     */
    private void validateAndSave() {
        if (!MyUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean hasEmpty = isTextEmpty(customerNamesPhoneView.getTvContent()) || isTextEmpty(contactTimeView.getTvContent())
                || isTextEmpty(commDescView.getTvContent());
        if (hasEmpty) {
            Toast.makeText(getActivity(), R.string.incomplete_message, Toast.LENGTH_SHORT).show();
            return;
        }
        saveContact();
    }

    private boolean isTextEmpty(TextView editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * Sends the whole form in one post. Ids and picked codes come from fields and display texts
     * straight from the views. Each document name is derived from its stored path, with a null
     * name replaced by "".
     */
    private void saveContact() {
        MyUtils.showProgressDialog(getActivity());
        String url = ApiConst
                .getAbsoluteUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerContactSub/save_andriod.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", customerContactId);
        params.put("customerNeedId", customerNeedId);
        params.put("customerStatus", customerStatus);
        params.put("customerStatusText", customerStatusView.getTvContent().getText().toString());
        params.put("fundEstimate", fundEstimateView.getTvContent().getText().toString());
        params.put("customerNamesPhone", customerNamesPhoneView.getTvContent().getText().toString());
        params.put("customerPhone", customerPhoneView.getTvContent().getText().toString());
        params.put("contactMode", contactMode);
        params.put("contactTime", contactTimeView.getTvContent().getText().toString());
        // Only the description is trimmed; the other texts are sent as typed.
        params.put("commDesc", commDescView.getTvContent().getText().toString().trim());
        params.put("toCustomerDocname", FileUtil.getFileName(toCustomerPath) == null ? "" : FileUtil.getFileName(toCustomerPath));
        params.put("toCustomerPath", toCustomerPath);
        params.put("fromCustomerDocname", FileUtil.getFileName(fromCustomerPath) == null ? "" : FileUtil.getFileName(fromCustomerPath));
        params.put("fromCustomerPath", fromCustomerPath);
        params.put("otherDesc", otherDescView.getTvContent().getText().toString());
        params.put("appFileNames", FileUtil.getFileName(appFileSavePaths) == null ? "" : FileUtil.getFileName(appFileSavePaths));
        params.put("appFileSavePaths", appFileSavePaths);
        params.put("joinStaffCodes", joinStaffCodes);
        params.put("joinStaffNames", salesMenView.getTextContent());
        // isUpdate is sent only when the box is ticked, and then always with the value "true"; an
        // unticked box adds no field.
        if (upFormalCheckBox.isChecked()) {
            params.put("isUpdate", String.valueOf(upFormalCheckBox.isChecked()));
        }
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {

            @Override
            public void onVolleyResponse(String jsonStr) throws JSONException {
                try {
                    MyUtils.dismissProgressDialog();
                    SuccessMessage successMessage = new Gson().fromJson(jsonStr,
                            SuccessMessage.class);
                    if (successMessage != null && successMessage.getResult() != null) {
                        String result = successMessage.getResult();
                        // Result "0" shows the server message or a default, and "1" is success.
                        // Any other non-null result shows nothing and leaves the screen open.
                        if (result.equals("0")) {
                            ToastUtil.showOrDefault(successMessage.getMessage(), getString(R.string.failure_operation));
                        } else if (result.equals("1")) {
                            ToastUtil.show(R.string.success_operation);
                            // Once the server accepts an upgrade, the local need is marked
                            // "formal" and passed to the host through CallBack before the activity
                            // closes.
                            if (upFormalCheckBox.isChecked()) {
                                customerNeed.setCustomerPropertyCode("formal");
                                callBack.onCustomerNeedChanged(customerNeed);
                            }
                            getActivity().setResult(RESULT_CODE_OK);
                            getActivity().finish();
                        }
                    } else {
                        ToastUtil.show(R.string.failure_operation);
                    }
                } catch (JsonSyntaxException e) {
                    LogUtil.error("CustomerContactFragment", "error=" + e, e);
                    ToastUtil.show(R.string.failure_operation);
                }

            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }
}
