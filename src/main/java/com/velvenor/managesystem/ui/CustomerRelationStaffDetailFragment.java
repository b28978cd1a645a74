/*
 * Shows one customer contact's details and lets the user who registered that contact edit it,
 * delete it, or change its data status. newInstance stores the person in the arguments, onCreate
 * reads it back along with its data status and the host activity, and onCreateView binds it to the
 * views. Menu actions first check that the current user created the record. Edit starts the edit
 * activity with request code 0, and delete opens a confirm dialog whose target request code is 2.
 * onActivityResult sends each code to its handler, and a successful server reply sets RESULT_OK on
 * the host activity and finishes it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerRelationDepPerson.DepartmentPerson;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 代表所对应的联系人
 */
public class CustomerRelationStaffDetailFragment extends BaseFragment {
    /**
     * Log tag used when changeDataStatus logs the raw server response.
     */
    protected static final String TAG = CustomerRelationStaffDetailFragment.class.getName();

    private SingleLineView    weChatView;           //微信号
    private SingleLineView    customerView;         //所在客户
    private SingleLineView    departmentView;       //所在部门

    private TextView staffNumberView;     //职员编号
    private TextView staffNameView;       //职员姓名
    private SingleLineView    genderView;           //性别
    private SingleLineView    contactNumView;       //联系电话
    private SingleLineView    emailView;            //邮箱
    private SingleLineView    dutyView;             //职务
    private SingleLineView    birthDateView;        //出生日期
    private SingleLineView    birthHomeView;        //籍贯
    private SingleLineView    homeAddressView;      //居住地
    private SingleLineView    graduateSchoolView;   //毕业院校
    private SingleLineView    hobbyView;            //爱好
    private SingleLineView    visitTimeView;        //最佳拜访时间
    private SingleLineView    needView;             //需求
    private SingleLineView    familyRelationView;   //家庭关系
    private SingleLineView    remarkView;           //备注
    private SingleLineView    regStaffView;         //登记员工
    private SingleLineView    regDateView;          //登记日期
    /**
     * The record on screen, first read from the arguments and replaced when the edit activity
     * returns one; bindPerson does nothing when it is null.
     */
    private DepartmentPerson person;
    /**
     * Read once in onCreate and not refreshed after an edit; it is an empty string when there is
     * no person, and changeDataStatus then asks for "publish".
     */
    private String           dataStatus;
    /**
     * Cast in onCreate, so the host must be a BaseVolleyActivity or the cast throws; it sends
     * every POST and supplies the context for DynamicConfigLab.
     */
    private BaseVolleyActivity activity;
    /**
     * Replaced with a new map on each deletePerson call.
     */
    HashMap<String, String> params;

    /**
     * The argument key here must match the one onCreate reads, or person comes back null.
     */
    public static Fragment newInstance(DepartmentPerson person) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.extra_value", person);
        Fragment fragment = new CustomerRelationStaffDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is built from two string resources joined by MyStringUtil.concatResources.
        setTitleCustom(MyStringUtil.concatResources(new int[]{R.string.departmentPeo, R.string.detail1}));
        // getArguments() is set only when the fragment is created through newInstance.
        person = (DepartmentPerson) getArguments().getSerializable("com.velvenor.managesystem.ui.extra_value");
        dataStatus = person != null ? person.getDataStatus() : "";
        activity = (BaseVolleyActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_department_staff_detail, container, false);

        staffNumberView = (TextView) v.findViewById(R.id.tv_directorNumber_detail_departmentPerson);
        staffNameView = (TextView) v.findViewById(R.id.tv_departmentperson_detail_departmentPerson);
        genderView = (SingleLineView) v.findViewById(R.id.tv_personGender_detail_customerRelation);
        contactNumView = (SingleLineView) v.findViewById(R.id.tv_directordial_detail_departmentPerson);
        weChatView = (SingleLineView) v.findViewById(R.id.slv_weChatNumber);//微信号
        customerView = (SingleLineView) v.findViewById(R.id.slv_Customer);//客户
        departmentView = (SingleLineView) v.findViewById(R.id.slv_department);//部门

        emailView = (SingleLineView) v.findViewById(R.id.tv_directorEmail_detail_departmentPerson);

        dutyView = (SingleLineView) v.findViewById(R.id.tv_positionConstruction_detail_departmentPerson);
        birthDateView = (SingleLineView) v.findViewById(R.id.tv_bithDate_detail_departmentPerson);
        birthHomeView = (SingleLineView) v.findViewById(R.id.tv_birthHome_detail_departmentPerson);
        homeAddressView = (SingleLineView) v.findViewById(R.id.tv_homeAddress_detail_departmentPerson);
        graduateSchoolView = (SingleLineView) v.findViewById(R.id.tv_graduateSchool_detail_departmentPerson);
        hobbyView = (SingleLineView) v.findViewById(R.id.tv_personalEnjoy_detail_departmentPerson);
        visitTimeView = (SingleLineView) v.findViewById(R.id.tv_bestVisitTime_detail_departmentPerson);
        needView = (SingleLineView) v.findViewById(R.id.tv_personalRequire_detail_departmentPerson);
        familyRelationView = (SingleLineView) v.findViewById(R.id.tv_familyRelation_detail_departmentPerson);
        remarkView = (SingleLineView) v.findViewById(R.id.tv_otherRemark_detail_departmentPerson);
        regStaffView = (SingleLineView) v.findViewById(R.id.tv_regStaff);
        regDateView = (SingleLineView) v.findViewById(R.id.tv_regDate);

        // Runs after every view lookup, because bindPerson writes to all of these fields.
        bindPerson(person);

        // Shows or hides columns and marks required fields from the department column config; this
        // runs on the whole inflated view after the data is bound.
        DynamicConfigLab dynamicConfigLab = DynamicConfigLab.get(activity, getString(R.string.module_deptColumns));
        dynamicConfigLab.applyVisibility(v);
        dynamicConfigLab.applyRequired(v);
        return v;
    }

    /**
     * Copies each field of the person into its view: staff number and name go into plain TextViews
     * through setText, and the rest go into SingleLineViews through setTextContent. Views keep
     * their layout defaults when person is null.
     */
    private void bindPerson(DepartmentPerson person) {
        if (person != null) {
            staffNumberView.setText(person.getStaffNo());
            staffNameView.setText(person.getStaffName());
            genderView.setTextContent(person.getStaffGender());
            contactNumView.setTextContent(person.getContactNum());
            weChatView.setTextContent(person.getWeChatCode());//微信号
            customerView.setTextContent(person.getBlongCustomerName());//客户
            departmentView.setTextContent(person.getBlongOrgName());//部门
            emailView.setTextContent(person.getContactMail());
            dutyView.setTextContent(person.getDutyDescript());
            birthDateView.setTextContent(person.getBirthDate());
            birthHomeView.setTextContent(person.getHomeArea());
            homeAddressView.setTextContent(person.getHomeAddress());
            graduateSchoolView.setTextContent(person.getGraduateCollege());
            hobbyView.setTextContent(person.getPersonalHobby());
            visitTimeView.setTextContent(person.getVisitTime());
            needView.setTextContent(person.getPersonalNeed());
            familyRelationView.setTextContent(person.getFamilyRelation());
            remarkView.setTextContent(person.getExplainRemark());
            regStaffView.setTextContent(person.getRegStaffName());
            regDateView.setTextContent(person.getRegDate());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu supplies the alter and delete items handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_department_edit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The creator check runs for every item, even home, and reads the registering staff id
        // from person.
        String regStaffId = person.getRegStaffId();
        boolean isCreater = CurrentUser.newInstance(getActivity()).isCreater(regStaffId);
        switch (item.getItemId()) {
            case R.id.menu_item_alter:
                // A non-creator gets a toast, and returning true consumes the event without
                // calling super.
                if (!isCreater) {
                    Toast.makeText(getActivity(), R.string.not_founder, Toast.LENGTH_SHORT).show();
                    return true;
                }
                Intent intent = new Intent(getActivity(), CustomerRelationStaffDetailEditActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.extra_value", person);
                // Request code 0 comes back to case 0 in onActivityResult with the edited person.
                startActivityForResult(intent, 0);
                break;
            case R.id.menu_item_delete:
                if (!isCreater) {
                    Toast.makeText(getActivity(), R.string.not_founder, Toast.LENGTH_SHORT).show();
                    return true;
                }
                // Dialog id 2 picks the delete message and also becomes the request code that
                // sends confirmation to deletePerson.
                showConfirmDialog(2);
                break;
            case android.R.id.home:
                // Home finishes the host without setting a result here; an earlier edit may
                // already have set RESULT_OK.
                getActivity().finish();
                break;
            default:
                break;
        }
        // Items handled above that were not consumed still reach super, and its return value is
        // passed on.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Toggles the record between two states on the server: "publish" becomes "newback", and
     * anything else becomes "publish". For example, a dataStatus of "PUBLISH" matches through
     * equalsIgnoreCase and sends "newback", while "newback" or "" sends "publish".
     */
    private void changeDataStatus() {
        MyUtils.showDialogLoading(getActivity());
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/changeDataStatus.ht");
        HashMap<String, String> params = new HashMap<>();
        // The id is wrapped in single quotes, so id 42 is sent as '42'; deletePerson sends the
        // bare id.
        params.put("ids", "'" + person.getId() + "'");

        if ("publish".equalsIgnoreCase(dataStatus)) {
            //已发布，转为暂存
            params.put("dataStatus", "newback");
        } else {
            params.put("dataStatus", "publish");
        }

        activity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    LogUtil.info(TAG, "response=" + response);
                    // The loading dialog is dismissed before parsing, so it closes even if the
                    // JSON turns out to be malformed.
                    MyUtils.dismissDialog();
                    SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);

                    // An empty body parses to null and a reply without a result field has a null
                    // result, and both show the generic failure toast.
                    if (successMessage == null || (successMessage.getResult() == null)) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String result = successMessage.getResult();
                    // "0" means failure and "1" means success; any other result shows nothing and
                    // leaves the screen open.
                    if (result.equals("0")) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    } else if (result.equals("1")) {
                        Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                        // RESULT_OK goes to whoever started the host; the list fragment reloads
                        // when it gets this result for request code 0.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {

            }
        });
    }

    /**
     * Maps a dialog id to a confirm message and shows the dialog with this fragment as its target;
     * ids other than 1 and 2 return without showing anything.
     */
    private void showConfirmDialog(int dialogId) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialog = null;
        // The chosen id comes back as the request code in onActivityResult: 1 changes the data
        // status and 2 deletes the person.
        switch (dialogId) {
            case 1:
                dialog = BaseConfirmDialogFragment.newInstance(R.string.submitConfirm);
                break;
            case 2:
                dialog = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
                break;
            default:
                return;
        }
        //点击了对话框的确定后，执行此处的onActivityResult()
        dialog.setTargetFragment(this, dialogId);
        // The dialog is shown with an empty tag.
        dialog.show(fm, "");
    }

    /**
     * Posts the person's id to the delete endpoint. A result of "0" shows the server's own
     * message, and "1" shows a success toast, sets RESULT_OK on the host and finishes it.
     */
    private void deletePerson() {
        MyUtils.showDialogLoading(getActivity());

        final String url = ApiConst.getAbsoluteUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/delStaffById_andriod.ht");
        String id=person.getId();
        // Reassigns the params field rather than using a local map, unlike changeDataStatus.
        params = new HashMap<String, String>();
        params.put("ids", id);
        MyUtils.showDialogLoading(getActivity());
        activity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    MyUtils.dismissDialog();
                    SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);

                    if (successMessage == null || (successMessage.getResult() == null)) {
                        ToastUtil.show(R.string.failure_operation);
                        return;
                    }
                    String result = successMessage.getResult();
                    if (result.equals("0")) {
                        // Failure here shows the message text from the server, where
                        // changeDataStatus shows a fixed failure string.
                        ToastUtil.showText(successMessage.getMessage());

                    } else if (result.equals("1")) {
                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onVolleyError(VolleyError error) {

            }
        });
    }

    /**
     * Any result other than RESULT_OK is ignored, including a cancelled edit or a dismissed
     * dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                // The edit activity returns the updated person under a different extra key than
                // the one used to send it. The screen is rebound, and RESULT_OK is set now so the
                // caller reloads when this screen later closes.
                person = (DepartmentPerson) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_member");
                bindPerson(person);
                getActivity().setResult(Activity.RESULT_OK);
                break;
            case 1:
                changeDataStatus();
                break;
            case 2:
                deletePerson();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
