/*
 * Shows and edits one potential-project ledger record, an RProjectStore taken from mBaseParams, in
 * a form whose visible rows come from a server field configuration. initData fixes the record, its
 * project flag and an operationState, and the options menu follows that state. Each menu action
 * posts a request whose reply goes through createVolleyResponse. Pickers write both into
 * projectStore and into the matching row, and onActivityResult handles the pickers that return by
 * request code. saveProject reads most values back from the rows, so row text and record fields
 * must be kept in step.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.OutMainConfig;
import com.velvenor.managesystem.entity.RProjectStore;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.MyViewUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class PProjectLedgerDetailFragment extends BaseFragment {
    /**
     * The record being shown. It is set in initData and changed in place by the pickers and by
     * onActivityResult. The listeners dereference it without a null check.
     */
    private RProjectStore projectStore;
    /**
     * Launch source read from mBaseParams in initData. The value 2 forces stateEdit whatever the
     * record status is.
     */
    private int fromSource;
    private String projectFlag;//WWXM:外委项目 NBXM：内部项目 CJXM:厂家项目
    /**
     * Flag values compared ignoring case against projectFlag. They decide which party rows are
     * shown, which contact row gets which type and which picker each party row opens.
     */
    private final String outsourceProjectFlag = "WWXM";
    private final String contractProjectFlag = "CJXM";
    private final String internalProjectFlag = "NBXM";
    /**
     * Mode handed both to ExtraUpLoadDialogFragment and to showDialog for the upload dialog chain.
     */
    private final int selectModeNone = 0;
    private final int selectModeSingle = 1;
    /**
     * Request codes for the party pickers. onActivityResult also dispatches on 1 (project kind), 2
     * (project manager), 3 (party A contact) and 4 (party B contact), so any new picker needs a
     * value distinct from all of these.
     */
    private final int requestPartaCustomer = 5;
    private final int requestPartbCustomer = 6;
    private final int requestPartbDialog = 7;
    private final int requestPartaDialog = 8;


    /**
     * One of the state constants declared below, chosen in initData. onCreateOptionsMenu picks the
     * menu from it.
     */
    private int operationState;
    /**
     * Server field configuration keyed by field name. Each key is matched against view tags in
     * loadFieldConfig to decide which rows become visible.
     */
    private HashMap<String, OutMainConfig> fieldConfigMap;

    /**
     * Rows bound by ButterKnife. fillViews fills them from projectStore and saveProject reads them
     * back. Any row whose tag matches a configured field is made visible in loadFieldConfig.
     */
    @BindView(R.id.sl_pmName)
    SingleLineViewNew slPmName;
    @BindView(R.id.sl_projectExplain)
    SingleLineViewNew slProjectExplain;
    @BindView(R.id.sl_projectKindName)
    SingleLineViewNew slProjectKindName;
    @BindView(R.id.sl_projectName)
    SingleLineViewNew slProjectName;
    @BindView(R.id.sl_projectRequire)
    SingleLineViewNew slProjectRequire;
    @BindView(R.id.sl_regDate)
    SingleLineViewNew slRegDate;
    @BindView(R.id.sl_regStaffName)
    SingleLineViewNew slRegStaffName;
    @BindView(R.id.sl_reserveCode)
    SingleLineViewNew slReserveCode;
    @BindView(R.id.sl_tenderOffer)
    SingleLineViewNew slTenderOffer;
    /**
     * Extra rows grouped by prefix. The d rows take dates from a date dialog, the s rows take a
     * yes/no choice and the f row holds an attachment. Each group has a divider view that
     * loadFieldConfig shows when any row of the group is visible.
     */
    @BindView(R.id.sv_d_selfinfo1)
    SingleLineViewNew slvDSelfinfo1;
    @BindView(R.id.sv_d_selfinfo2)
    SingleLineViewNew slvDSelfinfo2;
    @BindView(R.id.sv_d_selfinfo3)
    SingleLineViewNew slvDSelfinfo3;
    @BindView(R.id.sv_f_selfinfo1)
    SingleLineViewNew slvFSelfinfo1;
    @BindView(R.id.sv_s_selfinfo1)
    SingleLineViewNew slvSSelfinfo1;
    @BindView(R.id.sv_s_selfinfo2)
    SingleLineViewNew slvSSelfinfo2;
    @BindView(R.id.sv_s_selfinfo3)
    SingleLineViewNew slvSSelfinfo3;
    @BindView(R.id.sv_s_selfinfo4)
    SingleLineViewNew slvSSelfinfo4;
    @BindView(R.id.sv_s_selfinfo5)
    SingleLineViewNew slvSSelfinfo5;
    @BindView(R.id.sv_t_selfinfo1)
    SingleLineViewNew slvTSelfinfo1;
    @BindView(R.id.sv_t_selfinfo2)
    SingleLineViewNew slvTSelfinfo2;
    @BindView(R.id.sv_t_selfinfo3)
    SingleLineViewNew slvTSelfinfo3;
    @BindView(R.id.sv_t_selfinfo4)
    SingleLineViewNew slvTSelfinfo4;
    @BindView(R.id.sv_t_selfinfo5)
    SingleLineViewNew slvTSelfinfo5;
    @BindView(R.id.sv_ta_selfinfo1)
    SingleLineViewNew slvTaSelfinfo1;
    @BindView(R.id.sv_ta_selfinfo2)
    SingleLineViewNew slvTaSelfinfo2;
    @BindView(R.id.sv_ta_selfinfo3)
    SingleLineViewNew slvTaSelfinfo3;
    @BindView(R.id.sl_data_status_name)
    SingleLineViewNew slDataStatusName;
    /**
     * Headings for the two party sections. loadFieldConfig shows each one only when at least one
     * row of its section is visible.
     */
    @BindView(R.id.tv_partA_title)
    TextView tvPartATitle;
    @BindView(R.id.tv_partB_title)
    TextView tvPartBTitle;
    @BindView(R.id.sl_partaName)
    SingleLineViewNew slPartaName;
    @BindView(R.id.sl_partaLinkName)
    SingleLineViewNew slPartaLinkName;
    @BindView(R.id.sl_partaLinkPhone)
    SingleLineViewNew slPartaLinkPhone;
    @BindView(R.id.sl_partaEmail)
    SingleLineViewNew slPartaEmail;


    @BindView(R.id.sl_partbName)
    SingleLineViewNew slPartbName;
    @BindView(R.id.sl_partbLinkName)
    SingleLineViewNew slPartbLinkName;
    @BindView(R.id.sl_partbLinkPhone)
    SingleLineViewNew slPartbLinkPhone;
    @BindView(R.id.sl_partbEmail)
    SingleLineViewNew slPartbEmail;

    /**
     * One divider per extra-field group, revealed alongside its rows.
     */
    @BindView(R.id.inLine_t_selfinfo1)
    View mInLineTSelfinfo1;
    @BindView(R.id.inLine_d_selfinfo1)
    View mInLineDSelfinfo1;
    @BindView(R.id.inLine_s_selfinfo1)
    View mInLineSSelfinfo1;
    @BindView(R.id.inLine_ta_selfinfo1)
    View mInLineTaSelfinfo1;
    @BindView(R.id.inLine_f_selfinfo1)
    View mInLineFSelfinfo1;
    /**
     * Party container. It is hidden for internal projects and shown for the manufacturer and
     * outsource flags, both in fillViews and after a new project kind is picked.
     */
    @BindView(R.id.ll_partA)
    LinearLayout llPartab;
    /**
     * Root of the configured form. It is made visible only after the field configuration has been
     * applied successfully.
     */
    @BindView(R.id.ll_root_config)
    LinearLayout llRootConfig;
    /**
     * Menu states. stateOther has no case in onCreateOptionsMenu, so it adds no entries of its
     * own.
     */
    private final int stateEdit = 0;
    private final int stateNew = 1;
    private final int stateSubmitted = 2;
    private final int stateOther = 3;
    private final int statePublished = 4;
    private final int stateWaitDevelop = 5;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_pproject_ledger;
    }

    /**
     * Starts the asynchronous field-config load, then fills the rows from projectStore right away,
     * then wires the pickers. fillViews does not wait for the configuration, so a row can already
     * hold text before it becomes visible.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("潜在项目台账详情");
        loadFieldConfig(view);
        fillViews();
        // Opens the project-kind tree. Its result arrives under request code 1, where it changes
        // projectFlag and clears both parties.
        slProjectKindName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProjectKindTree();
            }
        });
        // Project-manager search. It is answered under request code 2, where only pmId and this
        // row's text are updated.
        slPmName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, 2);
            }
        });
        // Date rows. The dialog opens at the date parsed from the row text. The pick is stored as
        // yyyy-MM-dd both in projectStore and in the row, so saveProject sends the same string the
        // record holds.
        slvDSelfinfo1.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(slvDSelfinfo1.getTextContent())).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date dateSelected) {
                        projectStore.setdSelfinfo1(MyDateUtil.formatDate(dateSelected, "yyyy-MM-dd"));
                        slvDSelfinfo1.setTextContent(MyDateUtil.formatDate(dateSelected, "yyyy-MM-dd"));
                    }
                }));
            }
        });
        slvDSelfinfo2.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(slvDSelfinfo2.getTextContent())).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date dateSelected) {
                        projectStore.setdSelfinfo2(MyDateUtil.formatDate(dateSelected, "yyyy-MM-dd"));
                        slvDSelfinfo2.setTextContent(MyDateUtil.formatDate(dateSelected, "yyyy-MM-dd"));
                    }
                }));
            }
        });
        slvDSelfinfo3.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(slvDSelfinfo3.getTextContent())).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date dateSelected) {
                        projectStore.setdSelfinfo3(MyDateUtil.formatDate(dateSelected, "yyyy-MM-dd"));
                        slvDSelfinfo3.setTextContent(MyDateUtil.formatDate(dateSelected, "yyyy-MM-dd"));
                    }
                }));
            }
        });
        // Yes/no rows. The chosen item's name is written to the row and to projectStore.
        slvSSelfinfo1.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new IsOrNotDialogFragment().setCallBack(new IsOrNotDialogFragment.CallBack() {
                    @Override
                    public void onChoose(CustomerDialog customerDialog) {
                        slvSSelfinfo1.setTextContent(customerDialog.getName());
                        projectStore.setsSelfinfo1(customerDialog.getName());
                    }
                }));
            }
        });
        slvSSelfinfo2.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new IsOrNotDialogFragment().setCallBack(new IsOrNotDialogFragment.CallBack() {
                    @Override
                    public void onChoose(CustomerDialog customerDialog) {
                        slvSSelfinfo2.setTextContent(customerDialog.getName());
                        projectStore.setsSelfinfo2(customerDialog.getName());
                    }
                }));
            }
        });
        slvSSelfinfo3.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new IsOrNotDialogFragment().setCallBack(new IsOrNotDialogFragment.CallBack() {
                    @Override
                    public void onChoose(CustomerDialog customerDialog) {
                        slvSSelfinfo3.setTextContent(customerDialog.getName());
                        projectStore.setsSelfinfo3(customerDialog.getName());
                    }
                }));
            }
        });
        slvSSelfinfo4.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new IsOrNotDialogFragment().setCallBack(new IsOrNotDialogFragment.CallBack() {
                    @Override
                    public void onChoose(CustomerDialog customerDialog) {
                        slvSSelfinfo4.setTextContent(customerDialog.getName());
                        projectStore.setsSelfinfo4(customerDialog.getName());
                    }
                }));
            }
        });
        slvSSelfinfo5.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new IsOrNotDialogFragment().setCallBack(new IsOrNotDialogFragment.CallBack() {
                    @Override
                    public void onChoose(CustomerDialog customerDialog) {
                        slvSSelfinfo5.setTextContent(customerDialog.getName());
                        projectStore.setsSelfinfo5(customerDialog.getName());
                    }
                }));
            }
        });
        // Attachment row. A first dialog picks a file, and a non-empty path opens a second dialog
        // that uploads it against this record's id and the given table name. Only a non-empty
        // uploaded path updates the row (file name only) and projectStore (name and full path).
        slvFSelfinfo1.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(ExtraUpLoadDialogFragment.newInstance("", selectModeNone).setCallback(new ExtraUpLoadDialogFragment.Callback() {
                    @Override
                    public void onFileSelected(String type, String filePath, int selectMode) {
                        if (!MyStringUtil.isEmpty(filePath)) {
                            showDialog(FileUploadDialgFragment.newInstance(filePath, projectStore.getId(), "project.r_project_store", false)
                                    .setCallBack(new FileUploadDialgFragment.CallBack() {
                                        @Override
                                        public void onUploadSuccess(String path) {
                                            if (!MyStringUtil.isEmpty(path)) {
                                                slvFSelfinfo1.setTextContent(FileUtil.getFileName(path));
                                                projectStore.setfSelfinfo1(FileUtil.getFileName(path));//附件信息一
                                                projectStore.setFpSelfinfo1(path);
                                            }
                                        }
                                    }), selectModeNone);
                        }
                    }
                }), selectModeNone);
            }
        });

        // Download is offered only while the row shows a file name. It passes the stored full path
        // from fpSelfinfo1, not the displayed name.
        slvFSelfinfo1.setOnClickDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(slvFSelfinfo1.getTextContent())) {
                    showDialog(ExtraDownLoadDialogFragment.newInstance("", projectStore.getFpSelfinfo1()));
                }
            }
        });
        // The party A picker depends on the flag. Outsource projects pick a company from a dialog
        // (request 8) and manufacturer projects pick a customer (request 5). Any other flag,
        // including internal or none chosen yet, only shows a toast asking for the project kind
        // first.
        slPartaName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outsourceProjectFlag.equalsIgnoreCase(projectFlag)) {
                    //外委项目

                    showDialog(AppObjectDialogFragment.newInstance(AppObjectDialogFragment.companyType), requestPartaDialog);

                } else if (contractProjectFlag.equalsIgnoreCase(projectFlag)) {
                    //厂家项目
                    Intent intent = new Intent(getActivity(), CustomerListChooseActivity.class);
                    startActivityForResult(intent, requestPartaCustomer);
                } else {
                    ToastUtil.showToast("请先选择项目类别");
                }
            }
        });
        // The contact icon opens a person search (request 3) only for outsource projects. For any
        // other flag the tap does nothing.
        slPartaLinkName.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outsourceProjectFlag.equalsIgnoreCase(projectFlag)) {
                    openPersonSearch(3);
                }
            }
        });
        // Party B mirrors party A with the roles swapped. Outsource projects pick a customer
        // (request 6) and manufacturer projects pick a company from a dialog (request 7).
        slPartbName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outsourceProjectFlag.equalsIgnoreCase(projectFlag)) {
                    //外委项目

                    Intent intent = new Intent(getActivity(), CustomerListChooseActivity.class);
                    startActivityForResult(intent, requestPartbCustomer);


                } else if (contractProjectFlag.equalsIgnoreCase(projectFlag)) {
                    //厂家项目
                    showDialog(AppObjectDialogFragment.newInstance(AppObjectDialogFragment.companyType), requestPartbDialog);
                } else {
                    ToastUtil.showToast("请先选择项目类别");
                }
            }
        });
        // The party B contact search (request 4) opens only for manufacturer projects.
        slPartbLinkName.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contractProjectFlag.equalsIgnoreCase(projectFlag)) {
                    openPersonSearch(4);
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Edit gets save and submit, and new adds delete to those. Published gets set-bid,
        // wait-develop gets cancel-bid and submitted gets stop. stateOther falls through with no
        // entry.
        switch (operationState) {
            case stateEdit:
                inflater.inflate(R.menu.menu_save_submit, menu);
                break;
            case stateNew:
                inflater.inflate(R.menu.menu_save_submit_delete, menu);
                break;
            case statePublished:
                inflater.inflate(R.menu.menu_setbid, menu);

                break;
            case stateWaitDevelop:
                inflater.inflate(R.menu.menu_cancelbid, menu);

                break;
            case stateSubmitted:
                //终止
                inflater.inflate(R.menu.menu_stop, menu);
                break;
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each record action first checks that the current user's job number matches the record's
        // registrant id. A mismatch only shows a toast and still consumes the menu event.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.menu_item_save:
                // The switch has already dereferenced item, so this test reduces to the job number
                // equalling the registrant id, ignoring case. saveProject(1) closes the screen
                // once the save succeeds.
                if (!(item != null && !mCurrentUser.getJobNumber().equalsIgnoreCase(projectStore.getRegStaffId()))) {
                    if (checkRequiredFields()) {
                        saveProject(1);
                    }
                } else {
                    ToastUtil.showToastRes(R.string.onlyCreater);
                }
                return true;
            case R.id.menu_item_submit:
                // When projectStore is set, only its registrant passes. Submitting saves with
                // resultValue 0 after confirmation, so a successful save is followed by
                // runProject.
                if (!(projectStore != null && !mCurrentUser.getJobNumber().equalsIgnoreCase(projectStore.getRegStaffId()))) {
                    if (checkRequiredFields()) {
                        showDialog(BaseConfirmDialogFragment.newInstance(R.string.start_up_hint).setCallBack(new BaseConfirmDialogFragment.CallBack() {
                            @Override
                            public void select() {
                                saveProject(0);
                            }

                            @Override
                            public void selectCancle() {

                            }
                        }));
                    }
                } else {
                    ToastUtil.showToastRes(R.string.onlyCreater);
                }
                return true;
            case R.id.menu_item_delete:
                // Delete asks for confirmation and closes the screen on a reply with result "1".
                if (mCurrentUser.getJobNumber().equalsIgnoreCase(projectStore.getRegStaffId())) {
                    showDialog(BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm).setCallBack(new BaseConfirmDialogFragment.CallBack() {
                        @Override
                        public void select() {
                            deleteProject(1);
                        }

                        @Override
                        public void selectCancle() {

                        }
                    }));
                } else {
                    ToastUtil.showToastRes(R.string.onlyCreater);
                }
                return true;
            case R.id.menu_item_canclebid:
                // The bid actions compare with MyStringUtil.isEqual, not equalsIgnoreCase. Both
                // send the user's member code with the record id.
                if (MyStringUtil.isEqual(mCurrentUser.getJobNumber(), projectStore.getRegStaffId())) {
                    cancelBid(1);
                } else {
                    ToastUtil.showToast("只能操作自己登记的记录!");
                }
                return true;
            case R.id.menu_item_stop:
                // Stop runs without a confirm dialog and closes the screen on success.
                if (mCurrentUser.getJobNumber().equalsIgnoreCase(projectStore.getRegStaffId())) {
                    stopProject(1);
                } else {
                    ToastUtil.showToastRes(R.string.onlyCreater);
                }
                return true;
            case R.id.menu_item_setbid:
                if (MyStringUtil.isEqual(mCurrentUser.getJobNumber(), projectStore.getRegStaffId())) {
                    setBid(1);
                } else {
                    ToastUtil.showToast("只能操作自己登记的记录!");
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only the project kind and project name are required, and only while their rows are visible,
     * so a hidden row never blocks saving. Example: a visible but empty kind row shows the hint
     * toast and returns false.
     */
    public boolean checkRequiredFields() {
        if (((slProjectKindName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(slProjectKindName.getTextContent())) ||
                ((slProjectName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(slProjectName.getTextContent()))))) {
            ToastUtil.showToastRes(R.string.complete_hint);
            return false;
        }
        return true;
    }

    /**
     * Posts the whole record. Ids come from projectStore, which the pickers keep current, while
     * texts come from the rows. resultValue is handed to createVolleyResponse to choose what
     * happens after success.
     */
    private void saveProject(int resultValue) {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectStore/appSaveList.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", projectStore.getId());
        params.put("projectStatus", projectStore.getProjectStatus());
        params.put("projectKindCode", projectStore.getProjectKindCode());
        params.put("projectKindName", slProjectKindName.getTextContent());
        params.put("projectName", slProjectName.getTextContent());
        // This is the fragment field, which a project-kind pick changes without updating
        // projectStore's own flag.
        params.put("projectFlag", projectFlag);
        params.put("reserveCode", projectStore.getReserveCode());
        params.put("tenderOffer", slTenderOffer.getTextContent());
        params.put("pmName", slPmName.getTextContent());
        params.put("pmId", projectStore.getPmId());
        params.put("projectRequire", slProjectRequire.getTextContent());
        params.put("projectExplain", slProjectExplain.getTextContent());
        params.put("tSelfinfo1", slvTSelfinfo1.getTextContent());
        params.put("tSelfinfo2", slvTSelfinfo2.getTextContent());
        params.put("tSelfinfo3", slvTSelfinfo3.getTextContent());
        params.put("tSelfinfo4", slvTSelfinfo4.getTextContent());
        params.put("tSelfinfo5", slvTSelfinfo5.getTextContent());
        params.put("dSelfinfo1", slvDSelfinfo1.getTextContent());
        params.put("dSelfinfo2", slvDSelfinfo2.getTextContent());
        params.put("dSelfinfo3", slvDSelfinfo3.getTextContent());
        params.put("sSelfinfo1", slvSSelfinfo1.getTextContent());
        params.put("sSelfinfo2", slvSSelfinfo2.getTextContent());
        params.put("sSelfinfo3", slvSSelfinfo3.getTextContent());
        params.put("sSelfinfo4", slvSSelfinfo4.getTextContent());
        params.put("sSelfinfo5", slvSSelfinfo5.getTextContent());
        params.put("taSelfinfo1", slvTaSelfinfo1.getTextContent());
        params.put("taSelfinfo2", slvTaSelfinfo2.getTextContent());
        params.put("taSelfinfo3", slvTaSelfinfo3.getTextContent());
        params.put("fSelfinfo1", slvFSelfinfo1.getTextContent());
        params.put("fpSelfinfo1", projectStore.getFpSelfinfo1());
        params.put("partaId", projectStore.getPartaId());
        params.put("partaName", slPartaName.getTextContent());
        params.put("partaLinkName", slPartaLinkName.getTextContent());
        params.put("partaLinkId", projectStore.getPartaLinkId());
        params.put("partaEmail", slPartaEmail.getTextContent());
        params.put("partaLinkPhone", slPartaLinkPhone.getTextContent());
        params.put("partbId", projectStore.getPartbId());
        params.put("partbName", slPartbName.getTextContent());
        params.put("partbLinkName", slPartbLinkName.getTextContent());
        params.put("partbLinkId", projectStore.getPartbLinkId());
        params.put("partbEmail", slPartbEmail.getTextContent());
        params.put("partbLinkPhone", slPartbLinkPhone.getTextContent());
        // createVolleyResponse dismisses this loading indicator on both error and reply.
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params.getParams(), createVolleyResponse(resultValue));
    }

    private void deleteProject(int resultValue) {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectStore/appDel.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", projectStore.getId());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params.getParams(), createVolleyResponse(resultValue));
    }

    private void stopProject(int resultValue) {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectStore/appOverFlowStatus.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Stop sends the workflow run id together with the record id.
        params.put("runId", projectStore.getRunId());
        params.put("id", projectStore.getId());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params.getParams(), createVolleyResponse(resultValue));
    }

    /**
     * Called only from createVolleyResponse after a successful save with resultValue 0. Its own
     * success then closes the screen through resultValue 1.
     */
    private void runProject(int resultValue) {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectStore/appRun.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", projectStore.getId());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params.getParams(), createVolleyResponse(resultValue));
    }

    private void setBid(int resultValue) {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectStore/setProjectBid.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", projectStore.getId());
        params.put("memberCode", mCurrentUser.getMemberCode());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params.getParams(), createVolleyResponse(resultValue));
    }

    private void cancelBid(int resultValue) {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectStore/cancelProjectBid.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", projectStore.getId());
        params.put("memberCode", mCurrentUser.getMemberCode());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params.getParams(), createVolleyResponse(resultValue));
    }

    /**
     * resultValue chooses the success path. 0 chains into runProject(1). 1 shows the server
     * message, returns RESULT_OK to the activity and finishes it. Any other value does nothing.
     * Example: submit calls saveProject(0), a reply with result "1" calls runProject(1), and that
     * call's "1" reply closes the screen. A result other than "1" shows the server message and
     * keeps the screen open.
     */
    public VolleyResponse createVolleyResponse(final int resultValue) {
        return new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoading();
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoading();
                // Any exception while parsing or handling the reply ends in the generic failure
                // toast, for example a reply with no result field. The screen stays open.
                try {
                    Gson gson = new Gson();
                    SuccessMessage result = gson.fromJson(response, SuccessMessage.class);
                    if (result.getResult().equals("1")) {
                        switch (resultValue) {
                            case 0:
                                runProject(1);
                                break;
                            case 1:
                                ToastUtil.showToast(result.getMessage());
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                                break;
                        }

                    } else {
                        ToastUtil.showToast(result.getMessage());
                    }
                } catch (Exception e) {
                    ToastUtil.showToastRes(R.string.failure_operation);
                }

            }
        };
    }


    /**
     * Does nothing when projectStore is null. Otherwise it copies the record into the rows, lays
     * out the parties by flag and locks the rows unless the status is new or newback.
     */
    private void fillViews() {
        if (projectStore != null) {
            slProjectKindName.setTextContent(projectStore.getProjectKindName());
            slProjectName.setTextContent(projectStore.getProjectName());
            slReserveCode.setTextContent(projectStore.getReserveCode());
            slTenderOffer.setTextContent(projectStore.getTenderOffer());
            slProjectRequire.setTextContent(projectStore.getProjectRequire());
            slProjectExplain.setTextContent(projectStore.getProjectExplain());
            slPmName.setTextContent(projectStore.getPmName());

            slPartaName.setTextContent(projectStore.getPartaName());
            slPartaLinkName.setTextContent(projectStore.getPartaLinkName());
            slPartaLinkPhone.setTextContent(projectStore.getPartaLinkPhone());
            slPartaEmail.setTextContent(projectStore.getPartaEmail());

            slPartbName.setTextContent(projectStore.getPartbName());
            slPartbLinkName.setTextContent(projectStore.getPartbLinkName());
            slPartbLinkPhone.setTextContent(projectStore.getPartbLinkPhone());
            slPartbEmail.setTextContent(projectStore.getPartbEmail());

            slvTSelfinfo1.setTextContent(projectStore.gettSelfinfo1());
            slvTSelfinfo2.setTextContent(projectStore.gettSelfinfo2());
            slvTSelfinfo3.setTextContent(projectStore.gettSelfinfo3());
            slvTSelfinfo4.setTextContent(projectStore.gettSelfinfo4());
            slvTSelfinfo5.setTextContent(projectStore.gettSelfinfo5());

            slvDSelfinfo1.setTextContent(projectStore.getdSelfinfo1());
            slvDSelfinfo2.setTextContent(projectStore.getdSelfinfo2());
            slvDSelfinfo3.setTextContent(projectStore.getdSelfinfo3());
            slvSSelfinfo1.setTextContent(projectStore.getsSelfinfo1());
            slvSSelfinfo2.setTextContent(projectStore.getsSelfinfo2());
            slvSSelfinfo3.setTextContent(projectStore.getsSelfinfo3());
            slvSSelfinfo4.setTextContent(projectStore.getsSelfinfo4());
            slvSSelfinfo5.setTextContent(projectStore.getsSelfinfo5());
            slvTaSelfinfo1.setTextContent(projectStore.getTaSelfinfo1());
            slvTaSelfinfo2.setTextContent(projectStore.getTaSelfinfo2());
            slvTaSelfinfo3.setTextContent(projectStore.getTaSelfinfo3());
            slvFSelfinfo1.setTextContent(projectStore.getfSelfinfo1());

            // Manufacturer and outsource projects swap which contact row gets type 0 and which
            // gets type 3, and internal projects hide the party container. The same block appears
            // in onActivityResult, so the two must change together.
            if (contractProjectFlag.equalsIgnoreCase(projectFlag)) {
                llPartab.setVisibility(View.VISIBLE);
                slPartaLinkName.setType(0);
                slPartbLinkName.setType(3);
            }
            if (internalProjectFlag.equalsIgnoreCase(projectFlag)) {
                llPartab.setVisibility(View.GONE);
            }
            if (outsourceProjectFlag.equalsIgnoreCase(projectFlag)) {
                llPartab.setVisibility(View.VISIBLE);
                slPartaLinkName.setType(3);
                slPartbLinkName.setType(0);
            }
            slRegStaffName.setTextContent(projectStore.getRegStaffName());
            // The registration date is parsed and reformatted with the yyyy-MM-dd pattern, so only
            // the day part shows.
            slRegDate.setTextContent(MyDateUtil.formatDate(MyDateUtil.parseDate(projectStore.getRegDate()), "yyyy-MM-dd"));

            // setDataStatus fills the status label first. The submit status then overrides that
            // text with its own.
            MyUtils.setDataStatus(mActivity, slDataStatusName.getTvContent(), projectStore.getProjectStatus());

            if (MyStringUtil.isEqual("submit", projectStore.getProjectStatus())) {
                slDataStatusName.setTextContent("审核中");
            }

            // Any other status, for example submit or publish, makes every listed row read-only,
            // so no picker edits a record past the new stage.
            if (!MyStringUtil.isEqual("new", projectStore.getProjectStatus()) && !MyStringUtil.isEqual("newback", projectStore.getProjectStatus())) {

                MyViewUtil.setEditable(false, slProjectKindName, slReserveCode, slTenderOffer, slProjectName, slPmName,
                        slProjectExplain, slProjectRequire, slvTSelfinfo1, slvTSelfinfo2,
                        slvTSelfinfo3, slvTSelfinfo4, slvTSelfinfo5, slvDSelfinfo1, slvDSelfinfo2, slvDSelfinfo3, slvSSelfinfo1, slvSSelfinfo2,
                        slvSSelfinfo3, slvSSelfinfo4, slvSSelfinfo5, slvTaSelfinfo1, slvTaSelfinfo2,
                        slvTaSelfinfo3, slvFSelfinfo1, slPartaName, slPartaLinkName, slPartaLinkPhone, slPartaEmail,
                        slPartbName, slPartbLinkName, slPartbLinkPhone, slPartbEmail);
            }
        }
    }

    /**
     * Person search shared by the two party contacts. The request code, 3 or 4, decides which
     * party onActivityResult updates.
     */
    private void openPersonSearch(int requestCode) {
        Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
        startActivityForResult(intent, requestCode);
    }

    /**
     * Configures the project-kind tree. Nodes link through id and pid and show name, and the data
     * comes from the tree endpoint filtered by the user's member code. The pick returns under
     * request code 1. projectCode is fixed to CJXM here whatever the current flag is.
     */
    public void openProjectKindTree() {
        SimpleTreeListParams params = new SimpleTreeListParams();
        ZTreeNode node = new ZTreeNode();
        node.setName("");
        node.setId("");
        params.setItem(node);
        params.setChildField("id");
        params.setParentField("pid");
        params.setTitleField("name");
        params.setTitle("选择项目类型");
        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl("/ZTree/TreeNodeData/getProjectCodeTree.ht");
        params.setSelectType(1);
        params.setParamsNotEmpty(new ParamsNotEmpty().put("memberCode", mCurrentUser.getMemberCode()).
                put("dictFlag", "projectKindCode").put("projectCode", "CJXM").put("type", "mobile"));
        BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, params, 1);
    }

    /**
     * Fetches the published mobile field configuration for the project-store document kind and the
     * user's member code. It reveals each row whose view tag equals a configured field name.
     * Dividers, party titles and the form root are then shown according to which rows became
     * visible.
     */
    private void loadFieldConfig(final View rootView) {
        String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/baseManage/rStockRequiredMain/getList.ht");

        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("certificateType", "dynamic");
        paramsNotEmpty.put("dataStatus", "publish");
        paramsNotEmpty.put("docKindCode", "PROJECT.R_PROJECT_STORE");
        paramsNotEmpty.put("ifDisplayEdit", "T");
        paramsNotEmpty.put("mobileConfig", "true");
        paramsNotEmpty.put("mCodes", mCurrentUser.getMemberCode());

        MyUtils.showLoading(getActivity());

        mActivity.volleyPost(url, paramsNotEmpty.getParams(),
                new VolleyResponse() {
                    @Override
                    public void onVolleyError(VolleyError error) {
                        MyUtils.dismissLoading();
                    }

                    @Override
                    public void onVolleyResponse(String response) throws JSONException {
                        Gson gson = new Gson();
                        BaseOriginal<OutMainConfig> result = gson.fromJson(response,
                                new TypeToken<BaseOriginal<OutMainConfig>>() {
                                }.getType());
                        ArrayList<OutMainConfig> configArrayList = new ArrayList<>();

                        // A result of 1 with rows continues. Anything else shows a toast,
                        // dismisses the loading indicator and returns without making the form root
                        // visible.
                        if (1 == result.getResult() && result.getRows() != null) {
                            configArrayList.addAll(result.getRows());
                            fieldConfigMap = toConfigMap(configArrayList);
                        } else {
                            ToastUtil.showToast("获取界面失败");
                            MyUtils.dismissLoading();
                            return;
                        }

                        // show each configured field and give it a title ending in a colon
                        for (String key : fieldConfigMap.keySet()) {
                            SingleLineView slv = (SingleLineView) rootView.findViewWithTag(key);
                            if (slv != null) {
                                OutMainConfig config = fieldConfigMap.get(key);
                                slv.setVisibility(View.VISIBLE);
                                // A title keeps its description as is when it already contains an
                                // ASCII or full-width colon. Otherwise a full-width colon is
                                // appended. Example: a description without any colon gains one at
                                // its end.
                                slv.setTextTitle(config.getFieldDesc().contains(":") || config.getFieldDesc().contains("：") ? config.getFieldDesc() : MyStringUtil.concat(config.getFieldDesc(), "："));
                            }
                        }
                        // A divider appears when at least one row of its group is visible. Nothing
                        // here hides a divider again.
                        if (slvTSelfinfo1.getVisibility() == View.VISIBLE ||
                                slvTSelfinfo2.getVisibility() == View.VISIBLE ||
                                slvTSelfinfo3.getVisibility() == View.VISIBLE ||
                                slvTSelfinfo4.getVisibility() == View.VISIBLE ||
                                slvTSelfinfo5.getVisibility() == View.VISIBLE
                                ) {
                            mInLineTSelfinfo1.setVisibility(View.VISIBLE);
                        }

                        if (slvDSelfinfo1.getVisibility() == View.VISIBLE ||
                                slvDSelfinfo2.getVisibility() == View.VISIBLE ||
                                slvDSelfinfo3.getVisibility() == View.VISIBLE
                                ) {
                            mInLineDSelfinfo1.setVisibility(View.VISIBLE);
                        }

                        if (slvSSelfinfo1.getVisibility() == View.VISIBLE ||
                                slvSSelfinfo2.getVisibility() == View.VISIBLE ||
                                slvSSelfinfo3.getVisibility() == View.VISIBLE ||
                                slvSSelfinfo4.getVisibility() == View.VISIBLE ||
                                slvSSelfinfo5.getVisibility() == View.VISIBLE
                                ) {
                            mInLineSSelfinfo1.setVisibility(View.VISIBLE);
                        }

                        if (slvTaSelfinfo1.getVisibility() == View.VISIBLE ||
                                slvTaSelfinfo2.getVisibility() == View.VISIBLE ||
                                slvTaSelfinfo3.getVisibility() == View.VISIBLE
                                ) {
                            mInLineTaSelfinfo1.setVisibility(View.VISIBLE);
                        }

                        if (slvFSelfinfo1.getVisibility() == View.VISIBLE) {
                            mInLineFSelfinfo1.setVisibility(View.VISIBLE);
                        }

                        // Each party heading follows the same rule over its four rows.
                        if (slPartaName.getVisibility() == View.VISIBLE || slPartaLinkName.getVisibility() == View.VISIBLE ||
                                slPartaLinkPhone.getVisibility() == View.VISIBLE || slPartaEmail.getVisibility() == View.VISIBLE) {
                            tvPartATitle.setVisibility(View.VISIBLE);
                        }
                        if (slPartbName.getVisibility() == View.VISIBLE || slPartbLinkName.getVisibility() == View.VISIBLE ||
                                slPartbLinkPhone.getVisibility() == View.VISIBLE || slPartbEmail.getVisibility() == View.VISIBLE) {
                            tvPartBTitle.setVisibility(View.VISIBLE);
                        }

                        // The form root is shown last, so the user never sees it half-configured.
                        llRootConfig.setVisibility(View.VISIBLE);
                        MyUtils.dismissLoading();

                    }
                });
    }


    /**
     * Keys the list by getFieldNameMap. When two entries share a key, the later one replaces the
     * earlier. A null or empty list gives an empty map.
     */
    private HashMap<String, OutMainConfig> toConfigMap(ArrayList<OutMainConfig> configList) {
        HashMap<String, OutMainConfig> hashMap = new HashMap<>();
        if (configList == null || configList.size() == 0) {
            return hashMap;
        }
        for (OutMainConfig config : configList) {
            hashMap.put(config.getFieldNameMap(), config);
        }
        return hashMap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled picker leaves record and rows
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // A new project kind takes projectFlag from extParam2 and the kind code from extParam.
            // It clears both parties, because which picker fills each party depends on the flag.
            // It then resets the party layout and requests a fresh reserve code for the new flag.
            if (requestCode == 1) {
                // 项目种类选择
                SimpleTreeListParams parameters = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                ZTreeNode projectKind = (ZTreeNode) parameters.getItem();
                projectFlag = projectKind.getExtParam2();
                String projectKindCode = projectKind.getExtParam();
                projectStore.setProjectKindCode(projectKindCode);
                projectStore.setProjectKindName(projectKind.getName());
                slProjectKindName.setTextContent(projectKind.getName());

                clearPartyInfo();

                if (contractProjectFlag.equalsIgnoreCase(projectFlag)) {
                    llPartab.setVisibility(View.VISIBLE);
                    slPartaLinkName.setType(0);
                    slPartbLinkName.setType(3);
                }
                if (internalProjectFlag.equalsIgnoreCase(projectFlag)) {
                    llPartab.setVisibility(View.GONE);
                }
                if (outsourceProjectFlag.equalsIgnoreCase(projectFlag)) {
                    llPartab.setVisibility(View.VISIBLE);
                    slPartaLinkName.setType(3);
                    slPartbLinkName.setType(0);
                }
                loadReserveCode(projectFlag);
            }
            // The person searches share one extra key. The request code routes the pick either to
            // the manager or to one party's contact.
            if (requestCode == 2 || requestCode == 3 || requestCode == 4) {
                //项目经理 联系人
                CustomerDialog item = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                String id = item.getId();
                String name = item.getName();
                String memberCode = item.getMemberCode();
                String dept = item.getDept();
                switch (requestCode) {
                    case 2:
                        // 经理
                        projectStore.setPmId(id);
                        slPmName.setTextContent(name);
                        break;
                    case 3:
                        //partAlink
                        projectStore.setPartaLinkId(id);
                        projectStore.setPartaLinkName(name);
                        slPartaLinkName.setTextContent(name);
                        break;
                    case 4:
                        //partBlink
                        projectStore.setPartbLinkId(id);
                        projectStore.setPartbLinkName(name);
                        slPartbLinkName.setTextContent(name);
                        break;
                }

            }
            // A customer pick fills party A's name, contact, phone and email from the customer
            // record. The contact id is set empty because the contact comes from the customer's
            // contact names, not from a person search.
            if (requestCode == requestPartaCustomer) {
                CustomerMainOriginal.rCustomerMain rCustomerMain = (CustomerMainOriginal.rCustomerMain) data
                        .getSerializableExtra(CustomerListChooseFragment.EXTRA_CUSTOMER);
                String customerId = rCustomerMain.getId();
                String customerName = rCustomerMain.getCustomerName();
                String linkPersonName = rCustomerMain.getContactManNames();
                String linkPersonPhone = rCustomerMain.getContactNum();
                String linkPersonEmail = rCustomerMain.getLinkmanEmail();
                slPartaName.setTextContent(customerName);
                slPartaLinkName.setTextContent(linkPersonName);
                slPartaLinkPhone.setTextContent(linkPersonPhone);
                slPartaEmail.setTextContent(linkPersonEmail);
                projectStore.setPartaId(customerId);
                projectStore.setPartaName(customerName);
                projectStore.setPartaLinkName(linkPersonName);
                projectStore.setPartaLinkId("");
                projectStore.setPartaLinkPhone(linkPersonPhone);
                projectStore.setPartaEmail(linkPersonEmail);
            }
            // Same as the party A customer pick, applied to party B.
            if (requestCode == requestPartbCustomer) {
                CustomerMainOriginal.rCustomerMain rCustomerMain = (CustomerMainOriginal.rCustomerMain) data
                        .getSerializableExtra(CustomerListChooseFragment.EXTRA_CUSTOMER);
                String customerId = rCustomerMain.getId();
                String customerName = rCustomerMain.getCustomerName();
                String linkPersonName = rCustomerMain.getContactManNames();
                String linkPersonPhone = rCustomerMain.getContactNum();
                String linkPersonEmail = rCustomerMain.getLinkmanEmail();
                slPartbName.setTextContent(customerName);
                slPartbLinkName.setTextContent(linkPersonName);
                slPartbLinkPhone.setTextContent(linkPersonPhone);
                slPartbEmail.setTextContent(linkPersonEmail);
                projectStore.setPartbName(customerName);
                projectStore.setPartbId(customerId);
                projectStore.setPartbLinkName(linkPersonName);
                projectStore.setPartbLinkId("");
                projectStore.setPartbLinkPhone(linkPersonPhone);
                projectStore.setPartbEmail(linkPersonEmail);
            }
            // A company pick replaces only the party name and id. The contact rows keep what they
            // held.
            if (requestCode == requestPartaDialog) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                String companyId = customerDialog.getId();
                String companyName = customerDialog.getName();
                slPartaName.setTextContent(companyName);
                projectStore.setPartaName(companyName);
                projectStore.setPartaId(companyId);
            }
            if (requestCode == requestPartbDialog) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                String companyId = customerDialog.getId();
                String companyName = customerDialog.getName();
                slPartbName.setTextContent(companyName);
                projectStore.setPartbName(companyName);
                projectStore.setPartbId(companyId);
            }

        }
    }

    /**
     * Empties the party names and contact ids, names, phones and emails, in both the record and
     * the rows, so nothing picked under the old flag remains.
     */
    private void clearPartyInfo() {
        projectStore.setPartaName("");
        projectStore.setPartaLinkId("");
        projectStore.setPartaLinkName("");
        projectStore.setPartaLinkPhone("");
        projectStore.setPartaEmail("");
        slPartaName.setTextContent("");
        slPartaLinkName.setTextContent("");
        slPartaLinkPhone.setTextContent("");
        slPartaEmail.setTextContent("");

        projectStore.setPartbName("");
        projectStore.setPartbLinkId("");
        projectStore.setPartbLinkName("");
        projectStore.setPartbLinkPhone("");
        projectStore.setPartbEmail("");
        slPartbName.setTextContent("");
        slPartbLinkName.setTextContent("");
        slPartbLinkPhone.setTextContent("");
        slPartbEmail.setTextContent("");
    }

    /**
     * Asks the server for a reserve code for the given flag. Only a reply with result "1" writes
     * the returned message into the row and into projectStore. Errors and other results leave the
     * old code in place.
     */
    private void loadReserveCode(String projectFlag) {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectListMain/getProjectNum.ht");
        ParamsNotEmpty params = new ParamsNotEmpty()
                .put("memberCode", mCurrentUser.getMemberCode())
                .put("projectFlag", projectFlag)
                .put("type", "mobile");
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {

            }

            @Override
            public void onVolleyResponse(String result) throws JSONException {
                Gson gson = new Gson();
                SuccessMessage message = gson.fromJson(result,
                        SuccessMessage.class);
                if (message.getResult().equals("1")) {
                    slReserveCode.setTextContent(message.getMessage());
                    projectStore.setReserveCode(message.getMessage());
                }
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        // The record and launch source must be read before the state is chosen.
        projectStore = (RProjectStore) mBaseParams.getItem();
        String status = projectStore.getProjectStatus();
        fromSource = mBaseParams.getFrom();
        projectFlag = projectStore.getProjectFlag();
        // fromSource 2 means stateEdit whatever the status. Otherwise the status maps ignoring
        // case: new or newback to stateNew, submit, publish and waitdevelop to their own states,
        // and anything else to stateOther.
        if (2 == fromSource) {
            operationState = stateEdit;
        } else {
            if (status.equalsIgnoreCase("new") || status.equalsIgnoreCase("newback")) {
                operationState = stateNew;
            } else if (status.equalsIgnoreCase("submit")) {
                operationState = stateSubmitted;
            } else if (status.equalsIgnoreCase("publish")) {
                operationState = statePublished;
            } else if (status.equalsIgnoreCase("waitdevelop")) {
                operationState = stateWaitDevelop;
            } else {
                operationState = stateOther;
            }
        }
    }

}
