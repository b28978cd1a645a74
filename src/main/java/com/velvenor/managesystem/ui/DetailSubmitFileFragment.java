/*
 * Shows one document-submission record and lets the user attach a local file, switch between
 * submitted and not submitted, and edit a remark before saving. Three fields hold the working
 * state: docPath is the local file picked in the upload dialog, serverPath is the remote path that
 * will be saved, and dataStatus follows the radio buttons. On confirm, a picked file is first
 * uploaded through FileNetWorkUtil, and the upload handler stores the returned server path and
 * then calls submitData. Otherwise submitData posts id, path, status and remark at once. Dialog
 * results come back through onActivityResult as request code 1 (file chosen or cleared) or 3
 * (publish confirmed).
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseSingleButtonDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SubmitFileOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * 文件上传详情Fragment类
 */
public class DetailSubmitFileFragment extends Fragment {
    private BaseVolleyActivity baseActivity;

    protected String docPath = "";
    protected String displayPath = "";
    private String dataPath = "";
    protected String serverPath = "";
    private String dataStatus = "";
    private TextView fileNameView;
    private TextView fileSubmitView;
    private ImageView uploadButton;
    protected RadioGroup radioGroup;
    protected RadioButton trueSubmitRadio;
    protected RadioButton falseSubmitRadio;
    private EditText remarkEdit;
    private SubmitFileOriginal.SubmitFileContent content;
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        //设置左上角返回到启动活动
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.submitFileDetail);
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        baseActivity = (BaseVolleyActivity) getActivity();
        //回去页面所需值
        content = (SubmitFileOriginal.SubmitFileContent) getArguments().getSerializable("com.velvenor.managesystem.ui.DetailSubmitFileFragment.EXTRA_CONTENT");
        dataPath = content.getDataPath();
        displayPath = dataPath;
        // serverPath falls back to "" when the record has no path, so submitData never puts null
        // into the "dataPath" parameter.
        if (content.getDataPath() == null) {
            serverPath = "";
        } else {
            serverPath = content.getDataPath();
        }
        dataStatus = content.getDataStatus();
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        // Checks the record's original status, not the dataStatus field, so an already published
        // record never offers the confirm item.
        if ("publish".equals(content.getDataStatus())) {
            //如果是发布的状态 则隐藏确定按钮
            menu.getItem(0).setEnabled(false).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when the activity declares a parent activity; otherwise the
                // home tap does nothing here.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_confirm:
                if ("new".equals(dataStatus)) {
                    // A non-empty docPath means a new local file was picked, so it is uploaded
                    // first and its server path is saved; otherwise the existing serverPath is
                    // resubmitted.
                    if (!TextUtils.isEmpty(docPath)) {
                        uploadFile();
                    } else {
                        submitData();
                    }
                } else if ("publish".equals(dataStatus)) {
                    DialogFragment dialog;
                    dialog = BaseConfirmDialogFragment.newInstance(R.string.cannotEdit, R.string.restart_title);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // Request code 3 routes the dialog's OK back to onActivityResult, which
                    // repeats the upload-or-submit choice.
                    dialog.setTargetFragment(DetailSubmitFileFragment.this, 3);
                    dialog.show(fm, "");
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submit_file, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        //通过id&key实例化控件
        fileNameView = (TextView) view.findViewById(R.id.tv_fileName);
        fileSubmitView = (TextView) view.findViewById(R.id.tv_fileSubmit);
        uploadButton = (ImageView) view.findViewById(R.id.ib_fileSubmit);
        remarkEdit = (EditText) view.findViewById(R.id.et_remark);
        fileNameView.setText(content.getProjectpropName());
        remarkEdit.setText(content.getRemark());
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_isSubmit);
        falseSubmitRadio = (RadioButton) view.findViewById(R.id.rb_false_submit);
        trueSubmitRadio = (RadioButton) view.findViewById(R.id.rb_true_submit);
        // These setChecked calls run before the change listener is attached below, so they do not
        // overwrite dataStatus. Statuses other than "new" and "publish" keep the layout's default
        // radio state.
        if ("new".equals(content.getDataStatus())) {
            trueSubmitRadio.setChecked(false);
            falseSubmitRadio.setChecked(true);
        }
        // A published record is read-only: the upload button is hidden and the radios and remark
        // are disabled.
        if ("publish".equals(content.getDataStatus())) {
            trueSubmitRadio.setChecked(true);
            falseSubmitRadio.setChecked(false);
            uploadButton.setVisibility(View.INVISIBLE);
            trueSubmitRadio.setEnabled(false);
            falseSubmitRadio.setEnabled(false);
            remarkEdit.setEnabled(false);
        }
        // Keeps dataStatus in step with the radios: submitted gives "publish" and not submitted
        // gives "new".
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_true_submit:
                        dataStatus = "publish";
                        break;
                    case R.id.rb_false_submit:
                        dataStatus = "new";
                        break;
                    default:
                        break;
                }
            }
        });
        // The download link appears only when the record already has a path. Before a local file
        // is picked it opens the server copy; after one is picked it opens the local docPath
        // instead, passing "" for the other argument.
        if (!TextUtils.isEmpty(content.getDataPath())) {
            fileSubmitView.setText(content.getDataPath());
            //如果本地未声明文件存在 则根据网络路径查找文件并下载之
            fileSubmitView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    DialogFragment dialog;
                    if (TextUtils.isEmpty(docPath)) {
                        dialog = ExtraDownLoadDialogFragment.newInstance("", serverPath);
                    } else {
                        dialog = ExtraDownLoadDialogFragment.newInstance(docPath, "");
                    }
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    dialog.show(fm, "");
                }
            });
        }

        uploadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DialogFragment dialog;
                // The current docPath is passed so the dialog can show the present selection;
                // request code 1 delivers the chosen path or the clear value.
                dialog = ExtraUpLoadDialogFragment.newInstance(docPath);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                dialog.setTargetFragment(DetailSubmitFileFragment.this, 1);
                dialog.show(fm, "");
            }
        });
    }

    private void uploadFile() {
        FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
        // The table name and the record id tell the upload endpoint which record the file belongs
        // to; myUpLoadHandler receives the response.
        String businessTable = "DD_PROJECTSTAGE_DOC_SUB";
        String fileControllerUrl = "/Util/FileDownUploadController/fileUpload.ht";
        String businessId = content.getId();
        fileNetWorkUtil.uploadWithParams(docPath, fileControllerUrl, null, "projectManagement", businessTable, businessId, new myUpLoadHandler(), false);
    }

    private void submitData() {
        String urlString = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/ddProjectStageDocSub/updateData.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", content.getId());
        // serverPath is either the record's original path or the path just returned by a
        // successful upload.
        params.put("dataPath", serverPath);
        params.put("dataStatus", dataStatus);
        params.put("remark", remarkEdit.getText().toString());
        LogUtil.log("文档提交params===" + params.toString());
        // Both Volley callbacks below dismiss this progress dialog.
        MyUtils.showProgressDialog(getActivity());

        baseActivity.volleyPost(urlString, params, new VolleyResponse() {
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                Gson gson = new Gson();
                SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                // A null parse or a missing result counts as failure. A result other than "0" or
                // "1" shows no message and leaves the screen open.
                if (successMessage != null && successMessage.getResult() != null) {
                    String result = successMessage.getResult();
                    if (result.equals("0")) {
                        //0操作失败
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    } else if (result.equals("1")) {
                        //1操作成功
                        Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                        // Only a "1" result reports RESULT_OK to the launching activity and closes
                        // this screen.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else {
                    //异常为失败
                    Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                }
            }

            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.wrong_data);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled dialogs are ignored, so data is read only after an OK result.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // 获取上传对话框返回的文件路径
            String result = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
            // The clear value is matched case-insensitively and empties the selection instead of
            // being stored as a path.
            if ("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(result)) {
                clearFile();
            } else {
                docPath = result;

                LogUtil.log("mDocPath===" + docPath);
                // 显示在控件上
                if (docPath != null) {
                    // Only the file name is shown, while the full path stays in docPath for the
                    // upload; for example, "/sdcard/x/report.doc" is shown as "report.doc",
                    // assuming FileUtil.getFileName returns the last path segment.
                    displayPath = FileUtil.getFileName(docPath);
                    fileSubmitView.setText(displayPath);
                }
            }
        }
        //确认对话框返回后提交
        if (requestCode == 3) {
            if (!TextUtils.isEmpty(docPath)) {
                uploadFile();
            } else {
                submitData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 清除文件路径
     */
    public void clearFile() {
        // serverPath is not changed here, so a confirm after clearing submits the previously
        // stored server path without any upload.
        docPath = "";
        displayPath = "";
        fileSubmitView.setText("");
    }

    public static DetailSubmitFileFragment newInstance(SubmitFileOriginal.SubmitFileContent content) {
        Bundle args = new Bundle();
        // Uses the same key that onCreate reads back from the arguments.
        args.putSerializable("com.velvenor.managesystem.ui.DetailSubmitFileFragment.EXTRA_CONTENT", content);
        DetailSubmitFileFragment fragment = new DetailSubmitFileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles the upload response. A successful upload always leads on to submitData, so the
     * record is updated only after the server has the file.
     */
    private class myUpLoadHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            // Shows the same progress dialog that submitData uses; each outcome below dismisses
            // it.
            MyUtils.showProgressDialog(getActivity());
            super.onStart();
        }

        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {
            MyUtils.dismissProgressDialog();
            Toast.makeText(getActivity(), R.string.fileUploadFailure, Toast.LENGTH_SHORT).show();
        }

        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            MyUtils.dismissProgressDialog();
            LogUtil.log("responseBody==" + new String(responseBody));
            try {
                Gson gson = new Gson();
                SuccessMessage message = gson.fromJson(new String(responseBody), SuccessMessage.class);
                if (message == null) {
                    MyUtils.dismissProgressDialog();
                    Toast.makeText(getActivity(), R.string.wrong_data, Toast.LENGTH_SHORT).show();
                }
                // On result "1" the message carries the stored file path; backslashes are turned
                // into slashes, so "docs\\a.doc" becomes "docs/a.doc", before it is saved with the
                // record.
                if (message != null && message.getResult() != null && message.getResult().equals("1")) {

                    serverPath = message.getMessage().toString();
                    serverPath = serverPath.replace("\\", "/");
                    LogUtil.log("selcurFile==" + serverPath);
                    submitData();
                } else {
                    MyUtils.dismissProgressDialog();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    //第一个string为显示内容文本 第二个为Title文本
                    DialogFragment dialog = BaseSingleButtonDialogFragment.newInstance(R.string.rename_file, R.string.restart_title);
                    dialog.setTargetFragment(DetailSubmitFileFragment.this, 2);
                    dialog.show(fm, "");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), R.string.fileUploadFailure, Toast.LENGTH_SHORT).show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), R.string.fileUploadFailure, Toast.LENGTH_SHORT).show();
            }
        }
    }


}
