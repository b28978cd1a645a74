/*
 * Shows one reply to a work request, with its text, attached file, registering staff and date, and
 * lets it be edited, saved or deleted depending on the mode number from and on whether the current
 * user registered it. initData reads the record and mode from mBaseParams, and initView and the
 * menu callbacks depend on those fields. Tapping the file name offers a download of filePath.
 * Tapping the row's icon opens a system file chooser, uploads the chosen file and stores the
 * returned path. Save and delete post to the server and share one response handler, which finishes
 * the activity with RESULT_OK on success.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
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
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.WorkRequestSub;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

public class WorkRequestSubDetailFragment extends BaseFragment {
    @BindView(R.id.et_backMain)
    MultiLinesViewNew etBackMain;
    @BindView(R.id.tv_file)
    SingleLineViewNew tvFile;
    @BindView(R.id.tv_regStaff)
    SingleLineViewNew tvRegStaff;
    @BindView(R.id.tv_regDate)
    SingleLineViewNew tvRegDate;
    /**
     * The reply being shown; its id is sent on save and delete and passed as the owner id for
     * uploads.
     */
    private WorkRequestSub workRequest;
    /**
     * Mode 1 always makes the form read-only, 2 is set by the list's add action, and with 3 the
     * form and menu depend on whether the user registered the record.
     */
    private int from;
    /**
     * Server path of the attached file; it is replaced after a successful upload and sent back by
     * saveDetail.
     */
    private String filePath;

    @Override
    public void initData() {
        super.initData();
        workRequest = (WorkRequestSub) mBaseParams.getItem();
        from = mBaseParams.getFrom();
        filePath = workRequest.getFilePath();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setBack(true);
        setTitleCustom("答复详情");
        etBackMain.setTextContent(workRequest.getBackMain());
        tvFile.setTextContent(workRequest.getFileName());
        tvRegStaff.setTextContent(workRequest.getRegStaffName());
        tvRegDate.setTextContent(workRequest.getRegDate());
        // The file text acts as a link: it is not focusable, it is clickable, it uses the primary
        // color, and it is underlined only when a path exists.
        tvFile.getTvContent().setFocusable(false);
        tvFile.getTvContent().setClickable(true);
        tvFile.getTvContent().setTextColor(getContext().getResources().getColor(R.color.primary));
        if (!MyStringUtil.isEmpty(filePath)) {
            tvFile.getTvContent().getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvFile.getTvContent().getPaint().setAntiAlias(true);
        }


        // && binds tighter than ||, so mode 1 is always read-only, while mode 3 is read-only only
        // for a user other than the registrant. For example, from 3 with a matching job number
        // keeps input and the attach icon enabled.
        if (1 == from || 3 == from && !MyStringUtil.isEqual(workRequest.getRegStaffId(),mCurrentUser.getJobNumber())) {
            etBackMain.setInputEnabled(false);
            tvFile.getIvLogo().setVisibility(View.INVISIBLE);
        }

        tvFile.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when no file is attached.
                if (!TextUtils.isEmpty(filePath)) {
                    showDialog(ExtraDownLoadDialogFragment.newInstance("", filePath));
                }
            }
        });
        tvFile.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileChooser();
            }
        });
    }

    private void openFileChooser() {
        // Any MIME type with CATEGORY_OPENABLE asks for a file that can be opened as a stream;
        // request code 1 is matched in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(
                Intent.createChooser(intent, getString(R.string.chooseFileExplorer)),
                1);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_work_sub;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        assert view != null;
        // The four @BindView fields stay null until this bind runs on the inflated layout from
        // initLayoutId.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Mode 2 shows the save-delete menu with its second item hidden; mode 3 shows the full
        // menu only to the registrant, and other cases add nothing here.
        if (2 == from) {
            inflater.inflate(R.menu.menu_save_delete, menu);
            menu.getItem(1).setVisible(false);
        }
        if (3 == from && MyStringUtil.isEqual(workRequest.getRegStaffId(), mCurrentUser.getJobNumber())) {
                inflater.inflate(R.menu.menu_save_delete, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_save:
                // Saving needs the user's job number to equal the registrant id and non-empty
                // reply text; if either fails, a toast is shown and the screen stays.
                if (MyStringUtil.isEqual(workRequest.getRegStaffId(), mCurrentUser.getJobNumber())) {
                    if (!TextUtils.isEmpty(etBackMain.getTextContent())) {
                        saveDetail();
                        break;
                    } else {
                        ToastUtil.showToast(R.string.completeWrite);
                        break;
                    }
                }else{
                    ToastUtil.showToast("仅能修改自己登记的记录！");
                    break;
                }
            case R.id.menu_item_delete:
                // Deletion is confirmed in a dialog first, and only the confirm choice sends the
                // request.
                if (MyStringUtil.isEqual(workRequest.getRegStaffId() , mCurrentUser.getJobNumber())) {
                    showDialog(BaseConfirmDialogFragment
                            .newInstance(R.string.deleteMind, R.string.restart_title).setCallBack(
                                    new BaseConfirmDialogFragment.CallBack() {
                                        @Override
                                        public void select() {
                                            deleteDetail();
                                        }

                                        @Override
                                        public void selectCancle() {
                                        }
                                    }));
                    break;
                }else{
                    ToastUtil.showToast("仅能删除自己登记的记录！");
                    break;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
        // Every handled item, refusals included, consumes the event.
        return true;
    }

    private void saveDetail() {
        // fileName comes from the row text, which after an upload is the name part of filePath.
        String savePath = ApiConst.getAbsoluteUrl("/velvenorUI/oaManagement/standard/announcementManage/oDailyofficeCooperateSub/saveForMobile.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("mainId", workRequest.getMainId());
        paramsNotEmpty.put("id", workRequest.getId());
        paramsNotEmpty.put("backMain", etBackMain.getTextContent());
        paramsNotEmpty.put("filePath", filePath);
        paramsNotEmpty.put("fileName", tvFile.getTextContent());
        MyUtils.showLoading(getActivity());
        // The loading indicator shown here is dismissed by the shared handler on both error and
        // response.
        mActivity.volleyPost(savePath, paramsNotEmpty.getParams(), createResponseHandler());
    }

    private void deleteDetail() {
        String deleteUrl = ApiConst.getAbsoluteUrl("/velvenorUI/oaManagement/standard/announcementManage/oDailyofficeCooperateSub/del.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id", workRequest.getId());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(deleteUrl, paramsNotEmpty.getParams(), createResponseHandler());
    }

    /**
     * Shared by save and delete. Result 1 toasts success and finishes with RESULT_OK. Result 0
     * shows the server's message and stays. A missing result or bad JSON shows the generic failure
     * toast, and any other result shows nothing.
     */
    private VolleyResponse createResponseHandler(){
        return new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoading();
                ToastUtil.showToast(R.string.failure_operation);
            }
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoading();
                try {
                    LogUtil.info("response=" + response);
                    MyUtils.dismissLoading();
                    Gson gson = new Gson();
                    // fromJson returns null for an empty response, which the next check handles.
                    SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                    if ( successMessage != null && successMessage.getResult() != null ) {
                        String result = successMessage.getResult();
                        if (result.equals("0")) {
                            ToastUtil.showToast(successMessage.getMessage());
                        } else if (result.equals("1")) {
                            ToastUtil.showToast(R.string.success_operation);
                            // The list screen started this with request code 1 and reloads on
                            // RESULT_OK.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    } else {
                        ToastUtil.showToast(R.string.failure_operation);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(R.string.failure_operation);
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the file chooser's result is handled; FileUtil converts the chosen URI into a path,
        // and an empty path is dropped.
        if (resultCode == Activity.RESULT_OK && 1 == requestCode && null != data) {
            String selectedPath = FileUtil.getPath(getActivity(), data.getData());
            if (!TextUtils.isEmpty(selectedPath)) {
                // The upload is tied to this reply's id and the given table name; filePath keeps
                // the old value until the callback reports success.
                showDialog(FileUploadDialgFragment.newInstance(selectedPath, workRequest.getId(), "o_dailyoffice_cooperate_sub").setCallBack(new FileUploadDialgFragment.CallBack() {
                    @Override
                    public void onUploadSuccess(String filePath1) {
                        // Only the local path changes; it reaches the server on the next save.
                        filePath = filePath1;
                        tvFile.setTextContent(FileUtil.getFileName(filePath1));
                        tvFile.getTvContent().getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        tvFile.getTvContent().getPaint().setAntiAlias(true);
                    }
                }));
            }
        }
    }
}
