/*
 * Shows the form of one workflow task waiting for the current user and sends the user's decision
 * on it. The Task given to newInstance supplies the task id and node type. initViews builds a
 * header with an opinion box and up to three radio options whose tags feed voteType, and it picks
 * the options menu. loadFormInfo posts the task id, parses the reply into formInfo, drops hidden
 * rows and binds them to the list. The confirm item passes voteType to submitTask, which completes
 * the task or ends the process, and success finishes the host activity with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.adapter.FormDetailAdapter;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CertificateNoContent;
import com.velvenor.managesystem.entity.CompleteMessage;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.FormDetail;
import com.velvenor.managesystem.entity.FormDetailOriginal;
import com.velvenor.managesystem.entity.HintNumber;
import com.velvenor.managesystem.entity.RSealsUseApp;
import com.velvenor.managesystem.entity.SealUseDetailParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.SystemConstant;
import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.entity.WrokRequestList;
import com.velvenor.managesystem.utils.DialogUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class ToDoFormDetailFragment extends BaseFragment {

    private ListView listView;
    /**
     * Footer button that opens a flow-specific detail screen. After loading it is removed when the
     * form has no child rows and the flow is not one of the special cases.
     */
    private Button detailButton;
    /**
     * Taken from the task in onCreate and sent as taskId with both the form request and the
     * completion request.
     */
    private String taskId;
    private Task task;
    private FormDetailAdapter adapter;
    /**
     * The host activity cast to BaseVolleyActivity, so only such an activity can host this
     * fragment; every network post goes through it.
     */
    private BaseVolleyActivity volleyActivity;
    /**
     * Null until the first form reply arrives; the footer button's fallback branch and
     * loadCertificateInfo read it.
     */
    private FormDetailOriginal formInfo;
    private EditText adviceInput;
    /**
     * Set from the tag of the checked radio button, so depending on the node type it can also hold
     * 4, 5 or 6; it becomes 1 once initViews checks the first option.
     */
    private int voteType;//同意为1，驳回为2，驳回发起人为3
    private RadioButton firstRadio;
    private RadioButton secondRadio;
    private RadioButton thirdRadio;
    /**
     * Copied from the form reply and null before it arrives; the holiday and trip branches of the
     * footer button read it.
     */
    private SystemConstant systemConstant;
    /**
     * One list instance shared with the adapter: loading clears and refills it instead of
     * replacing it, so later changes are shown through notifyDataSetChanged.
     */
    private ArrayList<FormDetail> formDetails = new ArrayList<>();
    /**
     * Decides which radio options, tags and menu initViews sets up.
     */
    private String userNodeType;
    /**
     * Zero until initViews picks a menu; onCreateOptionsMenu inflates nothing while it is zero.
     */
    private int menuResId;
    /**
     * True only when the node type matched none of the known values; the reject options are then
     * hidden on a first node.
     */
    private boolean useDefaultOptions;
    /**
     * Amount taken from the first element of the certificate reply and written into matching form
     * rows.
     */
    private String sumBorrow;
    private CurrentUser currentUser;
    /**
     * Second comma-separated part of customAttrs; any row whose name contains it receives
     * sumBorrow.
     */
    private String attributeName;//获得要替换的占位符

    /**
     * Puts the task into the arguments bundle so it survives fragment recreation; onCreate reads
     * it back under the same key.
     */
    public static ToDoFormDetailFragment newInstance(Task task) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.ToDoFormDetailFragment.EXTRA_TASK", task);
        ToDoFormDetailFragment fragment = new ToDoFormDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained, so fields such as formInfo and voteType persist across configuration changes,
        // while onCreateView still reloads the form each time the view is built.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        volleyActivity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        task = (Task) getArguments().getSerializable("com.velvenor.managesystem.ui.ToDoFormDetailFragment.EXTRA_TASK");
        // Without a task, taskId and userNodeType stay null, and the node type falls through to
        // the fallback options in initViews.
        if (task != null) {
            taskId = task.getMyTaksId();
            userNodeType = task.getUserNodeType();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read again because the activity instance can change while the fragment is retained.
        volleyActivity = (BaseVolleyActivity) getActivity();
        View v = inflater.inflate(R.layout.fragment_form_detail, container, false);
        // The views must exist before loadFormInfo, because its reply handler sets the adapter and
        // hides radio buttons.
        initViews(v);
        loadFormInfo();
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates nothing while menuResId is still zero, that is, before initViews has chosen a
        // menu for the node type.
        if (menuResId != 0) {
            inflater.inflate(menuResId, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when a parent activity is declared; otherwise the item is
                // still reported as handled and nothing happens.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_confirm:
                LogUtil.log("ToDooperation=" + voteType);
                // Flows whose definition id contains SysErrorFeedback cannot be submitted here; a
                // toast is shown and the item counts as handled.
                if (task.getProcessDefinitionId().contains("SysErrorFeedback")) {
                    ToastUtil.showToastById(R.string.notSupportFlow);
                    return handled;
                }
                submitTask(voteType);
                break;
            //转办
            case R.id.menu_item_convert:
                // Request code 1: a successful transfer also closes this screen, which
                // onActivityResult handles.
                Intent intent = new Intent(getActivity(), ChangeHandleActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.ChangeHandleFragment.EXTRA_TASK_ID", taskId);
                startActivityForResult(intent, 1);
                break;
            default:
                handled = super.onOptionsItemSelected(item);

                break;
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are acted on. Code 1, the transfer, closes this screen with
        // RESULT_OK for its caller. Code 2, used by the detail screens the footer button starts
        // for a result, reloads the form so edits made there show.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    break;
                case 2:
                    loadFormInfo();//重新刷新
                    break;
                default:
                    break;

            }

        }
    }


    /**
     * Builds the list's footer button and header, then maps the task's node type to the visible
     * radio options, their tags and the menu resource. It runs before the form is loaded, so
     * formInfo and systemConstant may still be null when the button is first shown.
     */
    private void initViews(View v) {
        listView = (ListView) v.findViewById(R.id.lv_container);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        detailButton = new Button(getActivity());
        detailButton.setText(R.string.checkDetail);
        detailButton.setTextColor(Color.WHITE);
        detailButton.setBackgroundResource(R.drawable.selector_buttonshape);
        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks a target screen by substring tests on the process definition id, checked
                // in order so the first match wins; the attendance-style branches also require
                // that the current user created the task.
                Intent intent;
                if (task.getProcessDefinitionId().contains("rAttendOverTimeTotal") && task.getCreatorId().equalsIgnoreCase(currentUser.getUserId())) {
                    //加班流程就打开
                    intent = new Intent(getActivity(), CheckOverChildListActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.CheckOverListFragment.EXTRA_PID", task.getBusinessKey());
                    intent.putExtra("com.velvenor.managesystem.ui.CheckOverListFragment.EXTRA_DATASTATUS", "new");
                    intent.putExtra("com.velvenor.managesystem.ui.CheckOverListFragment.EXTRA_OVERTIMETYPE", "1");
                    startActivityForResult(intent, 2);
                } else if (task.getProcessDefinitionId().contains("holiday") && task.getCreatorId().equalsIgnoreCase(currentUser.getUserId()) && systemConstant.getIfAllowSupplement_holy() != null) {
                    //请假流程就打开
                    openCheckDetail("holy", systemConstant.getIfAllowSupplement_holy());
                } else if (task.getProcessDefinitionId().contains("RAttendBusinessTripApp") && task.getCreatorId().equalsIgnoreCase(currentUser.getUserId()) && systemConstant.getIfAllowSupplement_trip() != null) {
                    //出差流程
                    openCheckDetail("trip", systemConstant.getIfAllowSupplement_trip());
                } else if (task.getProcessDefinitionId().contains("rAttendOutWorkTotalFlow") && task.getCreatorId().equalsIgnoreCase(currentUser.getUserId())) {
                    //外出流程
                    intent = new Intent(getActivity(), CheckOutChildListActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_PID", task.getBusinessKey());
                    intent.putExtra("com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_DATASTATUS", "checkPass");
                    intent.putExtra("com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_IFLATERWRITE", "T");
                    startActivityForResult(intent, 2);
                } else if (task.getProcessDefinitionId().contains("SealsUse") && "applyBack".equalsIgnoreCase(task.getTaskDefinitionKey())) {
                    //印章流程打开详情，以便继续编辑
                    SealUseDetailParams params = new SealUseDetailParams();
                    params.setType(1);
                    params.setTitle(MyStringUtil.concatStrings(new int[]{R.string.sealUse, R.string.detail1}));
                    params.setItem(new RSealsUseApp().setId(task.getBusinessKey()));
                    params.setShowMenuConfirm(true);
                    params.setFromFlow(true);
                    params.setEditBackTime(true);
                    SealUseDetailActivity.newInstance(ToDoFormDetailFragment.this, SealUseDetailActivity.class, params, 2);
                } else if (task.getProcessDefinitionId().contains("SealsUse") && "checkAd".equalsIgnoreCase(task.getTaskDefinitionKey())) {
                    //印章流程打开编辑代理详情，以便继续编辑
                    SealUseDetailParams params = new SealUseDetailParams();
                    params.setType(1);
                    params.setTitle(MyStringUtil.concatStrings(new int[]{R.string.sealUse, R.string.detail1}));
                    params.setItem(new RSealsUseApp().setId(task.getBusinessKey()));
                    params.setShowMenuConfirm(true);
                    params.setFromFlow(true);
                    params.setEditAgent(true);
                    params.setEditActUseDays(true);
                    SealUseDetailActivity.newInstance(ToDoFormDetailFragment.this, SealUseDetailActivity.class, params, 2);
                } else if (task.getProcessDefinitionId().contains("ODAILYOFFICECOOPERATE")) {
                    //协同查看子流程
                    WrokRequestList.WorkRequestDetail workRequestDetail = new WrokRequestList().new WorkRequestDetail();
                    workRequestDetail.setId(task.getBusinessKey());
                    WorkRequestSubListActivity.newInstance(ToDoFormDetailFragment.this, WorkRequestSubListActivity.class, new BaseParams().setItem(workRequestDetail).setFrom(3), 2);
                } else {
                    // Fallback that shows the form's child rows; it is started without a result
                    // request, so the form is not reloaded afterwards.
                    intent = new Intent(getActivity(), FormChildLIstActivity.class);
                    intent.putExtra("com.velvenor.managesystem.Fragment.EXTRA_CHILD_LIST", formInfo.getDetailList());
                    startActivity(intent);
                }

            }
        });

        // Header and footer are added here, before showFormDetails sets the adapter; older
        // ListView versions require that order.
        listView.addFooterView(detailButton);
        View headerView = View.inflate(getActivity(), R.layout.view_header_form_detail, null);
        TextView tv_hostName_formDetailFragment = (TextView) headerView.findViewById(R.id.tv_hostName_formDetailFragment);
        // Shows the name stored in shared preferences under the key name, or an empty string.
        tv_hostName_formDetailFragment.setText(SharedPreferencesUtil.getString(getActivity(), "name", ""));
        adviceInput = (EditText) headerView.findViewById(R.id.et_examineAdvise);
        ImageSpan imageSpan = new ImageSpan(volleyActivity, R.drawable.ic_edit_60);
        SpannableString content = new SpannableString("   请输入");
        // The image span covers only the first leading space, so the hint shows the edit icon
        // followed by the prompt text.
        content.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        adviceInput.setHint(content);
        RadioGroup rg = (RadioGroup) headerView.findViewById(R.id.rg);
        firstRadio = (RadioButton) headerView.findViewById(R.id.rb_one);
        secondRadio = (RadioButton) headerView.findViewById(R.id.rb_two);
        thirdRadio = (RadioButton) headerView.findViewById(R.id.rb_three);
        //初始时隐藏
        firstRadio.setVisibility(View.GONE);
        secondRadio.setVisibility(View.GONE);
        thirdRadio.setVisibility(View.GONE);
        firstRadio.setText("");
        secondRadio.setText("");
        thirdRadio.setText("");
        // Option labels come from the task; the apply and fallback cases replace some of them
        // below.
        String radio1Name = task.getRadio1Name();
        String radio2Name = task.getRadio2Name();
        String radio3Name = task.getRadio3Name();
        firstRadio.setText(radio1Name);
        secondRadio.setText(radio2Name);
        thirdRadio.setText(radio3Name);
        // Each node type shows two or three options, and their tags are the operation codes
        // submitTask switches on. For example, in a sign node the third option sets voteType to 5,
        // which submitTask sends as voteAgree 0 with an empty back value.
        if (MyStringUtil.isEqual(userNodeType, "sign")) {
            firstRadio.setVisibility(View.VISIBLE);
            secondRadio.setVisibility(View.VISIBLE);
            thirdRadio.setVisibility(View.VISIBLE);
            firstRadio.setTag(1);
            secondRadio.setTag(4);
            thirdRadio.setTag(5);
            menuResId = R.menu.menu_confirm_no_icon_send;
        } else if (MyStringUtil.isEqual(userNodeType, "auth")) {

            firstRadio.setVisibility(View.VISIBLE);
            secondRadio.setVisibility(View.VISIBLE);
            firstRadio.setTag(1);
            secondRadio.setTag(4);
            menuResId = R.menu.menu_confirm_convert;
        } else if (MyStringUtil.isEqual(userNodeType, "confirm")) {

            firstRadio.setVisibility(View.VISIBLE);
            secondRadio.setVisibility(View.VISIBLE);
            firstRadio.setTag(1);
            secondRadio.setTag(4);
            menuResId = R.menu.menu_confirm_convert;
        } else if (MyStringUtil.isEqual(userNodeType, "deal")) {

            firstRadio.setVisibility(View.VISIBLE);
            secondRadio.setVisibility(View.VISIBLE);
            firstRadio.setTag(1);
            secondRadio.setTag(4);
            menuResId = R.menu.menu_confirm_convert;
        } else if (MyStringUtil.isEqual(userNodeType, "apply")) {

            firstRadio.setVisibility(View.VISIBLE);
            firstRadio.setTag(1);
            secondRadio.setVisibility(View.VISIBLE);
            secondRadio.setTag(6);
            secondRadio.setText(R.string.stopApply);
            menuResId = R.menu.menu_confirm_no_icon_send;
        } else if (MyStringUtil.isEqual(userNodeType, "default")) {

            firstRadio.setVisibility(View.VISIBLE);
            secondRadio.setVisibility(View.VISIBLE);
            thirdRadio.setVisibility(View.VISIBLE);
            firstRadio.setTag(1);
            secondRadio.setTag(2);
            thirdRadio.setTag(3);
            menuResId = R.menu.menu_confirm_convert;
        } else {
            // Unknown node types get fixed agree, reject and reject-initiator labels, and the flag
            // lets loadFormInfo hide the reject options on a first node.
            useDefaultOptions = true;
            firstRadio.setVisibility(View.VISIBLE);
            secondRadio.setVisibility(View.VISIBLE);
            thirdRadio.setVisibility(View.VISIBLE);
            firstRadio.setText("同意");
            secondRadio.setText("驳回");
            thirdRadio.setText("驳回发起人");
            firstRadio.setTag(1);
            secondRadio.setTag(2);
            thirdRadio.setTag(3);
            menuResId = R.menu.menu_confirm_convert;
        }
        // Copies the checked button's tag into voteType; a missing or non-integer tag throws, is
        // caught, and leaves voteType unchanged.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                try {
                    voteType = (Integer) rb.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The listener is already attached, so checking the first option here sets voteType to 1
        // before the user touches anything.
        firstRadio.setChecked(true);
        listView.addHeaderView(headerView);
    }


    /**
     * Posts the task id to fetch the form and keeps a progress dialog up until the reply or an
     * error arrives. On error only the dialog is dismissed, so any rows already shown stay in
     * place.
     */
    private void loadFormInfo() {
        String url = ApiConst.getUrl("/platform/mobile/mobileTask/getFormInfoByTaskId.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("taskId", taskId);
        MyUtils.showProgressDialog(getActivity());
        volleyActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                formInfo = new Gson().fromJson(response, FormDetailOriginal.class);
                systemConstant = formInfo.getSystemConstant();
                ArrayList<FormDetail> detailTemp = formInfo.getDataList();
                // When dataList is missing, the rows from a previous load are kept.
                if (detailTemp != null) {
                    formDetails.clear();
                    formDetails.addAll(detailTemp);
                }
                // Only the rExpenseInExpMain service with a receiving user's job number and custom
                // attributes triggers the extra amount request. It runs asynchronously, so the
                // rows are bound first and updated when it answers.
                if (!TextUtils.isEmpty(formInfo.getServiceId()) && "rExpenseInExpMain".equals(formInfo.getServiceId()) && !TextUtils.isEmpty(formInfo.getRecUserJobNo())
                        && !TextUtils.isEmpty(formInfo.getCustomAttrs())) {
                    loadCertificateInfo();//显示关闭报销单时发请求
                }
                // Hidden rows are removed before binding, so the adapter never receives them.
                removeHiddenItems();

                // A new adapter is built on every load and stored in adapter, which
                // loadCertificateInfo and submitTask use afterwards.
                showFormDetails(formDetails);
                // The footer is dropped when there are no child rows, unless the flow opens its
                // own screen from the button.
                if ((formInfo.getDetailList() == null || formInfo.getDetailList().size() == 0) && !isSpecialFlow()) {
                    listView.removeFooterView(detailButton);
                }
                // On the first node of a flow with the fallback options, only the agree option
                // stays visible.
                if (formInfo.getIsFirstNode() && useDefaultOptions) {
                    secondRadio.setVisibility(View.GONE);
                    thirdRadio.setVisibility(View.GONE);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Uses the same process-id and task-key tests as the footer button's branches, without the
     * supplement-flag checks. It returns true when the button leads somewhere other than the
     * child-row list, which keeps the footer in place even without child rows.
     */
    private boolean isSpecialFlow() {
        boolean isSpecial = false;
        String processDefinitionId = task.getProcessDefinitionId();
        String taskKey = task.getTaskDefinitionKey();
        String creatId = task.getCreatorId();
        String userId = mCurrentUser.getUserId();
        if (MyStringUtil.contains(processDefinitionId, "rAttendOverTimeTotal") && MyStringUtil.isEqual(creatId, userId)) {
            //加班流程就打开
            isSpecial = true;
        } else if (MyStringUtil.contains(processDefinitionId, "holiday") && MyStringUtil.isEqual(creatId, userId)) {
            //请假流程就打开
            isSpecial = true;
        } else if (MyStringUtil.contains(processDefinitionId, "RAttendBusinessTripApp") && MyStringUtil.isEqual(creatId, userId)) {
            //出差流程
            isSpecial = true;
        } else if (MyStringUtil.contains(processDefinitionId, "rAttendOutWorkTotalFlow") && MyStringUtil.isEqual(creatId, userId)) {
            //外出流程
            isSpecial = true;
        } else if (MyStringUtil.contains(processDefinitionId, "SealsUse") && MyStringUtil.isEqual(taskKey, "applyBack")) {
            //印章流程打开详情，以便继续编辑
            isSpecial = true;
        } else if (MyStringUtil.contains(processDefinitionId, "SealsUse") && MyStringUtil.isEqual(taskKey, "checkAd")) {
            //印章流程打开编辑代理详情，以便继续编辑
            isSpecial = true;
        } else if (MyStringUtil.contains(processDefinitionId, "ODAILYOFFICECOOPERATE")) {
            //协同查看子流程
            isSpecial = true;
        }
        return isSpecial;
    }


    /**
     * 关闭报销单 报销人找出借款单相关属性 预期属性
     */
    public void loadCertificateInfo() {
        // Splits customAttrs at commas: the first part is sent as certificateCode, and the second
        // becomes attributeName. For example, customAttrs A,amount sends A, and later fills every
        // row whose name contains amount with sumBorrow.
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        String customAttrs = formInfo.getCustomAttrs();
        String[] attributes;
        String topClass;
        attributes = customAttrs.split(",");
        topClass = attributes[0];
        attributeName = attributes[1];
        params.put("certificateCode", topClass);//发给后台的参数
        params.put("userJobNo", formInfo.getRecUserJobNo());
        MyUtils.showProgressDialog(getActivity());
        volleyActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                // The reply is parsed as a JSON array, and only its first element is used.
                CertificateNoContent[] array = new Gson().fromJson(response, CertificateNoContent[].class);
                CertificateNoContent certificateNoContent = array[0];
                sumBorrow = certificateNoContent.getSumBorrow();
                //循环出额度
                for (int i = 0; i < formDetails.size(); i++) {
                    String attributeKey = formDetails.get(i).getName();
                    String attributeisHidden = formDetails.get(i).getIsHidden();
                    if (attributeKey.contains(attributeName)) {
                        formDetails.get(i).setValue(sumBorrow);
                    }
                    if ("true".equalsIgnoreCase(attributeisHidden)) {
                        formDetails.remove(i);
                        i--;
                    }
                }
                // formDetails is the same instance the adapter holds, so notifying is enough to
                // redraw the changed rows.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Removes rows whose isHidden equals true in any case. With rows hidden, hidden, shown, the
     * first removal sets i to -1, the loop returns to 0 for the second hidden row, and then it
     * reaches the shown row.
     */
    private void removeHiddenItems() {
        //移除隐藏的条目
        for (int i = 0; i < formDetails.size(); i++) {
            if ("true".equalsIgnoreCase(formDetails.get(i).getIsHidden())) {
                formDetails.remove(i);
                i--;
            }
        }
    }


    /**
     * Wraps the given list without copying it here, so the caller's later changes to formDetails
     * show after a notify.
     */
    private void showFormDetails(ArrayList<FormDetail> detailList) {
        adapter = new FormDetailAdapter(getActivity(), detailList);
        listView.setAdapter(adapter);
    }



    /**
     * Turns an operation code into the voteAgree and back values for the completion request, then
     * posts them with the trimmed opinion text and the business key. Code 6 ends the process
     * instead, and a code not listed is posted with both values empty.
     */
    private void submitTask(int operationType) {
        String voteAgree = "";
        String back = "";
        switch (operationType) {
            case 1:
                voteAgree = "1";
                back = "0";
                // Agree is blocked while the adapter reports an empty required field; the message
                // shown is chosen by the same four process-id tests the footer button uses.
                if (adapter != null && adapter.hasEmptyRequired) {
                    if (task.getProcessDefinitionId().contains("rAttendOverTimeTotal") || task.getProcessDefinitionId().contains("holiday") || task.getProcessDefinitionId().contains("RAttendBusinessTripApp") || task.getProcessDefinitionId().contains("rAttendOutWorkTotalFlow")) {
                        DialogUtil.showMessageById(this, R.string.turn_to_form);
                    } else {
                        DialogUtil.showMessageById(this, R.string.turn_to_web);
                    }
                    return;
                }
                break;
            case 2:
                voteAgree = "3";
                back = "1";
                break;
            case 3:
                voteAgree = "3";
                back = "2";
                break;
            case 4:
                voteAgree = "2";
                back = "0";
                break;
            case 5://会签同意
                voteAgree = "0";
                back = "";
                break;

            case 6:
                endProcess();//该节点终止申请
                return;
            default:
                break;
        }
        String url = ApiConst.getUrl("/platform/bpm/task/complete.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("taskId", taskId);
        params.put("voteContent", adviceInput.getText().toString().trim());
        params.put("voteAgree", voteAgree);
        params.put("back", back);//0为正常流转，1为驳回，2为驳回发起人
        params.put("businessKey", task.getBusinessKey());
        // The dialog shows a processing message and is dismissed in both callbacks.
        MyUtils.showProgressDialogWithMessage(getActivity(), getString(R.string.dataProcessLoading));
        volleyActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                // A null parse result, as from an empty body, shows a wrong-data toast; result 1
                // means the task was completed.
                CompleteMessage completeMessage = new Gson().fromJson(response, CompleteMessage.class);
                if (completeMessage == null) {
                    ToastUtil.showToastById(R.string.wrong_data);
                } else if (completeMessage.getResult() == 1) {
                    ToastUtil.showToastById(R.string.processTaskSuccess);
                    // A handled task lowers HintNumber by one before the screen closes with
                    // RESULT_OK.
                    HintNumber.newInstance(volleyActivity).reduce(1);
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    // Any other result shows the server's message in a confirm dialog, and the
                    // screen stays open.
                    showDialog(BaseConfirmDialogFragment.newInstance(completeMessage.getMessage(), R.string.processTaskFail), 0);

                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
            }
        });


    }

    /**
     * Ends the whole run identified by the task's run id. Result 1 closes the screen with
     * RESULT_OK, 0 shows the server message, and other values only hide the dialog. A missing
     * result shows a failure toast, and a body that does not parse shows the wrong-data toast.
     */
    private void endProcess() {
        String url = ApiConst.getUrl("/platform/bpm/task/endProcessForMobile.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("runId", task.getRunId());
        LogUtil.log("终止流程params====" + params.toString());
        MyUtils.showProgressDialog(getActivity());
        volleyActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                LogUtil.log("终止流程====" + response);
                try {
                    // Dismissed first inside the try, so the dialog closes even when parsing
                    // throws.
                    MyUtils.dismissProgressDialog();
                    SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                    if (message == null || message.getResult() == null) {
                        ToastUtil.showToastById(R.string.failure_operation);
                        return;
                    }
                    String result = message.getResult();
                    if (result.equals("0")) {
                        ToastUtil.showToast(message.getMessage());
                    } else if (result.equals("1")) {
                        ToastUtil.showToastById(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.showToastById(R.string.wrong_data);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.showToastById(R.string.failure_operation);
            }
        });
    }

    private void openCheckDetail(String type, String ifallow) {
        Intent intent = new Intent(getActivity(), CheckDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_REQUISITION_ID", task.getBusinessKey());
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", type);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_INTERRUPT", "");
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_FILE", "");
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_DATASTATUS", "todo");
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_IFALLOW", ifallow);
        startActivityForResult(intent, 2);
    }
}
