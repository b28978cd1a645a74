/*
 * Shows one seal use application and lets the user edit, save, start, stop, alter or delete it
 * through a remote service. initData reads the passed parameters into params and into the shared
 * app record. initView wires the listeners, sets which fields are editable from the type and
 * flags, shows app, and asks the server for the stored copy. Pickers and dialogs write each choice
 * into both app and the matching view, while menu items post app to the server with Volley. Type 1
 * locks most fields, and type 2 pre-fills the use name from a dictionary.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.SimpleReturnResponse;
import com.velvenor.managesystem.common.SimpleToastResponse;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.DDictionary;
import com.velvenor.managesystem.entity.DDictionaryListOriginal;
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.entity.RSealsUseApp;
import com.velvenor.managesystem.entity.SealUseDetailParams;
import com.velvenor.managesystem.entity.SimpleNetworkCallBackDialogParams;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.MyViewUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.MultiLinesView;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;

public class SealUseDetailFragment extends BaseFragment
{

    @BindView(R.id.slv_applyNo)
    SingleLineView slvApplyNo;

    @BindView(R.id.slv_regStaffName2)
    SingleLineView slvRegStaffName2;

    @BindView(R.id.slv_applydeptName)
    SingleLineView slvApplydeptName;

    @BindView(R.id.slv_applydeptDate)
    SingleLineView slvApplydeptDate;

    @BindView(R.id.slv_sealsType)
    SingleLineView slvSealsType;

    @BindView(R.id.slv_applyText)
    MultiLinesView slvApplyText;

    @BindView(R.id.clv_isCarryOutName)
    CheckLineView clvIsCarryOutName;

    @BindView(R.id.slv_useName)
    SingleLineView slvUseName;

    @BindView(R.id.slv_docBlob)
    SingleLineView slvDocBlob;

    @BindView(R.id.slv_regDate)
    SingleLineView slvRegDate;

    @BindView(R.id.slv_dataStatus)
    SingleLineView slvDataStatusName;

    @BindView(R.id.slv_agent)
    SingleLineView slvAgent;

    @BindView(R.id.slv_actUseDays)
    SingleLineView slvActUseDays;

    @BindView(R.id.slv_actBackDays)
    SingleLineView slvActBackDays;

    @BindView(R.id.slv_remark)
    SingleLineView slvRemark;

    /**
     * The record being shown and edited: picker callbacks and fillFields write into it, and
     * saveApp sends it. fillFields replaces it with the server's copy, so keep no other reference
     * to it across a load.
     */
    private RSealsUseApp app;
    /**
     * Screen options read from mBaseParams: type, title, which fields may be edited and which menu
     * items show.
     */
    private SealUseDetailParams params;

    @Override
    public void initData() {
        super.initData();
        // Falls back to default params when the launcher passed some other params type, and to an
        // empty record so the getters used later need no null checks.
        params = mBaseParams instanceof SealUseDetailParams ? (SealUseDetailParams) mBaseParams : new SealUseDetailParams();
        app = params.getItem() == null ? new RSealsUseApp() : params.getItem();
        // Type 2 fetches the seal use dictionary and pre-fills its first entry as the use name.
        if (2 == params.getType()) {
            loadDefaultUseName();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seal_use_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(params.getTitle());
        initListeners();
        // Type 1 locks these fields, but the isEdit flags below can still open the return date,
        // agent and use date for input.
        if (mBaseParams.getType() == 1) {
            MyViewUtil.setEnabledAll(false, new SingleLineView[]{slvApplydeptDate, slvApplyText, slvSealsType, slvDataStatusName, slvRegDate, slvRemark, slvUseName});
        }
        if (params.isEditBackTime()) {
            slvActBackDays.setInputEnabled(true);
        }
        if (params.isEditAgent()) {
            slvAgent.setInputEnabled(true);
        }
        if (params.isEditActUseDays()) {
            slvActUseDays.setInputEnabled(true);
        }
        // The local copy shows at once. loadById then swaps in the server's copy when the record
        // has an id, and keeps the local one without any message if the request fails.
        fillFields(app);
        loadById(app.getId());
    }

    /**
     * Each picker opens a dialog seeded with the current value and writes the choice into both app
     * and its view. A null date or an empty selection leaves both unchanged.
     */
    private void initListeners() {
        slvApplydeptDate.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseTimeDialogFragment.newInstance(app.getApplydeptDate()).setCallBack(new BaseTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        if (date != null) {
                            app.setApplydeptDate(date);
                            slvApplydeptDate.setTextContent(MyDateUtil.formatDate(app.getApplydeptDate()));
                        }
                    }
                }), 0);
            }
        });
        slvActBackDays.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseTimeDialogFragment.newInstance(app.getActBackDays()).setCallBack(new BaseTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        if (date != null) {
                            app.setActBackDays(date);
                            slvActBackDays.setTextContent(MyDateUtil.formatDate(app.getActBackDays()));
                        }
                    }
                }), 0);
            }
        });
        slvActUseDays.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseTimeDialogFragment.newInstance(app.getActUseDays()).setCallBack(new BaseTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        if (date != null) {
                            app.setActUseDays(date);
                            slvActUseDays.setTextContent(MyDateUtil.formatDate(app.getActUseDays()));
                        }
                    }
                }), 0);
            }
        });
        slvSealsType.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleNetworkCallBackDialogParams params = new SimpleNetworkCallBackDialogParams();
                params.setUrl(ApiConst.buildUrl("/velvenorUI/orgAndAuthority/standard/DictManager/dDictionary/getByDictFlagAndMemCodeApp.ht"));
                params.setParameters(new ParamsNotEmpty().put("memberCode", mCurrentUser.getMemberCode()).put("dictFlag", "oaSealsType").build());
                params.setShowField("recordText");
                params.setClassOriginal(DDictionaryListOriginal.class);
                showDialog(
                        BaseDialogFragment.newInstance(params,
                                new SimpleNetworkMultiCallBackDialogFragment<DDictionary>().setCallBack(new SimpleNetworkMultiCallBackDialogFragment.CallBack<DDictionary>() {
                                    @Override
                                    public void onSelected(ArrayList<DDictionary> list) {
                                        // Multi-select joins texts and codes over the same list.
                                        // For example, picking two entries with texts A and B and
                                        // codes 01 and 02 stores "A,B" and "01,02", and an empty
                                        // choice keeps the old value.
                                        if (list != null && list.size() != 0) {
                                            app.setSealsType(MyStringUtil.join(list, "recordText", ","));
                                            app.setSealsTypeCode(MyStringUtil.join(list, "recordCode", ","));
                                            slvSealsType.setTextContent(app.getSealsType());
                                        }
                                    }
                                })), 0);
            }
        });
        slvUseName.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleNetworkCallBackDialogParams params = new SimpleNetworkCallBackDialogParams();
                params.setUrl(ApiConst.buildUrl("/velvenorUI/orgAndAuthority/standard/DictManager/dDictionary/getByDictFlagAndMemCodeApp.ht"));
                params.setParameters(new ParamsNotEmpty().put("memberCode", mCurrentUser.getMemberCode()).put("dictFlag", "oaSealsUse").build());
                params.setShowField("recordText");
                params.setClassOriginal(DDictionaryListOriginal.class);
                // Single choice stores the entry's text and code together, so saveApp sends a
                // matching pair.
                showDialog(BaseDialogFragment.newInstance(params, new SimpleNetworkCallBackDialogFragment<DDictionary>().setCallBack(new SimpleNetworkCallBackDialogFragment.CallBack<DDictionary>() {
                    @Override
                    public void onItemSelected(DDictionary t) {
                        if (t != null) {
                            app.setUseName(t.getRecordText());
                            app.setUseCode(t.getRecordCode());
                            slvUseName.setTextContent(t.getRecordText());
                        }
                    }
                })), 0);
            }
        });
        clvIsCarryOutName.getCbCheck().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // In view-only mode the checkbox is reset to the stored value
                if (1 == params.getType()) {
                    // This setChecked does not loop, because CompoundButton only notifies
                    // listeners when the state really changes. fillFields also passes through this
                    // listener, since the listeners are attached before the fields are filled.
                    clvIsCarryOutName.getCbCheck().setChecked(app.isCarryOut());
                } else {
                    // Stored as the strings "T" and "F". In edit modes, the check set by
                    // fillFields writes the loaded value back here.
                    app.setIsCarryOut(isChecked ? "T" : "F");
                }
            }
        });
        slvDocBlob.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens the attached document for download when a path exists. Other types
                // pick a new file, whose result comes back under request code 1 in
                // onActivityResult.
                if (1 == params.getType()) {
                    if (!MyStringUtil.isEmpty(app.getDocPath())) {
                        showDialog(ExtraDownLoadDialogFragment.newInstance("", app.getDocPath()), 0);
                    }
                } else {
                    MyUtils.pickFile(SealUseDetailFragment.this, 1);
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Item ids 2 to 6 are the ones onOptionsItemSelected dispatches on, and each item shows
        // only when its flag is set.
        if (params.isShowMenuConfirm()) {
            MenuUtil.addItem(menu, 2, R.string.confirm);
        }
        if (params.isShowMenuAlter()) {
            MenuUtil.addItem(menu, 3, R.string.alter);
        }
        if (params.isShowMenuDelete()) {
            MenuUtil.addItem(menu, 4, R.string.delete);
        }
        if (params.isShowMenuRun()) {
            MenuUtil.addItem(menu, 5, R.string.runFlow);
        }
        if (params.isShowMenuStop()) {
            MenuUtil.addItem(menu, 6, R.string.stopFlow);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            return false;
        }
        // Confirm (2) only saves, the run item (5) saves and then starts the flow, and stop (6)
        // aborts the running flow. Every path falls through to the superclass for the return
        // value.
        if (2 == item.getItemId()) {
            saveApp(app, new SimpleReturnResponse(mActivity));
        }
        if (5 == item.getItemId()) {
            confirmApp(app);
        }
        if (6 == item.getItemId()) {
            abortFlow(app.getId(), app.getRunId());
        }
        if (3 == item.getItemId()) {
            startAlter();
        }
        if (4 == item.getItemId()) {
            deleteApp(app.getId());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the edit screen for drafts or aborted applications; returns true when the status does not allow it.
     */
    protected boolean startAlter() {
        // Only status new or abort may be altered. The alter screen gets type 3, the same record,
        // and the confirm and run items, and it reports back under request code 7.
        if (MyStringUtil.isEqual("new", app.getDataStatus()) || MyStringUtil.isEqual("abort", app.getDataStatus())) {
            SealUseDetailParams params = new SealUseDetailParams();
            params.setType(3);
            params.setTitle(MyStringUtil.joinResStrings(new int[]{R.string.sealUse, R.string.alter}));
            params.setItem(app);
            params.setShowMenuConfirm(true);
            params.setShowMenuRun(true);
            SealUseDetailActivity.newInstance(SealUseDetailFragment.this, SealUseDetailActivity.class, params, 7);
            return false;
        } else {
            ToastUtil.showToast(R.string.draftOrAbort);
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7) {
                // After an alter, this marks the hosting activity's result as OK for its own
                // caller. It then rebuilds from mBaseParams, which reloads the record by id so the
                // changes show here.
                mActivity.setResult(Activity.RESULT_OK);
                initData();
                initView(null, null);
            }
            if (requestCode == 1) {
                // The upload runs only when the picked Uri resolves to a non-empty path, and the
                // file is linked to this record's id.
                String path = FileUtil.getFilePath(getActivity(), data.getData());
                if (!MyStringUtil.isEmpty(path)) {
                    showDialog(FileUploadDialgFragment.newInstance(path, app.getId(), "imsoa.r_seals_use_app").setCallBack(new FileUploadDialgFragment.CallBack() {
                        @Override
                        public void onUploadSuccess(String docId) {
                            if (!MyStringUtil.isEmpty(docId)) {
                                // The returned id becomes the document path, which type 1 later
                                // hands to the download dialog.
                                app.setDocPath(docId);
                                app.setDocBlob(FileUtil.fileToBlob(docId));
                                slvDocBlob.getTvContent().setText(app.getDocBlob());
                            }
                        }
                    }), 0);
                }
            }
        }
    }

    /**
     * A null record, as when the server answers without data, leaves both app and the views as
     * they are.
     */
    private void fillFields(RSealsUseApp app) {
        if (app != null) {
            // Swapping in the given object means later picker and save steps work on the loaded
            // record rather than on the one passed in at launch.
            this.app = app;
            slvActBackDays.getTvContent().setText(MyDateUtil.formatDate(app.getActBackDays()));
            slvActUseDays.getTvContent().setText(MyDateUtil.formatDate(app.getActUseDays()));
            slvAgent.getTvContent().setText(app.getAgent());
            slvApplydeptDate.getTvContent().setText(MyDateUtil.formatDate(app.getApplydeptDate()));
            slvApplydeptName.getTvContent().setText(app.getApplydeptName());
            slvApplyNo.getTvContent().setText(app.getApplyNo());
            slvApplyText.getTvContent().setText(app.getApplyText());
            slvDataStatusName.getTvContent().setText(DataStatus.getDataStatusName(app.getDataStatus()));
            slvDocBlob.getTvContent().setText(app.getDocBlob());
            clvIsCarryOutName.getCbCheck().setChecked(app.isCarryOut());
            // The registration date shows only the day in yyyy-MM-dd form, unlike the other dates,
            // which use formatDate.
            slvRegDate.getTvContent().setText(MyDateUtil.formatDateWithPattern(app.getRegDate(), "yyyy-MM-dd"));
            slvRegStaffName2.getTvContent().setText(app.getRegStaffName());
            slvRemark.getTvContent().setText(app.getRemark());
            slvSealsType.getTvContent().setText(app.getSealsType());
            slvUseName.setTextContent(app.getUseName());
        }
    }

    /**
     * Saves the application and then starts its flow.
     */
    private void confirmApp(RSealsUseApp app) {
        // A record without an id does nothing and shows no message.
        if (app != null && !MyStringUtil.isEmpty(app.getId())) {
            // Copied before the asynchronous save so the success callback can start the flow for
            // this id.
            final String id = app.getId();
            if (MyStringUtil.isEqual("new", app.getDataStatus()) || MyStringUtil.isEqual("abort", app.getDataStatus())) {
                SimpleToastResponse response = new SimpleToastResponse() {
                    @Override
                    public void onVolleyResponse(String response) throws JSONException {
                        super.onVolleyResponse(response);
                        // The flow starts only after the save reports success, so a failed save
                        // never runs an unsaved form.
                        if (isSuccess()) {
                            runFlow(id);
                        }
                    }
                };
                saveApp(app, response);
            } else {
                ToastUtil.showToast(R.string.draftOrAbort);
            }
        }
    }

    /**
     * Posts the id to start the flow, with the loading indicator shown before the request and
     * SimpleReturnResponse handling the reply.
     */
    protected void runFlow(String id) {
        String url = ApiConst.buildUrl("  /velvenorUI/oaManagement/standard/flowManage/rSealsUseApp/appRun.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", id);
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params.build(), new SimpleReturnResponse(mActivity));
    }

    private void abortFlow(String id, long runId) {
        // Needs both an id and a non-zero runId, otherwise it returns without a message. Only
        // status waitCheck may be stopped, and the request asks for status abort, which once
        // stored lets this screen alter, save and delete the record again.
        if (!TextUtils.isEmpty(id) && runId != 0L) {
            if (MyStringUtil.isEqual("waitCheck", app.getDataStatus())) {
                String url = ApiConst.buildUrl(" /velvenorUI/oaManagement/standard/flowManage/rSealsUseApp/appOverFlowStatus.ht");
                ParamsNotEmpty params = new ParamsNotEmpty();
                params.put("id", id);
                params.put("runId", String.valueOf(runId));
                params.put("dataStatus", "abort");
                MyUtils.showLoading(getActivity());
                mActivity.volleyPost(url, params.build(), new SimpleReturnResponse(mActivity));
            } else {
                ToastUtil.showToast(R.string.notWaitCheck);
            }
        }
    }

    private void deleteApp(String id) {
        if (!TextUtils.isEmpty(id)) {
            // Only new or abort records are deleted, and deleteFormRecord is sent as the string
            // "true".
            if (MyStringUtil.isEqual("new", app.getDataStatus()) || MyStringUtil.isEqual("abort", app.getDataStatus())) {
                String url = ApiConst.buildUrl(" /velvenorUI/oaManagement/standard/flowManage/rSealsUseApp/delWithProcessRunById.ht");
                ParamsNotEmpty params = new ParamsNotEmpty();
                params.put("id", id);
                params.put("deleteFormRecord", String.valueOf(true));
                MyUtils.showLoading(getActivity());
                mActivity.volleyPost(url, params.build(), new SimpleReturnResponse(mActivity));
            } else {
                ToastUtil.showToast(R.string.draftOrAbort);
            }
        }
    }

    private void saveApp(RSealsUseApp app, VolleyResponse response) {
        if (app != null) {
            // applyText, seals type and use name must all be filled, otherwise the notComplete
            // toast shows and nothing is sent.
            if (!slvApplyText.isContentEmpty() && !slvSealsType.isContentEmpty() && !slvUseName.isContentEmpty()) {
                // params here is still the fragment's field, because the local ParamsNotEmpty
                // declared below shadows it only from its declaration on. Coming from a flow lifts
                // the new-or-abort status rule.
                if (MyStringUtil.isEqual("new", app.getDataStatus()) || MyStringUtil.isEqual("abort", app.getDataStatus()) || params.isFromFlow()) {
                    String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/flowManage/rSealsUseApp/appSave.ht");
                    ParamsNotEmpty params = new ParamsNotEmpty();
                    params.putObject(app);
                    // applyText, agent and remark are typed into the views and never written to
                    // app, so they are read from the views here.
                    params.put("applyText", slvApplyText.getTextContent());
                    params.put("agent", slvAgent.getTextContent());
                    params.put("remark", slvRemark.getTextContent());
                    MyUtils.showLoading(getActivity());
                    mActivity.volleyPost(url, params.build(), response);
                } else {
                    ToastUtil.showToast(R.string.draftOrAbort);
                }
            } else {
                ToastUtil.showToast(R.string.notComplete);
            }
        }
    }

    private void loadById(String id) {
        if (!MyStringUtil.isEmpty(id)) {
            String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/flowManage/rSealsUseApp/appGetById.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("id", id);
            // Failures stay silent, with no error toast and an empty error handler, so the local
            // copy stays on screen.
            mActivity.volleyPost(url, params.build(), new VolleyResponse() {
                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    Gson gson = new Gson();
                    BaseOriginal<RSealsUseApp> original = gson.fromJson(response, new TypeToken<BaseOriginal<RSealsUseApp>>() {
                    }.getType());
                    // A reply without data gives null, which fillFields ignores.
                    RSealsUseApp app = original.getData();
                    fillFields(app);
                }

                @Override
                public boolean ifToastError() {
                    return false;
                }

                @Override
                public void onVolleyError(VolleyError error) {
                }
            });
        }
    }

    /**
     * Fills in the first seal use entry of the dictionary as the default.
     */
    private void loadDefaultUseName() {
        // Uses the same dictionary query as the use name picker and takes its first row.
        String url = ApiConst.buildUrl("/velvenorUI/orgAndAuthority/standard/DictManager/dDictionary/getByDictFlagAndMemCodeApp.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("dictFlag", "oaSealsUse");
        mActivity.volleyPost(url, params.build(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                BaseOriginal<DDictionary> original = gson.fromJson(response, new TypeToken<BaseOriginal<DDictionary>>() {
                }.getType());
                // A missing or empty list leaves the use name blank for the user to pick.
                if (original.getRows() == null || original.getRows().isEmpty()) {
                    return;
                }
                DDictionary t = original.getRows().get(0);
                // Writes into whatever app holds when the reply arrives, so if loadById's reply
                // lands later, its record replaces this default.
                app.setUseCode(t.getRecordCode());
                app.setUseName(t.getRecordText());
                slvUseName.setTextContent(t.getRecordText());
            }

            @Override
            public void onVolleyError(VolleyError error) {

            }

            @Override
            public boolean ifToastError() {
                return false;
            }
        });
    }
}
