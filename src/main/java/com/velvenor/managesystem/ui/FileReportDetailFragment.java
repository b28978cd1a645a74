/*
 * Shows one file report for viewing or editing, or a blank one for creating, and saves or deletes
 * it on the server. onCreate reads the arguments and fixes the record id and stored file path. A
 * picked file goes through getPathFromIntent into uploadFile, whose handler replaces filePath with
 * the server's path and shows its file name. Saving posts the main id, id, filePath and remark,
 * while deleting posts only the id. Both use one response handler, which on result "1" sets
 * RESULT_OK and finishes the host activity so the caller can reload.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.FileReport;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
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

public class FileReportDetailFragment extends BaseFragment {
    /**
     * Request code for the file picker, matched in onActivityResult.
     */
    private final int requestCode = 0;
    private String mainId;
    private FileReport report;
    private String id;
    /**
     * Server-side path of the attached file; it comes from the report, or is empty for a new one,
     * and is replaced after each successful upload.
     */
    private String filePath;

    @BindView(R.id.et_remark) MultiLinesViewNew etRemark;
    @BindView(R.id.tv_fileName) SingleLineViewNew tvFileName;
    @BindView(R.id.tv_regStaffName) SingleLineViewNew tvRegStaffName;
    @BindView(R.id.tv_regDate) SingleLineViewNew tvRegDate;
    public static final String EXTRA_CONTENT =
            "com.velvenor.managesystem.ui.FileReportDetailFragment.EXTRA_CONTENT";
    public static final String EXTRA_MAINID =
            "com.velvenor.managesystem.ui.FileReportDetailFragment.EXTRA_MAINID";

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.fileReport);
        // newInstance puts both keys, so they are read back here; a null report means a new
        // record.
        mainId = getArguments().getString(EXTRA_MAINID);
        report = (FileReport) getArguments().getSerializable(EXTRA_CONTENT);

        if (report != null) {
            id = report.getId();
            filePath = report.getFilePath();
        }

        // A new record gets a random UUID id at once, so an upload can reference this id before
        // the record itself is saved.
        if (report == null) {
            id = UUID.randomUUID().toString();
            filePath = "";
        }

    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_report, container, false);
        ButterKnife.bind(this, view);
        // The logo icon of the file-name row serves as the attach button, and the content text is
        // tinted with the primary color.
        tvFileName.getIvLogo().setImageResource(R.drawable.add_address);
        tvFileName.getTvContent().setTextColor(getResources().getColor(R.color.primary));

        bindContentListeners();
        return view;
    }

    private void bindContentListeners() {
        // New records show the current user's name and today's date as registrant details;
        // existing ones show the stored values and remark.
        if (report == null) {
            tvRegStaffName.setTextContent(mCurrentUser.getRealName());
            tvRegDate.setTextContent(MyDateUtil.formatDate(new Date()));
        }
        if (report != null) {
            etRemark.setTextContent(report.getRemark());
            tvFileName.setTextContent(report.getFileName());
            tvRegStaffName.setTextContent(report.getRegStaffName());
            tvRegDate.setTextContent(report.getRegDate());
        }
        tvFileName.setOnClickContentListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Only an existing report opens the download dialog, and it uses the path the
                // report was loaded with rather than the filePath field.
                if (report != null) {
                    showDownloadDialog(report.getFilePath());
                }
            }
        });

        tvFileName.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Tapping the icon opens the system picker with request code 0.
                chooseFile(requestCode);
            }
        });
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_item_save:
                // Saving needs a file name on screen, which is set either from the loaded report
                // or after a successful upload.
                if (TextUtils.isEmpty(tvFileName.getTextContent())) {
                    ToastUtil.show(R.string.chooseExtraFile);
                } else {
                    saveReport();
                }
                break;
            case R.id.menu_item_delete:
                deleteReport();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void deleteReport() {
        String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/rComplainFaultFile/delForAndriod.ht");
        HashMap<String, String> parameters = new HashMap<>();
        // Deletion sends only the record id; for a new record this is the random UUID from
        // onCreate.
        parameters.put("id", id);
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, parameters, createResponseHandler());
    }

    private void saveReport() {
        String url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/rComplainFaultFile/saveForAndriod.ht");
        HashMap<String, String> parameters = new HashMap<>();
        // The main id ties the report to its parent record; filePath is the server path from the
        // last upload or from the loaded report.
        parameters.put("mainid", mainId);
        parameters.put("id", id);
        parameters.put("filePath", filePath);
        parameters.put("remark", etRemark.getTextContent());
        // The progress dialog opened here is closed by both callbacks of the shared response
        // handler.
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, parameters, createResponseHandler());
    }

    private VolleyResponse createResponseHandler() {
        return new VolleyResponse() {
            @Override public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                try {
                    SuccessMessage success = new Gson().fromJson(response, SuccessMessage.class);
                    // The server signals success with result "1", and RESULT_OK then reaches the
                    // caller's onActivityResult, where the list screen reloads its reports. Any
                    // other result, or an exception such as a missing result caught below, shows
                    // the failure toast and keeps the screen open.
                    if (success.getResult().equals("1")) {
                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtil.show(R.string.failure_operation);
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.failure_operation);
                }
            }
        };
    }

    private void showDownloadDialog(String filePath) {
        // An empty path means no file is attached, so no dialog is shown.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ExtraDownLoadDialogFragment dialogFragment = ExtraDownLoadDialogFragment.newInstance
                ("", filePath);
        dialogFragment.show(fragmentManager, "");
    }

    private void chooseFile(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is accepted, and CATEGORY_OPENABLE limits the picker to content that can
        // be opened as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        String title = getString(R.string.chooseFileExplorer);
        Intent chooser = Intent.createChooser(intent, title);
        startActivityForResult(chooser, requestCode);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns without uploading anything.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == this.requestCode) {
            String fileSrc = getPathFromIntent(data);
            uploadFile(fileSrc);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadFile(String fileSrc) {
        if (TextUtils.isEmpty(fileSrc)) {
            return;
        }
        FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
        // The upload is keyed by a table name and this record's id, so the stored file is linked
        // to this report even before the report is saved.
        fileNetWorkUtil.upload(fileSrc, "/Util/FileDownUploadController/fileUpload.ht",
                "customer.r_complain_fault_file", id,
                new myUpLoadHandler(), false);
    }

    /**
     * Receives the upload callbacks: it shows progress on start and, on success, reads a
     * SuccessMessage whose message field carries the stored path.
     */
    private class myUpLoadHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            MyUtils.showProgressDialog(getActivity());
            super.onStart();
        }

        @Override public void onFailure(int statusCode, Header[] headers, byte[]
                responseBody, Throwable error) {
            MyUtils.dismissProgressDialog();
            ToastUtil.show(R.string.fileUploadFailure);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            MyUtils.dismissProgressDialog();
            // The body is decoded with the platform default charset, both for logging and for
            // parsing.
            LogUtil.info("responseBody==" + new String(responseBody));
            try {
                SuccessMessage message = new Gson().fromJson(new String(responseBody), SuccessMessage
                        .class);
                // A JSON null body gives a null message, which matches neither branch below, so
                // only the wrong-data toast appears.
                if (message == null) {
                    MyUtils.dismissProgressDialog();
                    ToastUtil.show(R.string.wrong_data);
                }
                // On result "1", the message holds the stored path. That path becomes filePath for
                // the next save and is cut down to a file name for display. Any other result shows
                // the server's message text as the toast.
                if (message != null && message.getResult() != null && message
                        .getResult().equals("1") ) {
                    ToastUtil.show(R.string.fileUploadSuccess);
                    String fileSource = message.getMessage();
                    filePath = fileSource;
                    tvFileName.setTextContent(FileUtil.getFileName(fileSource));
                } else if (message != null) {
                    MyUtils.dismissProgressDialog();
                    ToastUtil.show(message.getMessage());
                }
            } catch (JsonSyntaxException | Resources.NotFoundException e) {
                e.printStackTrace();
                ToastUtil.show(R.string.fileUploadFailure);
            }
        }

    }

    /**
     * Resolves the picked Uri to a local absolute path through FileUtil.getPath. When that gives
     * null, a not-found toast appears and "" is returned, which uploadFile treats as nothing to
     * upload.
     */
    private String getPathFromIntent(Intent data) {
        Uri fileUri = data.getData();
        String filePath = FileUtil.getPath(getActivity(), fileUri);
        File file = null;
        if (filePath != null) {
            file = new File(filePath);
        }
        if (file == null) {
            ToastUtil.show(R.string.fileNotFound);
            return "";
        } else {
            return file.getAbsolutePath();
        }
    }


    /**
     * Stores the report as an argument, which may be null for a new record, together with the main
     * id; onCreate reads both back.
     */
    public static FileReportDetailFragment newInstance(FileReport content, String
            mainId) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CONTENT, content);
        args.putString(EXTRA_MAINID, mainId);

        FileReportDetailFragment fragment = new FileReportDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
