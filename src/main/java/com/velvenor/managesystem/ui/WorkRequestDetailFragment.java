/*
 * Detail and edit screen for one existing work request, built on the shared form. onCreate copies
 * the ids and status from the serialized request argument, and bindData fills the form and locks
 * it for pending or approved requests. The menu depends on status: new or aborted requests get
 * save, submit and delete, while pending ones get stop. Each action asks for confirmation, shows
 * progress and posts through the host activity, and one shared listener finishes the screen with
 * RESULT_OK on success.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.WrokRequestList;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class WorkRequestDetailFragment extends WorkRequestBaseFragment {
    private WrokRequestList.WorkRequestDetail detail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        // The serialized request placed by newInstance; if it is missing, the ids stay null and
        // the form keeps the base defaults.
        detail = (WrokRequestList.WorkRequestDetail) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
        if (detail != null) {
            requestId = detail.getId();
            corporatorId = detail.getCooperateManId();
            status = detail.getDataStatus();
            runId = detail.getRunId();
            cooperateTypeId=detail.getCooperateType();
            topicFilePath=detail.getTopicFile();
            // validateInput and the delete and stop actions compare creatorId with the user's job
            // number.
            creatorId = detail.getRegStaffId();
        }
    }

    @Override
    protected void bindData() {
        if (detail != null) {
            introduction.setTextContent(detail.getCooperateDetails());
            completeTime.setTextContent(detail.getFinishTime());
            corporator.setTextContent(detail.getCooperateManName());
            register.setTextContent(detail.getRegStaffName());
            registerTime.setTextContent(detail.getRegDate());
            cooperateType.setTextContent(detail.getCooperateTypeName());
            // Only the file name is shown; the full path stays in topicFilePath for downloading.
            topicFile.setTextContent(FileUtil.getFileName(detail.getTopicFile()));
            // Replaces the draft default with status text that MyUtils derives from the raw status
            // code.
            MyUtils.setDataStatus(getActivity(), dataStatus.getViewContent(), status);
            // Requests waiting for or past the check are read-only: fields are disabled and the
            // upload icon is hidden. The file row stays enabled when a file exists, so it can
            // still be downloaded.
            if ("checkPass".equalsIgnoreCase(status) || "waitCheck".equalsIgnoreCase(status)) {
                introduction.setInputEnabled(false);
                completeTime.setInputEnabled(false);
                corporator.setInputEnabled(false);
                cooperateType.setInputEnabled(false);
                topicFile.getIvLogo().setVisibility(View.INVISIBLE);
                if(MyStringUtil.isEmpty(topicFilePath)) {
                    topicFile.setInputEnabled(false);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save and submit validate the form first, while delete and stop only require the user to
        // be the creator. Every accepted action waits for confirmation before posting.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_save:
                if (validateInput()) {
                    showDialog(BaseConfirmDialogFragment.newInstance(R.string.ifSave, R.string.restart_title).setCallBack(new BaseConfirmDialogFragment.CallBack() {
                        @Override
                        public void select() {
                            saveRequest();
                        }

                        @Override
                        public void selectCancle() {

                        }
                    }));
                }
                break;
            case R.id.menu_item_submit:
                if (validateInput()) {
                    // Uses the same confirmation text as save, but confirming submits with status
                    // waitCheck.
                    showDialog(BaseConfirmDialogFragment.newInstance(R.string.ifSave, R.string.restart_title).setCallBack(new BaseConfirmDialogFragment.CallBack() {
                        @Override
                        public void select() {
                            submitRequest();
                        }

                        @Override
                        public void selectCancle() {

                        }
                    }));
                }
                break;
            case R.id.menu_item_delete:
                if (jobNumber.equalsIgnoreCase(creatorId)) {
                    showDialog(BaseConfirmDialogFragment.newInstance(R.string.deleteMind, R.string.restart_title).setCallBack(new BaseConfirmDialogFragment.CallBack() {
                        @Override
                        public void select() {
                            deleteRequest();
                        }

                        @Override
                        public void selectCancle() {

                        }
                    }));
                } else {
                    ToastUtil.showToast(R.string.onluCreaterDelete);
                }
                break;
            case R.id.menu_item_stop:
                if (jobNumber.equalsIgnoreCase(creatorId)) {
                    showDialog(BaseConfirmDialogFragment.newInstance(R.string.ifSureStop, R.string.restart_title).setCallBack(new BaseConfirmDialogFragment.CallBack() {
                        @Override
                        public void select() {
                            stopRequest();
                        }

                        @Override
                        public void selectCancle() {

                        }
                    }));
                } else {
                    ToastUtil.showToast(R.string.onluCreaterStop);
                }
                break;
        }
        // Defers to super for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ends the workflow run identified by runId; without a runId, no request is posted.
     */
    private void stopRequest() {
        MyUtils.showProgress(getActivity(), R.string.interrupting);
        String url = ApiConst.buildUrl("/platform/bpm/task/endProcessForMobile.ht");
        HashMap<String, String> params = new HashMap<>();
        if (runId != null && !"".equalsIgnoreCase(runId)) {
            params.put("runId", runId);
            mActivity.volleyPost(url, params, createResponseListener());
        }
    }

    /**
     * Deletes by requestId alone.
     */
    private void deleteRequest() {
        MyUtils.showProgress(getActivity(), R.string.deleting);
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/announcementManage/oDailyofficeCooperate/del.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", requestId);
        mActivity.volleyPost(url, params, createResponseListener());
    }

    /**
     * Sends the full form with dataStatus forced to waitCheck, the pending state that bindData
     * locks.
     */
    private void submitRequest() {
        MyUtils.showProgress(getActivity(), R.string.loadingStart);
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/announcementManage/oDailyofficeCooperate/run.ht");
        HashMap<String, String> params = buildParams();
        params.put("dataStatus", "waitCheck");
        mActivity.volleyPost(url, params, createResponseListener());
    }

    /**
     * Sends the full form with the current status unchanged, so saving never moves the request to
     * another state.
     */
    private void saveRequest() {
        MyUtils.showProgress(getActivity(), R.string.loadingSave);
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/announcementManage/oDailyofficeCooperate/save.ht");
        HashMap<String, String> params = buildParams();
        params.put("dataStatus", status);
        mActivity.volleyPost(url, params, createResponseListener());

    }

    /**
     * Common fields for save and submit, gathered through ParamsNotEmpty and returned as the map
     * that is posted. Both the corporator's shown name and id are sent.
     */
    private HashMap<String, String> buildParams() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id", requestId);
        paramsNotEmpty.put("cooperateDetails", introduction.getTextContent());
        paramsNotEmpty.put("finishTime", completeTime.getTextContent());
        paramsNotEmpty.put("cooperateManName", corporator.getTextContent());
        paramsNotEmpty.put("cooperateManId", corporatorId);
        paramsNotEmpty.put("memberCode", mCurrentUser.getMemberCode());
        paramsNotEmpty.put("memberName", mCurrentUser.getMemberName());
        paramsNotEmpty.put("cooperateType",cooperateTypeId);
        paramsNotEmpty.put("topicFile",topicFilePath);
        return paramsNotEmpty.getParams();
    }

    /**
     * One listener serves all four actions. Result "1" toasts success, sets RESULT_OK and
     * finishes; "0" shows the server's message and keeps the screen open; a network error shows a
     * generic failure toast.
     */
    private VolleyResponse createResponseListener() {
        return new VolleyResponse() {
            @Override
            public void onVolleyResponse(String json) throws JSONException {
                SuccessMessage successMessage = new Gson().fromJson(json, SuccessMessage.class);
                String isSuccess = successMessage.getResult();
                if ("1".equalsIgnoreCase(isSuccess)) {
                    MyUtils.showToast(getActivity(), R.string.success_operation);
                    MyUtils.dismissProgress();
                    // The list screen that started this activity reloads on RESULT_OK.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                if ("0".equalsIgnoreCase(isSuccess)) {
                    MyUtils.dismissProgress();
                    MyUtils.showToastMessage(getActivity(), successMessage.getMessage());
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgress();
                ToastUtil.showToast(R.string.failure_operation);
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Status decides the menu: new or abort gives save, submit and delete; waitCheck gives
        // only stop; any other status, such as checkPass, gives no actions.
        if ("new".equalsIgnoreCase(status) || "abort".equalsIgnoreCase(status)) {
            inflater.inflate(R.menu.menu_save_submit_delete, menu);
        } else if ("waitCheck".equalsIgnoreCase(status)) {
            inflater.inflate(R.menu.menu_stop, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Passes the request through arguments so onCreate can read it again after the fragment is
     * recreated.
     */
    public static Fragment newInstance(WrokRequestList.WorkRequestDetail detail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", detail);
        WorkRequestDetailFragment fragment = new WorkRequestDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
