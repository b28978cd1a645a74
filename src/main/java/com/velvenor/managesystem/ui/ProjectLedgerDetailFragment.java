/*
 * Shows one project ledger record as a form and lets its registrant save it, submit it into a
 * workflow, delete it, or pull a submitted one back. onCreate takes the ledger from the base
 * params and picks the menu mode. initView then requests the server's field configuration, which
 * reveals and titles the configured rows, requests the fee totals, and fills every row from the
 * ledger. Pickers, dialogs and child activities report back through onActivityResult, which writes
 * chosen names into the rows and matching ids into projectLedger. saveProject reads text from the
 * rows and ids from projectLedger, so both must stay in step, and every save, delete, stop and run
 * reply goes through createSaveResponse.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerMultiSearchParams;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.entity.OutMainConfig;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.ProjectFee;
import com.velvenor.managesystem.entity.ProjectLedger;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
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

/**
 * 项目台账详情
 */
public class ProjectLedgerDetailFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Rows bound from fragment_project_ledger_detail by ButterKnife. Rows whose tag matches a
     * config key are titled and made visible by loadConfigView; all rows are filled by
     * bindDetailViews and read back by saveProject.
     */
    @BindView(R.id.sl_mainproject)
    SingleLineViewNew slMainproject;
    @BindView(R.id.sl_projectName)
    SingleLineViewNew slProjectName;
    @BindView(R.id.sl_projectKindName)
    SingleLineViewNew slProjectKindName;//项目类型
    @BindView(R.id.sl_projectCode)
    SingleLineViewNew slProjectCode;
    @BindView(R.id.sl_projectSignDate)
    SingleLineViewNew slProjectSignDate; //合同签订时间
    @BindView(R.id.sl_ifMainRec)
    SingleLineViewNew slIfMainRec;  //主项目或子项目
    @BindView(R.id.sl_pmDeptName)
    SingleLineViewNew slPmDeptName;
    @BindView(R.id.sl_pmName)
    SingleLineViewNew slPmName;
    @BindView(R.id.sl_requireDate)
    SingleLineViewNew slRequireDate;
    @BindView(R.id.sl_pmappName)
    SingleLineViewNew slPmappName;
    @BindView(R.id.sl_pmappDeptName)
    SingleLineViewNew slPmappDeptName;
    @BindView(R.id.sl_tenderOffer)
    SingleLineViewNew slTenderOffer;
    @BindView(R.id.sl_principalNames)
    SingleLineViewNew slPrincipalNames; //项目其他负责人
    /**
     * Checked when the ledger's ifAcceptance is T. It decides whether the finish date can be
     * entered, and it is saved back as T or F.
     */
    @BindView(R.id.cb_ifAcceptance)
    CheckBox cbIfAcceptance;  //是否验收
    @BindView(R.id.sl_finishDate)
    SingleLineViewNew slFinishDate;
    /**
     * The plan and actual fee rows first get the ledger's values, then the totals from
     * loadProjectFee. Tapping the actual fee opens the actual-fee list.
     */
    @BindView(R.id.sl_projectPlanfee)
    SingleLineViewNew slProjectPlanfee;
    @BindView(R.id.sl_projectRealfee)
    SingleLineViewNew slProjectRealfee;
    /**
     * Party section titles. loadConfigView shows each one only when at least one of its four rows
     * became visible.
     */
    @BindView(R.id.tv_partA_title)
    TextView tvPartATitle;
    @BindView(R.id.sl_partaName)
    SingleLineViewNew slPartaName;
    @BindView(R.id.sl_partaLinkName)
    SingleLineViewNew slPartaLinkName;
    @BindView(R.id.sl_partaLinkPhone)
    SingleLineViewNew slPartaLinkPhone;
    @BindView(R.id.sl_partaEmail)
    SingleLineViewNew slPartaEmail;
    @BindView(R.id.tv_partB_title)
    TextView tvPartBTitle;
    @BindView(R.id.sl_partbName)
    SingleLineViewNew slPartbName;
    @BindView(R.id.sl_partbLinkName)
    SingleLineViewNew slPartbLinkName;
    @BindView(R.id.sl_partbLinkPhone)
    SingleLineViewNew slPartbLinkPhone;
    @BindView(R.id.sl_partbEmail)
    SingleLineViewNew slPartbEmail;
    /**
     * Container for both party sections. It is hidden for NBXM projects and shown for CJXM and
     * WWXM.
     */
    @BindView(R.id.llPartab)
    LinearLayout llPartab;
    /**
     * Custom text fields. They get no picker in this fragment, and their row text is saved as
     * shown.
     */
    @BindView(R.id.sv_tSelfinfo1)
    SingleLineViewNew slvTSelfinfo1;
    @BindView(R.id.sv_tSelfinfo2)
    SingleLineViewNew slvTSelfinfo2;
    @BindView(R.id.sv_tSelfinfo3)
    SingleLineViewNew slvTSelfinfo3;
    @BindView(R.id.sv_tSelfinfo4)
    SingleLineViewNew slvTSelfinfo4;
    @BindView(R.id.sv_tSelfinfo5)
    SingleLineViewNew slvTSelfinfo5;

    /**
     * Custom date fields. Tapping one opens a year-month-day dialog and stores yyyy-MM-dd in both
     * the row and the ledger.
     */
    @BindView(R.id.sv_dSelfinfo1)
    SingleLineViewNew slvDSelfinfo1;
    @BindView(R.id.sv_dSelfinfo2)
    SingleLineViewNew slvDSelfinfo2;
    @BindView(R.id.sv_dSelfinfo3)
    SingleLineViewNew slvDSelfinfo3;

    /**
     * Custom yes/no fields, filled from IsOrNotDialogFragment with the chosen option's name.
     */
    @BindView(R.id.sv_sSelfinfo1)
    SingleLineViewNew slvSSelfinfo1;
    @BindView(R.id.sv_sSelfinfo2)
    SingleLineViewNew slvSSelfinfo2;
    @BindView(R.id.sv_sSelfinfo3)
    SingleLineViewNew slvSSelfinfo3;
    @BindView(R.id.sv_sSelfinfo4)
    SingleLineViewNew slvSSelfinfo4;
    @BindView(R.id.sv_sSelfinfo5)
    SingleLineViewNew slvSSelfinfo5;

    /**
     * Further custom fields with no picker here; they are saved as their row text.
     */
    @BindView(R.id.sv_taSelfinfo1)
    SingleLineViewNew slvTaSelfinfo1;
    @BindView(R.id.sv_taSelfinfo2)
    SingleLineViewNew slvTaSelfinfo2;
    @BindView(R.id.sv_taSelfinfo3)
    SingleLineViewNew slvTaSelfinfo3;
    /**
     * Custom file field. The row shows the uploaded file's name, while projectLedger.fpSelfinfo1
     * keeps the full upload result used for download.
     */
    @BindView(R.id.sv_fSelfinfo1)
    SingleLineViewNew slvFSelfinfo1;
    @BindView(R.id.sl_beginWorkDate)
    SingleLineViewNew slBeginWorkDate; //进场日期
    @BindView(R.id.sl_ProjectAddress)
    SingleLineViewNew slProjectAddress; //项目地址
    @BindView(R.id.sl_DataStatusName)
    SingleLineViewNew slDataStatusName; //项目状态
    @BindView(R.id.sl_regStaffName)
    SingleLineViewNew slRegStaffName; //登记人员
    @BindView(R.id.sl_regDate)
    SingleLineViewNew slRegDate;  //登记日期
    @BindView(R.id.ll_root_config)
    LinearLayout llRootConfig;
    /**
     * Separators above each custom group. loadConfigView shows one once any row of its group is
     * visible.
     */
    @BindView(R.id.inline_t_selfinfo1)
    View mInLineTSelfinfo1;
    @BindView(R.id.inline_d_selfinfo1)
    View mInLineDSelfinfo1;
    @BindView(R.id.inline_s_selfinfo1)
    View mInLineSSelfinfo1;
    @BindView(R.id.inline_ta_selfinfo1)
    View mInLineTaSelfinfo1;
    @BindView(R.id.inline_f_selfinfo1)
    View mInLineFSelfinfo1;

    /**
     * Field configuration keyed by each row's getFieldNameMap value. A row is shown only if its
     * view tag equals one of these keys.
     */
    private HashMap<String, OutMainConfig> configMap;

    /**
     * Record being shown, taken from the base params or a new empty ProjectLedger. Picker results
     * write ids into it, and saveProject reads them.
     */
    private ProjectLedger projectLedger;
    /**
     * Project category flag. It decides which party side comes from the company dialog and which
     * from the enterprise search, and it is replaced when a new project kind is chosen.
     */
    private String projectFlag;
    /**
     * Id of the record, copied once in onCreate and sent with the fee, save, stop and run
     * requests.
     */
    private String projectId;
    // 请求码及模式
    private final int responseRunFlow = 0, responseFinish = 1, menuRegister = 0, menuEditable = 1, menuSubmitted = 2,
            menuReadOnly = 3, requestSignDate = 6, requestRequireDate = 7, requestFinishDate = 8, requestOtherDate = 9,
            requestPrincipal = 10, requestPmapp = 11, requestPm = 12, requestReserved = 13, requestProjectKind = 14,
            requestIfMain = 15, requestPartaEnterprise = 16, requestPartbEnterprise = 17, requestMainProject = 18,
            requestPartbCompany = 19, requestPartaCompany = 20, requestDept = 21, requestPartaLink = 22,
            requestPartbLink = 23;
    /**
     * Known category flags, compared ignoring case. Any other value leaves the party section as
     * the layout has it, and makes the party name rows ask for a category first.
     */
    private final String projectFlagWwxm = "WWXM", projectFlagCjxm = "CJXM", projectFlagNbxm = "NBXM";
    /**
     * Menu mode: 0 register, 1 editable draft, 2 submitted, 3 read-only, matching the menu*
     * constants. It is set in onCreate and read only to choose the options menu.
     */
    private int operationMode;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_project_ledger_detail;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The config request, the fee request and the binding all start here. bindDetailViews
        // reads projectLedger and projectFlag, which onCreate sets beforehand. If the fee reply
        // arrives after binding, its totals replace the plan and actual fee that binding wrote.
        loadConfigView(view);
        loadProjectFee();
        bindDetailViews();
    }

    /**
     * Asks the server for the project's fee totals by member code and project id. It shows the
     * budget amount as the plan fee and the pout amount as the actual fee; a failed request leaves
     * the rows as bindDetailViews set them.
     */
    private void loadProjectFee() {
        final String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectListMain/getprojectFee.ht");
        final ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("memberCode", mCurrentUser.getMemberCode()).put("projectId", projectId);
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // The reply is parsed as a generic BaseOriginal wrapper whose data holds a single
                // ProjectFee.
                final BaseOriginal<ProjectFee> original = new Gson().fromJson(response, new TypeToken<BaseOriginal<ProjectFee>>() {
                }.getType());
                ProjectFee projectFee = original.getData();
                slProjectPlanfee.setTextContent(projectFee.getBudgetAmount());
                slProjectRealfee.setTextContent(projectFee.getPoutAmount());
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {

            }
        });
    }

    /**
     * Copies every ledger field into its row, sets up the category-dependent party layout,
     * attaches the pickers, and locks the form for submitted or published records.
     */
    private void bindDetailViews() {
        // Rows that can hold long text (principals, main project, party names) wrap instead of
        // being cut to one line.
        slPrincipalNames.getViewContent().setSingleLine(false);
        slMainproject.getViewContent().setSingleLine(false);
        slPartaName.getViewContent().setSingleLine(false);
        slPartbName.getViewContent().setSingleLine(false);

        slProjectKindName.setTextContent(projectLedger.getProjectKindName());
        slProjectName.setTextContent(projectLedger.getProjectName());
        slProjectCode.setTextContent(projectLedger.getProjectCode());
        slProjectSignDate.setTextContent(projectLedger.getProjectSignDate());

        // ifMainRec main hides the main-project row. sub shows it with the ledger's remark as its
        // text, the same value saveProject later sends back as remark. Any other value leaves both
        // rows as the layout has them.
        if ("main".equalsIgnoreCase(projectLedger.getIfMainRec())) {
            slIfMainRec.setTextContent("主项目");
            slMainproject.setVisibility(View.GONE);
        }
        if ("sub".equalsIgnoreCase(projectLedger.getIfMainRec())) {
            slIfMainRec.setTextContent("子项目");
            slMainproject.setVisibility(View.VISIBLE);
            slMainproject.setTextContent(projectLedger.getRemark());
        }

        slPmDeptName.setTextContent(projectLedger.getPmDeptName());
        slPmName.setTextContent(projectLedger.getPmName());
        slRequireDate.setTextContent(projectLedger.getRequireDate());
        slPmappName.setTextContent(projectLedger.getPmappName());
        slPmappDeptName.setTextContent(projectLedger.getPmappDeptName());
        slTenderOffer.setTextContent(projectLedger.getTenderOffer());
        slPrincipalNames.setTextContent(projectLedger.getPrincipalNames());
        // The finish date is editable only for an accepted project. For example, ifAcceptance t or
        // T checks the box, while anything else, including null, unchecks it and locks the date.
        if ("T".equalsIgnoreCase(projectLedger.getIfAcceptance())) {
            cbIfAcceptance.setChecked(true);
            slFinishDate.setInputEnabled(true);
        } else {
            cbIfAcceptance.setChecked(false);
            slFinishDate.setInputEnabled(false);
        }
        slFinishDate.setTextContent(projectLedger.getFinishDate());
        // These two values are replaced if the loadProjectFee reply comes in afterwards.
        slProjectPlanfee.setTextContent(projectLedger.getProjectPlanfee());
        slProjectRealfee.setTextContent(projectLedger.getProjectRealfee());
        slPartaName.setTextContent(projectLedger.getPartaName());
        slPartaLinkName.setTextContent(projectLedger.getPartaLinkName());
        slPartaLinkPhone.setTextContent(projectLedger.getPartaLinkPhone());
        slPartaEmail.setTextContent(projectLedger.getPartaEmail());
        slPartbName.setTextContent(projectLedger.getPartbDeptName());
        slPartbLinkName.setTextContent(projectLedger.getPartbLinkName());
        slPartbLinkPhone.setTextContent(projectLedger.getPartbLinkPhone());
        slPartbEmail.setTextContent(projectLedger.getPartbEmail());

        slvTSelfinfo1.setTextContent(projectLedger.gettSelfinfo1());
        slvTSelfinfo2.setTextContent(projectLedger.gettSelfinfo2());
        slvTSelfinfo3.setTextContent(projectLedger.gettSelfinfo3());
        slvTSelfinfo4.setTextContent(projectLedger.gettSelfinfo4());
        slvTSelfinfo5.setTextContent(projectLedger.gettSelfinfo5());

        slvDSelfinfo1.setTextContent(projectLedger.getdSelfinfo1());
        slvDSelfinfo2.setTextContent(projectLedger.getdSelfinfo2());
        slvDSelfinfo3.setTextContent(projectLedger.getdSelfinfo3());

        slvSSelfinfo1.setTextContent(projectLedger.getsSelfinfo1());
        slvSSelfinfo2.setTextContent(projectLedger.getsSelfinfo2());
        slvSSelfinfo3.setTextContent(projectLedger.getsSelfinfo3());
        slvSSelfinfo4.setTextContent(projectLedger.getsSelfinfo4());
        slvSSelfinfo5.setTextContent(projectLedger.getsSelfinfo5());

        slvTaSelfinfo1.setTextContent(projectLedger.getTaSelfinfo1());
        slvTaSelfinfo2.setTextContent(projectLedger.getTaSelfinfo2());
        slvTaSelfinfo3.setTextContent(projectLedger.getTaSelfinfo3());

        slvFSelfinfo1.setTextContent(projectLedger.getfSelfinfo1());

        // The contact row whose person can be searched from the person list gets type 3 and the
        // other gets type 0: party A for WWXM, party B for CJXM. The same block runs again when a
        // new project kind is chosen in onActivityResult.
        if (projectFlagCjxm.equalsIgnoreCase(projectFlag)) {
            llPartab.setVisibility(View.VISIBLE);
            slPartaLinkName.setType(0);
            slPartbLinkName.setType(3);
        }
        if (projectFlagNbxm.equalsIgnoreCase(projectFlag)) {
            llPartab.setVisibility(View.GONE);
        }
        if (projectFlagWwxm.equalsIgnoreCase(projectFlag)) {
            llPartab.setVisibility(View.VISIBLE);
            slPartaLinkName.setType(3);
            slPartbLinkName.setType(0);
        }
        slBeginWorkDate.setTextContent(projectLedger.getBeginWorkDate());
        slProjectAddress.setTextContent(projectLedger.getProjectAddress());
        // The data status goes through MyUtils.showDataStatus instead of being set as raw row
        // text.
        MyUtils.showDataStatus(getActivity(), slDataStatusName.getViewContent(), projectLedger.getDataStatus());
        slRegStaffName.setTextContent(projectLedger.getRegStaffName());
        slRegDate.setTextContent(projectLedger.getRegDate());

        // The listener is attached only after the initial setChecked, so loading an unaccepted
        // record does not blank its finish date. From then on, unchecking clears the finish date
        // and locks it.
        cbIfAcceptance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    slFinishDate.setInputEnabled(true);
                } else {
                    slFinishDate.setInputEnabled(false);
                    slFinishDate.setTextContent("");
                }
            }
        });
        // These rows report to onClick, which tells them apart by their Integer id tag.
        slProjectKindName.setOnClickContentListener(this);
        slProjectSignDate.setOnClickContentListener(this);
        slIfMainRec.setOnClickContentListener(this);
        slMainproject.setOnClickContentListener(this);
        slPmDeptName.setOnClickContentListener(this);
        slPmName.setOnClickContentListener(this);
        slRequireDate.setOnClickContentListener(this);
        slPmappName.setOnClickContentListener(this);
        slPrincipalNames.setOnClickContentListener(this);
        slFinishDate.setOnClickContentListener(this);
        slPartaName.setOnClickContentListener(this);
        slPartbName.setOnClickContentListener(this);

        // The begin-work and custom date rows use their own dialog callback instead of
        // onActivityResult. The current text is parsed as the dialog's starting date, and the pick
        // is written as yyyy-MM-dd to both ledger and row.
        slBeginWorkDate.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(slBeginWorkDate.getTextContent()))
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                projectLedger.setBeginWorkDate(MyDateUtil.format(date, "yyyy-MM-dd"));
                                slBeginWorkDate.setTextContent(MyDateUtil.format(date, "yyyy-MM-dd"));
                            }
                        }));
            }
        });
        slvDSelfinfo1.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(slvDSelfinfo1.getTextContent()))
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                projectLedger.setdSelfinfo1(MyDateUtil.format(date, "yyyy-MM-dd"));
                                slvDSelfinfo1.setTextContent(MyDateUtil.format(date, "yyyy-MM-dd"));
                            }
                        }));
            }
        });
        slvDSelfinfo2.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(slvDSelfinfo2.getTextContent()))
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                projectLedger.setdSelfinfo2(MyDateUtil.format(date, "yyyy-MM-dd"));
                                slvDSelfinfo2.setTextContent(MyDateUtil.format(date, "yyyy-MM-dd"));
                            }
                        }));
            }
        });
        slvDSelfinfo3.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(slvDSelfinfo3.getTextContent()))
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                projectLedger.setdSelfinfo3(MyDateUtil.format(date, "yyyy-MM-dd"));
                                slvDSelfinfo3.setTextContent(MyDateUtil.format(date, "yyyy-MM-dd"));
                            }
                        }));
            }
        });

        // Each yes/no field writes the chosen option's display name, not its id, into the row and
        // the ledger.
        slvSSelfinfo1.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new IsOrNotDialogFragment().setCallBack(new IsOrNotDialogFragment.CallBack() {
                    @Override
                    public void onChoose(CustomerDialog customerDialog) {
                        slvSSelfinfo1.setTextContent(customerDialog.getName());
                        projectLedger.setsSelfinfo1(customerDialog.getName());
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
                        projectLedger.setsSelfinfo2(customerDialog.getName());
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
                        projectLedger.setsSelfinfo3(customerDialog.getName());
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
                        projectLedger.setsSelfinfo4(customerDialog.getName());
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
                        projectLedger.setsSelfinfo5(customerDialog.getName());
                    }
                }));
            }
        });

        // Upload takes two steps. ExtraUpLoadDialogFragment picks a file, and if it returns a
        // non-empty path, FileUploadDialgFragment uploads it against this record's id and the
        // project.r_project_list_main table name.
        slvFSelfinfo1.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(ExtraUpLoadDialogFragment.newInstance("", 0).setCallback(new ExtraUpLoadDialogFragment.Callback() {
                    @Override
                    public void onFileSelected(String url, String path, int size) {
                        if (!MyStringUtil.isEmpty(path)) {
                            FileUploadDialgFragment uploadDialgFragment = FileUploadDialgFragment.newInstance(path, projectLedger.getId(),
                                    "project.r_project_list_main", false)
                                    .setCallBack(new FileUploadDialgFragment.CallBack() {
                                        @Override
                                        public void onUploadSuccess(String result) {
                                            // An empty upload result changes nothing. Otherwise
                                            // the row and fSelfinfo1 get only the file name from
                                            // FileUtil.getFileName, while fpSelfinfo1 keeps the
                                            // whole result for later download.
                                            if (!MyStringUtil.isEmpty(result)) {
                                                slvFSelfinfo1.setTextContent(FileUtil.getFileName(result));
                                                projectLedger.setfSelfinfo1(FileUtil.getFileName(result));
                                                projectLedger.setFpSelfinfo1(result);
                                            }
                                        }
                                    });
                            showDialog(uploadDialgFragment, 0);
                        }
                    }
                }), 0);
            }
        });
        // Download is offered only when the row shows a file name, and it uses the stored
        // fpSelfinfo1 rather than the display text.
        slvFSelfinfo1.setOnClickDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(slvFSelfinfo1.getTextContent())) {
                    showDialog(ExtraDownLoadDialogFragment.newInstance("", projectLedger.getFpSelfinfo1()));
                }
            }
        });

        // Logo taps repeat the onClick rule: only a WWXM party A contact or a CJXM party B contact
        // is searched from the person list.
        slPartaLinkName.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectFlagWwxm.equalsIgnoreCase(projectFlag)) {
                    showPersonSearch(requestPartaLink);
                }
            }
        });
        slPartbLinkName.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectFlagCjxm.equalsIgnoreCase(projectFlag)) {
                    showPersonSearch(requestPartbLink);
                }
            }
        });
        // Opens the actual-fee list for this project, with the project id wrapped in a
        // ProjectCollectContent as the BaseParams item. This row is left out of the lock below, so
        // the list stays reachable for submitted or published records.
        slProjectRealfee.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectCollectOriginal.ProjectCollectContent projectCollectContent = new ProjectCollectOriginal().new ProjectCollectContent();
                projectCollectContent.setId(projectId);
                ProjectFeeActualListActivity.newInstance(ProjectLedgerDetailFragment.this
                        , ProjectFeeActualListActivity.class, new BaseParams().setItem(projectCollectContent), 0);
            }
        });
        // Submitted or published records become read-only: the acceptance checkbox and every
        // listed row are disabled.
        if ("submit".equalsIgnoreCase(projectLedger.getDataStatus()) || "publish".equalsIgnoreCase(projectLedger.getDataStatus())) {
            cbIfAcceptance.setEnabled(false);
            MyViewUtil.setEnabled(false, new SingleLineView[]{slProjectKindName, slProjectName, slProjectCode, slProjectSignDate,
                    slIfMainRec, slMainproject, slPmDeptName, slPmName, slRequireDate, slPmappName,
                    slPmappDeptName, slTenderOffer, slPrincipalNames, slBeginWorkDate, slFinishDate,
                    slProjectAddress, slProjectPlanfee, slvTSelfinfo1, slvTSelfinfo2, slvTSelfinfo3,
                    slvTSelfinfo4, slvTSelfinfo5, slvDSelfinfo1, slvDSelfinfo2, slvDSelfinfo3,
                    slvSSelfinfo1, slvSSelfinfo2, slvSSelfinfo3, slvSSelfinfo4, slvSSelfinfo5,
                    slvTaSelfinfo1, slvTaSelfinfo2, slvTaSelfinfo3, slvFSelfinfo1,
                    slPartaName, slPartaLinkName, slPartaLinkPhone, slPartaEmail, slPartbName, slPartbLinkName, slPartbLinkPhone, slPartbEmail});
        }
    }

    /**
     * Indexes the config rows by getFieldNameMap. A null or empty list gives an empty map, and
     * when two rows share a key the later row wins.
     */
    private HashMap<String, OutMainConfig> buildConfigMap(ArrayList<OutMainConfig> rows) {
        HashMap<String, OutMainConfig> map = new HashMap<>();
        if (rows != null && rows.size() != 0) {
            for (OutMainConfig map1 : rows) {
                map.put(map1.getFieldNameMap(), map1);
            }
        }
        return map;
    }

    /**
     * Fetches the published mobile field configuration for the PROJECT.R_PROJECT_LIST_MAIN
     * document kind. It uses that configuration to reveal and title the configured rows, then the
     * group separators, the party titles and the form root. A loading spinner stays up until the
     * reply or the error arrives.
     */
    private void loadConfigView(final View view) {
        final String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/baseManage/rStockRequiredMain/getList.ht");
        final ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("certificateType", "dynamic")
                .put("dataStatus", "publish")
                .put("docKindCode", "PROJECT.R_PROJECT_LIST_MAIN")
                .put("ifDisplayEdit", "T")
                .put("mobileConfig", "true")
                .put("mCodes", mCurrentUser.getMemberCode());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                final BaseOriginal<OutMainConfig> baseOriginal = new Gson().fromJson(response, new TypeToken<BaseOriginal<OutMainConfig>>() {
                }.getType());
                final ArrayList<OutMainConfig> items = new ArrayList<>();
                // A result other than 1, or a missing row list, counts as failure: the spinner
                // closes, a toast appears, and the root keeps its layout visibility.
                if (1 != baseOriginal.getResult() || baseOriginal.getRows() == null) {
                    MyUtils.dismissLoading();
                    ToastUtil.show("获取界面失败");
                } else {
                    items.addAll(baseOriginal.getRows());
                    configMap = buildConfigMap(items);
                    // Each key is looked up as a view tag under the fragment's view, and keys with
                    // no matching view are skipped. Rows are only ever made visible here, never
                    // hidden.
                    for (String key : configMap.keySet()) {
                        final SingleLineView slv = (SingleLineView) view.findViewWithTag(key);
                        if (slv != null) {
                            final OutMainConfig temp = configMap.get(key);
                            slv.setVisibility(View.VISIBLE);
                            // A description that already contains a half- or full-width colon is
                            // used as is; otherwise a full-width colon is appended. So 项目名称
                            // becomes 项目名称：, while 金额: stays unchanged.
                            String title = temp.getFieldDesc().contains(":") || temp.getFieldDesc().contains("：") ?
                                    temp.getFieldDesc() :
                                    MyStringUtil.concat(new String[]{temp.getFieldDesc(), "："});
                            slv.setTextTitle(title);
                        }
                    }
                    // The group separators and party titles follow from the row visibility set in
                    // the loop above, so these checks must run after it.
                    if (slvTSelfinfo1.getVisibility() == View.VISIBLE
                            || slvTSelfinfo2.getVisibility() == View.VISIBLE
                            || slvTSelfinfo3.getVisibility() == View.VISIBLE
                            || slvTSelfinfo4.getVisibility() == View.VISIBLE
                            || slvTSelfinfo5.getVisibility() == View.VISIBLE) {
                        mInLineTSelfinfo1.setVisibility(View.VISIBLE);
                    }
                    if (slvDSelfinfo1.getVisibility() == View.VISIBLE
                            || slvDSelfinfo2.getVisibility() == View.VISIBLE
                            || slvDSelfinfo3.getVisibility() == View.VISIBLE) {
                        mInLineDSelfinfo1.setVisibility(View.VISIBLE);
                    }
                    if (slvSSelfinfo1.getVisibility() == View.VISIBLE
                            || slvSSelfinfo2.getVisibility() == View.VISIBLE
                            || slvSSelfinfo3.getVisibility() == View.VISIBLE
                            || slvSSelfinfo4.getVisibility() == View.VISIBLE
                            || slvSSelfinfo5.getVisibility() == View.VISIBLE) {
                        mInLineSSelfinfo1.setVisibility(View.VISIBLE);
                    }
                    if (slvTaSelfinfo1.getVisibility() == View.VISIBLE
                            || slvTaSelfinfo2.getVisibility() == View.VISIBLE
                            || slvTaSelfinfo3.getVisibility() == View.VISIBLE) {
                        mInLineTaSelfinfo1.setVisibility(View.VISIBLE);
                    }
                    if (slvFSelfinfo1.getVisibility() == View.VISIBLE) {
                        mInLineFSelfinfo1.setVisibility(View.VISIBLE);
                    }
                    if (slPartaName.getVisibility() == View.VISIBLE
                            || slPartaLinkName.getVisibility() == View.VISIBLE
                            || slPartaLinkPhone.getVisibility() == View.VISIBLE
                            || slPartaEmail.getVisibility() == View.VISIBLE) {
                        tvPartATitle.setVisibility(View.VISIBLE);
                    }
                    if (slPartbName.getVisibility() == View.VISIBLE
                            || slPartbLinkName.getVisibility() == View.VISIBLE
                            || slPartbLinkPhone.getVisibility() == View.VISIBLE
                            || slPartbEmail.getVisibility() == View.VISIBLE) {
                        tvPartBTitle.setVisibility(View.VISIBLE);
                    }
                    // The form root is revealed only here, after a successful config reply.
                    llRootConfig.setVisibility(View.VISIBLE);
                    MyUtils.dismissLoading();
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissLoading();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        // The item passed in the base params is used when it is a ProjectLedger; otherwise a new
        // empty ProjectLedger is used.
        Object object = mBaseParams.getItem();
        if (object instanceof ProjectLedger) {
            projectLedger = (ProjectLedger) object;
        } else {
            projectLedger = new ProjectLedger();
        }
        projectFlag = projectLedger.getProjectFlag();
        projectId = projectLedger.getId();
        // from 2 means a new registration, giving mode 0 and the registration title. Otherwise the
        // status picks the mode: new or newback gives 1, submit gives 2, and anything else, such
        // as publish, gives 3.
        if (2 == mBaseParams.getFrom()) {
            operationMode = 0;
            setTitleCustom(R.string.projectLedgerReg);
        } else {
            setTitleCustom(R.string.projectLedger);
            String dataStatus = projectLedger.getDataStatus();
            if (dataStatus.equalsIgnoreCase("new") || dataStatus.equalsIgnoreCase("newback")) {
                operationMode = 1;
            } else if (dataStatus.equalsIgnoreCase("submit")) {
                operationMode = 2;
            } else {
                operationMode = 3;
            }

        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menus per mode: 0 has save and submit, 1 adds delete, 2 has stop, and 3 has none.
        switch (operationMode) {
            case 0:
                inflater.inflate(R.menu.menu_save_submit, menu);
                break;
            case 1:
                inflater.inflate(R.menu.menu_save_submit_delete, menu);
                break;
            case 2:
                inflater.inflate(R.menu.menu_stop, menu);
                break;
            default:
                break;
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        // Every action except home first checks that the current user's job number matches the
        // record's registrant id, ignoring case. Anyone else gets only the onlyCreater toast.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            // Save validates the form, then calls saveProject(1), whose reply finishes the
            // activity with RESULT_OK.
            case R.id.menu_item_save:
                if (mCurrentUser.getJobNumber().equalsIgnoreCase(projectLedger.getRegStaffId())) {
                    if (validateInput()) {
                        saveProject(1);
                    }
                } else {
                    ToastUtil.show(R.string.onlyCreater);
                }
                break;
            // Submit only opens a confirmation under code 5. The save-then-run chain starts in
            // onActivityResult.
            case R.id.menu_item_submit:
                if (mCurrentUser.getJobNumber().equalsIgnoreCase(projectLedger.getRegStaffId())) {
                    if (validateInput()) {
                        showDialog(BaseConfirmDialogFragment.newInstance(R.string.start_up_hint), 5);
                    }
                } else {
                    ToastUtil.show(R.string.onlyCreater);
                }
                break;
            // Delete also waits for confirmation, under code 4.
            case R.id.menu_item_delete:
                if (mCurrentUser.getJobNumber().equalsIgnoreCase(projectLedger.getRegStaffId())) {
                    showDialog(BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm), 4);
                } else {
                    ToastUtil.show(R.string.onlyCreater);
                }
                break;
            // Stop needs no confirmation; it sends the record back to newback through
            // overflowStatus.
            case R.id.menu_item_stop:
                if (mCurrentUser.getJobNumber().equalsIgnoreCase(projectLedger.getRegStaffId())) {
                    overflowStatus(1);
                } else {
                    ToastUtil.show(R.string.onlyCreater);
                }
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    /**
     * Posts the whole form to save.ht. Text comes from the rows, while ids (kind code, department,
     * people, parties, main project, principals, file path) come from projectLedger, so a picker
     * that sets one without the other leaves them out of step. mode goes to createSaveResponse: 0
     * runs the workflow after saving, 1 finishes the screen.
     */
    private void saveProject(final int mode) {
        final String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectListMain/save.ht");
        final ParamsNotEmpty params = new ParamsNotEmpty();
        // ifBegin is always F here and storeId is empty. closeSetmanId is the current user's job
        // number, and ifAcceptance is the checkbox state as T or F.
        params.put("ifBegin", "F")
                .put("id", projectId)
                .put("storeId", "")
                .put("dataStatus", projectLedger.getDataStatus())
                .put("projectKindCode", projectLedger.getProjectKindCode())
                .put("projectKindName", slProjectKindName.getTextContent())
                .put("projectFlag", projectFlag)
                .put("projectName", slProjectName.getTextContent())
                .put("projectCode", slProjectCode.getTextContent())
                .put("projectSignDate", slProjectSignDate.getTextContent())
                .put("ifMainRec", projectLedger.getIfMainRec())
                .put("remark", slMainproject.getTextContent())
                .put("mainprojectId", projectLedger.getMainprojectId())
                .put("mainprojectId", projectLedger.getMainprojectId())
                .put("pmDeptCode", projectLedger.getPmDeptCode())
                .put("pmDeptName", slPmDeptName.getTextContent())
                .put("pmName", slPmName.getTextContent())
                .put("pmId", projectLedger.getPmId())
                .put("requireDate", slRequireDate.getTextContent())
                .put("pmappName", slPmappName.getTextContent())
                .put("pmappId", projectLedger.getPmappId())
                .put("pmappDeptCode", projectLedger.getPmappDeptCode())
                .put("pmappDeptName", slPmappDeptName.getTextContent())
                .put("tenderOffer", slTenderOffer.getTextContent())
                .put("principalCodes", projectLedger.getPrincipalCodes())
                .put("principalNames", slPrincipalNames.getTextContent())
                .put("ifAcceptance", cbIfAcceptance.isChecked() ? "T" : "F")
                .put("finishDate", slFinishDate.getTextContent())
                .put("needProductId", projectLedger.getNeedProductId())
                .put("projectPlanfee", slProjectPlanfee.getTextContent())
                .put("closeSetmanId", mCurrentUser.getJobNumber())
                .put("projectRealfee", slProjectRealfee.getTextContent())
                .put("beginWorkDate", slBeginWorkDate.getTextContent())
                .put("projectAddress", slProjectAddress.getTextContent())
                .put("partaId", projectLedger.getPartaId())
                .put("partaName", slPartaName.getTextContent())
                .put("partaLinkName", slPartaLinkName.getTextContent())
                .put("partaLinkId", projectLedger.getPartaLinkId())
                .put("partaEmail", slPartaEmail.getTextContent())
                .put("partaLinkPhone", slPartaLinkPhone.getTextContent())
                .put("partbDeptId", projectLedger.getPartbDeptId())
                .put("partbDeptName", slPartbName.getTextContent())
                .put("partbLinkName", slPartbLinkName.getTextContent())
                .put("partbLinkId", projectLedger.getPartbLinkId())
                .put("partbEmail", slPartbEmail.getTextContent())
                .put("partbLinkPhone", slPartbLinkPhone.getTextContent())
                .put("tSelfinfo1", slvTSelfinfo1.getTextContent())
                .put("tSelfinfo2", slvTSelfinfo2.getTextContent())
                .put("tSelfinfo3", slvTSelfinfo3.getTextContent())
                .put("tSelfinfo4", slvTSelfinfo4.getTextContent())
                .put("tSelfinfo5", slvTSelfinfo5.getTextContent())
                .put("dSelfinfo1", slvDSelfinfo1.getTextContent())
                .put("dSelfinfo2", slvDSelfinfo2.getTextContent())
                .put("dSelfinfo3", slvDSelfinfo3.getTextContent())
                .put("sSelfinfo1", slvSSelfinfo1.getTextContent())
                .put("sSelfinfo2", slvSSelfinfo2.getTextContent())
                .put("sSelfinfo3", slvSSelfinfo3.getTextContent())
                .put("sSelfinfo4", slvSSelfinfo4.getTextContent())
                .put("sSelfinfo5", slvSSelfinfo5.getTextContent())
                .put("taSelfinfo1", slvTaSelfinfo1.getTextContent())
                .put("taSelfinfo2", slvTaSelfinfo2.getTextContent())
                .put("taSelfinfo3", slvTaSelfinfo3.getTextContent())
                .put("fSelfinfo1", slvFSelfinfo1.getTextContent())
                .put("fpSelfinfo1", projectLedger.getFpSelfinfo1());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params.getParams(), createSaveResponse(mode));
    }

    /**
     * Deletes by the ledger's id. With mode 1, a successful reply closes the screen with
     * RESULT_OK.
     */
    private void deleteProject(final int mode) {
        final String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectListMain/del.ht");
        final ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", projectLedger.getId());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params.getParams(), createSaveResponse(mode));
    }

    /**
     * Pulls the record back by setting its status to newback, sending the workflow run id along.
     * With mode 1, a successful reply closes the screen.
     */
    private void overflowStatus(final int mode) {
        final String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectListMain/overFlowStatus.ht");
        final ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", projectId).put("dataStatus", "newback").put("runId", projectLedger.getRunId());
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params.getParams(), createSaveResponse(mode));
    }

    /**
     * Starts the workflow for this project. It is called with mode 1 after a mode 0 save succeeds,
     * so a successful run also closes the screen.
     */
    private void startRunFlow(int mode) {
        final String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectListMain/run.ht");
        final ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("idList", "1").put("id", projectId);
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params.getParams(), createSaveResponse(mode));

    }

    /**
     * Requires project kind, name, code, sign date and require date, but only for rows that are
     * visible; a hidden row never blocks saving. One toast covers any number of missing fields.
     */
    public boolean validateInput() {
        boolean b = true;
        if (slProjectKindName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(slProjectKindName.getTextContent())
                || (slProjectName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(slProjectName.getTextContent()))
                || (slProjectCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(slProjectCode.getTextContent()))
                || (slProjectSignDate.getVisibility() == View.VISIBLE && TextUtils.isEmpty(slProjectSignDate.getTextContent()))
                || (slRequireDate.getVisibility() == View.VISIBLE && TextUtils.isEmpty(slRequireDate.getTextContent()))) {
            ToastUtil.show(R.string.complete_hint);
            b = false;
        }
        return b;
    }

    /**
     * Shared reply handler for save, delete, stop and run. The spinner is dismissed first in both
     * callbacks. A result of "1" then acts by mode, any other result shows the server message, and
     * an unparseable reply shows failure_operation.
     */
    public VolleyResponse createSaveResponse(final int mode) {
        return new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoading();
                try {
                    SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                    if (successMessage.getResult().equals("1")) {
                        // Mode 0 chains into startRunFlow(1), so submit means save then run. Mode
                        // 1 shows a toast, sets RESULT_OK and finishes; other modes do nothing
                        // more.
                        switch (mode) {
                            case 0:
                                startRunFlow(1);
                                break;
                            case 1:
                                ToastUtil.show(successMessage.getMessage());
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                                break;
                            default:
                                break;
                        }

                    } else {
                        ToastUtil.show(successMessage.getMessage());
                    }
                } catch (Exception e) {
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissLoading();
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Rows pass their own resource id as an Integer tag, which this switch matches. A view
        // without such a tag is ignored.
        if (v.getTag() instanceof Integer) {
            switch ((int) v.getTag()) {
                case R.id.sl_projectKindName:
                    showProjectKindTree();
                    break;
                case R.id.sl_ifMainRec:
                    // The literal codes 15 and 18 equal requestIfMain and requestMainProject,
                    // which onActivityResult checks.
                    showDialog(new IfMainDialogFrament(), 15);
                    break;
                case R.id.sl_mainproject:
                    startActivityForResult(new Intent(getActivity(), ProjectChooseListActivity.class), 18);
                    break;
                case R.id.sl_pmDeptName:
                    showDeptTree();
                    break;
                case R.id.sl_pmName:
                    showPersonSearch(requestPm);
                    break;
                case R.id.sl_pmappName:
                    showPersonSearch(requestPmapp);
                    break;
                case R.id.sl_principalNames:
                    // Principals are picked several at a time. The current principal codes are
                    // passed under EXTRA_JOB, and the reply comes back under requestPrincipal.
                    final Intent intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                            "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                    intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", projectLedger.getPrincipalCodes());
                    startActivityForResult(intent, requestPrincipal);
                    break;
                // Party sources swap by category: WWXM takes party A from the company dialog and
                // party B from the enterprise search, and CJXM does the reverse. With no known
                // flag, the user is asked to pick a category.
                case R.id.sl_partaName:
                    if (projectFlagWwxm.equalsIgnoreCase(projectFlag)) {
                        showDialog(AppObjectDialogFragment.newInstance(AppObjectDialogFragment.companyType), requestPartaCompany);
                    } else if (projectFlagCjxm.equalsIgnoreCase(projectFlag)) {
                        EnterpriseSearchListActivity.newInstance(this, EnterpriseSearchListActivity.class, new CustomerMultiSearchParams().setMode(1).setFrom(1), requestPartaEnterprise);
                    } else {
                        ToastUtil.show("请先选择项目类别");
                    }
                    break;
                // Contact rows are searchable only on the side fed by the company dialog: party A
                // for WWXM, party B for CJXM. Other taps do nothing.
                case R.id.sl_partaLinkName:
                    if (projectFlagWwxm.equalsIgnoreCase(projectFlag)) {
                        showPersonSearch(requestPartaLink);
                    }
                    break;
                case R.id.sl_partbName:
                    if (projectFlagWwxm.equalsIgnoreCase(projectFlag)) {
                        EnterpriseSearchListActivity.newInstance(this, EnterpriseSearchListActivity.class, new CustomerMultiSearchParams().setMode(1).setFrom(1), requestPartbEnterprise);
                    } else if (projectFlagCjxm.equalsIgnoreCase(projectFlag)) {
                        showDialog(AppObjectDialogFragment.newInstance(AppObjectDialogFragment.companyType), requestPartbCompany);
                    } else {
                        ToastUtil.show("请先选择项目类别");
                    }
                    break;
                case R.id.sl_partbLinkName:
                    if (projectFlagCjxm.equalsIgnoreCase(projectFlag)) {
                        showPersonSearch(requestPartbLink);
                    }
                    break;
                // These date rows use request codes, and the chosen date comes back through
                // onActivityResult.
                case R.id.sl_projectSignDate:
                    showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(slProjectSignDate.getTextContent())), requestSignDate);
                    break;
                case R.id.sl_requireDate:
                    showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(slRequireDate.getTextContent())), requestRequireDate);
                    break;
                case R.id.sl_finishDate:
                    showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(slFinishDate.getTextContent())), requestFinishDate);
                    break;
                default:
                    break;
            }
        }
    }

    //人员选取
    private void showPersonSearch(final int mode) {
        final Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
        startActivityForResult(intent, mode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch needs RESULT_OK, so a cancelled picker leaves the form unchanged. The
        // branches are separate ifs, each matching its own request code.
        if (resultCode == Activity.RESULT_OK) {
            // 5 and 4 are the confirmation codes from submit and delete.
            if (requestCode == 5) {
                saveProject(0);
            }
            if (requestCode == 4) {
                deleteProject(1);
            }
            // Choosing a project kind replaces the category flag with extParam2 and the kind code
            // with extParam. It then clears both parties, since their sources depend on the flag,
            // re-applies the party layout, and requests a new project code for the flag.
            if (requestCode == requestProjectKind) {
                ZTreeNode projectCodeZTree = (ZTreeNode) ((SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS)).getItem();
                projectFlag = projectCodeZTree.getExtParam2();
                String projectKindCode = projectCodeZTree.getExtParam();
                slProjectKindName.setTextContent(projectCodeZTree.getName());
                projectLedger.setProjectKindCode(projectKindCode);
                clearPartyFields();
                if (projectFlagCjxm.equalsIgnoreCase(projectFlag)) {
                    llPartab.setVisibility(View.VISIBLE);
                    slPartaLinkName.setType(0);
                    slPartbLinkName.setType(3);
                }
                if (projectFlagNbxm.equalsIgnoreCase(projectFlag)) {
                    llPartab.setVisibility(View.GONE);
                }
                if (projectFlagWwxm.equalsIgnoreCase(projectFlag)) {
                    llPartab.setVisibility(View.VISIBLE);
                    slPartaLinkName.setType(3);
                    slPartbLinkName.setType(0);
                }
                loadProjectNum(projectFlag);
            }
            // The sign, require and finish date pickers share this branch. The returned date is
            // formatted as yyyy-MM-dd before being written to its row.
            if (requestCode == requestSignDate || requestCode == requestRequireDate || requestCode == requestFinishDate || requestCode == requestOtherDate) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String content = MyDateUtil.format(date, "yyyy-MM-dd");
                switch (requestCode) {
                    case requestSignDate:
                        slProjectSignDate.setTextContent(content);
                        break;
                    case requestRequireDate:
                        slRequireDate.setTextContent(content);
                        break;
                    case requestFinishDate:
                        slFinishDate.setTextContent(content);
                        break;
                    default:
                        break;
                }
            }
            if (requestCode == requestIfMain) {
                CustomerDialog ifMain = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.IfMainDialogFrament.EXTRA_IFMAIN");
                String ifMainRec = ifMain.getId();
                String ifMainRecName = ifMain.getName();
                slIfMainRec.setTextContent(ifMainRecName);
                projectLedger.setIfMainRec(ifMainRec);
                LogUtil.info("ifMainRec===" + ifMainRec);
                // main hides the main-project row. sub shows it, and the row keeps its current
                // text until a project is chosen.
                if ("main".equalsIgnoreCase(ifMainRec)) {
                    slMainproject.setVisibility(View.GONE);
                } else if ("sub".equalsIgnoreCase(ifMainRec)) {
                    slMainproject.setVisibility(View.VISIBLE);
                }
            }
            // The chosen project's name goes into the row, which saveProject sends as remark, and
            // its id goes into mainprojectId.
            if (requestCode == requestMainProject) {
                ProjectCollectOriginal.ProjectCollectContent item = (ProjectCollectOriginal.ProjectCollectContent) data.getSerializableExtra("com.velvenor.managesystem.ui.ProjectChooseListFragment.EXTRA_CONTENT");
                String content = item.getProjectName();
                slMainproject.setTextContent(content);
                projectLedger.setMainprojectId(item.getId());
            }
            // Multi-person result: the names are shown in the row, and the job numbers are kept as
            // principal codes.
            if (requestCode == requestPrincipal) {
                String jobNumbers = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                String UserNames = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
                slPrincipalNames.setTextContent(UserNames);
                projectLedger.setPrincipalCodes(jobNumbers);
            }
            if (requestCode == requestDept) {
                ZTreeNode deptZtree = (ZTreeNode) ((SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS)).getItem();
                String deptCode = deptZtree.getId();
                String deptName = deptZtree.getName();
                slPmDeptName.setTextContent(deptName);
                projectLedger.setPmDeptCode(deptCode);
            }
            // Every single-person picker returns a CustomerDialog, and its id becomes the person
            // id on the ledger. For the approver, the department text also fills the department
            // row, and the member code is stored as the approver department code.
            if (requestCode == requestPmapp || requestCode == requestPm || requestCode == requestPartaLink || requestCode == requestPartbLink) {
                CustomerDialog user = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                String memberCode = user.getId();
                String userName = user.getName();
                String userJob = user.getMemberCode();
                String dept = user.getDept();
                switch (requestCode) {
                    case requestPmapp:
                        slPmappName.setTextContent(userName);
                        slPmappDeptName.setTextContent(dept);
                        projectLedger.setPmappId(memberCode);
                        projectLedger.setPmappDeptCode(userJob);
                        break;
                    case requestPm:
                        slPmName.setTextContent(userName);
                        projectLedger.setPmId(memberCode);
                        break;
                    case requestPartaLink:
                        slPartaLinkName.setTextContent(userName);
                        projectLedger.setPartaLinkId(memberCode);
                        break;
                    case requestPartbLink:
                        slPartbLinkName.setTextContent(userName);
                        projectLedger.setPartbLinkId(memberCode);
                        break;
                    default:
                        break;
                }
            }
            // The enterprise search fills the whole party side from the enterprise record's
            // contact details. The link id is cleared because the contact text now comes from that
            // record, not from the person search.
            if (requestCode == requestPartaEnterprise) {
                EnterpriseList item = (EnterpriseList) data.getSerializableExtra(EnterpriseSearchListFragment.EXTRA_ITEM);
                String id = item.getId();
                String name = item.getEnterpriseName();
                String linkManName = item.getContactName();
                String linkPhone = item.getLinkPhone();
                String linkEmail = item.getLinkmanEmail();
                slPartaName.setTextContent(name);
                slPartaLinkName.setTextContent(linkManName);
                slPartaLinkPhone.setTextContent(linkPhone);
                slPartaEmail.setTextContent(linkEmail);
                projectLedger.setPartaLinkId("");
                projectLedger.setPartaId(id);

            }
            if (requestCode == requestPartbEnterprise) {
                EnterpriseList item = (EnterpriseList) data.getSerializableExtra(EnterpriseSearchListFragment.EXTRA_ITEM);
                String id = item.getId();
                String name = item.getEnterpriseName();
                String linkManName = item.getContactName();
                String phone = item.getLinkPhone();
                String email = item.getLinkmanEmail();
                slPartbName.setTextContent(name);
                slPartbLinkName.setTextContent(linkManName);
                slPartbLinkPhone.setTextContent(phone);
                slPartbEmail.setTextContent(email);
                projectLedger.setPartbDeptId(id);
                projectLedger.setPartbLinkId("");
            }
            // Company dialog results set only the party name and id; the contact, phone and email
            // rows keep their values.
            if (requestCode == requestPartaCompany) {
                CustomerDialog company = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                String id = company.getId();
                String name = company.getName();
                slPartaName.setTextContent(name);
                projectLedger.setPartaId(id);
            }
            if (requestCode == requestPartbCompany) {
                CustomerDialog company = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                String id = company.getId();
                String name = company.getName();
                slPartbName.setTextContent(name);
                projectLedger.setPartbDeptId(id);
            }
        }
    }

    /**
     * Blanks both party sides, ids in the ledger and text in the rows, so nothing picked under the
     * old category is saved under the new one.
     */
    private void clearPartyFields() {
        projectLedger.setPartaId("");
        projectLedger.setPartaLinkId("");
        slPartaName.setTextContent("");
        slPartaLinkName.setTextContent("");
        slPartaLinkPhone.setTextContent("");
        slPartaEmail.setTextContent("");

        projectLedger.setPartbDeptId("");
        projectLedger.setPartbLinkId("");
        slPartbName.setTextContent("");
        slPartbLinkName.setTextContent("");
        slPartbLinkPhone.setTextContent("");
        slPartbEmail.setTextContent("");
    }

    /**
     * Asks the server for a project code for the given flag and, on result 1, shows the reply
     * message as the code. Other results and errors leave the current code unchanged.
     */
    private void loadProjectNum(String projectFlag) {
        final String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectListMain/getProjectNum.ht");
        final ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("memberCode", mCurrentUser.getMemberCode()).put("projectFlag", projectFlag).put("type", "mobile");
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                if (successMessage.getResult().equals("1")) {
                    slProjectCode.setTextContent(successMessage.getMessage());
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {

            }
        });
    }


    // 远程 树形列表
    public void showProjectKindTree() {
        // Opens the remote project-kind tree with request code 14, which equals
        // requestProjectKind. Nodes are linked by id and pid and titled by name, and selectType is
        // 1.
        final SimpleTreeListParams simpleTreeListParams = new SimpleTreeListParams();
        final ZTreeNode treeNode = new ZTreeNode();
        treeNode.setName("");
        treeNode.setId("");
        simpleTreeListParams.setItem(treeNode);
        simpleTreeListParams.setChildField("id");
        simpleTreeListParams.setParentField("pid");
        simpleTreeListParams.setTitleField("name");
        simpleTreeListParams.setTitle("选择项目类型");
        simpleTreeListParams.setClassOriginal(ZTreeNodeListOriginal.class);
        simpleTreeListParams.setUrl("/ZTree/TreeNodeData/getProjectCodeTree.ht");
        simpleTreeListParams.setSelectType(1);
        final ParamsNotEmpty params = new ParamsNotEmpty();
        // The member code here comes from CurrentUser.newInstance(mActivity), not from
        // mCurrentUser.
        simpleTreeListParams.setParamsNotEmpty(params.put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode()).put("dictFlag", "projectKindCode")
                .put("type", "mobile"));
        BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, simpleTreeListParams, 14);
    }

    //远程树形列表--部门
    private void showDeptTree() {
        // Same tree setup for departments, with extParam2 as the content field and request code
        // 21, which equals requestDept. The picked node's id becomes pmDeptCode.
        final SimpleTreeListParams simpleTreeListParams = new SimpleTreeListParams();
        final ZTreeNode treeNode = new ZTreeNode();
        treeNode.setName("");
        treeNode.setId("");
        simpleTreeListParams.setItem(treeNode);
        simpleTreeListParams.setChildField("id");
        simpleTreeListParams.setParentField("pid");
        simpleTreeListParams.setTitleField("name");
        simpleTreeListParams.setContentField("extParam2");
        simpleTreeListParams.setTitle("选择部门");
        simpleTreeListParams.setClassOriginal(ZTreeNodeListOriginal.class);
        simpleTreeListParams.setUrl("/ZTree/TreeNodeData/getAllDeptTree.ht");
        final ParamsNotEmpty params = new ParamsNotEmpty();
        simpleTreeListParams.setParamsNotEmpty(params.put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode()).put("type", "mobile"));
        BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, simpleTreeListParams, 21);
    }
}
