/*
 * Shows a form for adding a staff member of a customer department, prefills it from the passed
 * record, and posts the entered fields to the server's save endpoint. initData chooses the params
 * and the person, onCreateView binds the views, and initView copies the person into them. The
 * confirm menu item validates the input and then saves. The date, department and confirm dialogs
 * report back through onActivityResult, using the request code that showPickerDialog or showDialog
 * was given. recordId is made once per instance and sent as the saved record's id; publishStaff
 * sends it again to change that record's status.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerPersonParams;
import com.velvenor.managesystem.entity.CustomerRelationDepPerson;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

public class CustomerRelationAddPersonFragment extends BaseFragment implements View.OnClickListener{
    protected static final String logTag = CustomerRelationAddPersonFragment.class.getName();
    /**
     * Holds "boy" or "gril" as set by the gender radio group, with "boy" when no button is
     * changed. Each instance of this fragment keeps its own value.
     */
    private String genderType = "boy";
    private EditText staffNoInput, staffNameInput;
    private SingleLineViewNew contactNumView, contactMailView, dutyDescriptView,
                              birthDateView, homeAreaView, homeAddressView,graduateCollegeView,
                              personalHobbyView, visitTimeView, personalNeedView,
                              familyRelationView, explainRemarkView;
    private SingleLineView weChatCodeView, blongCustomerNameView, blongOrgNameView;
    /**
     * Hold the strings saveStaff sends: "yyyy-MM-dd" for the birth date and "yyyy-MM-dd HH:mm:ss"
     * for the visit time when a picker sets them, or the record's raw values after fillForm.
     */
    private String birthDate, visitTime;
    /**
     * Its org code is replaced by the department picker's result and sent as blongOrgCode, so it
     * follows the last picked department.
     */
    private CustomerPersonParams personParams;
    /**
     * The record the form is prefilled from; its customer code is sent unchanged as
     * blongCustomerCode.
     */
    private CustomerRelationDepPerson.DepartmentPerson departmentPerson;
    /**
     * Replaced in onCreate by a random UUID. It is not read from departmentPerson, so each
     * fragment instance saves under a new id.
     */
    private String recordId="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title joins two string resources into one text.
        setTitleCustom(MyStringUtil.concatStrings(new int[]{R.string.add,R.string.departmentPeo}));
        recordId= UUID.randomUUID().toString();
    }

    @Override
    public void initData() {
        super.initData();
        // Falls back to empty params, so personParams is never null afterwards; saveStaff and
        // onActivityResult call methods on it without a check.
        if(mBaseParams instanceof CustomerPersonParams) {
            personParams= (CustomerPersonParams) mBaseParams;
        } else {
            personParams= new CustomerPersonParams();
        }
        // An empty person stands in for a missing item, so fillForm and saveStaff always have an
        // object to read.
        if(personParams.getItem()==null){
            departmentPerson= new CustomerRelationDepPerson.DepartmentPerson();
        }else {
            departmentPerson= personParams.getItem();
        }
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        // fillForm writes into the views bound in onCreateView and reads the person chosen in
        // initData, so both must have run before this line.
        fillForm(departmentPerson);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_add_department_person, container, false);
        staffNoInput= (EditText)view.findViewById(R.id.et_directorNumber_departmentPerson);
        staffNameInput= (EditText)view.findViewById(R.id.et_departmentperson_departmentPerson);
        RadioGroup genderGroup= (RadioGroup)view.findViewById(R.id.tv_directorSex_departmentPerson);
        contactNumView= (SingleLineViewNew)view.findViewById(R.id.et_directordial_departmentPerson);
        weChatCodeView= (SingleLineView)view.findViewById(R.id.slv_weChatNumber);
        blongCustomerNameView= (SingleLineView)view.findViewById(R.id.slv_Customer);
        blongOrgNameView= (SingleLineView)view.findViewById(R.id.slv_department);

        // Opens the superior-department dialog with request code 4; onActivityResult takes the
        // chosen name and id from its result.
        blongOrgNameView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new CustomerRelationSuperDepartmentDialogFragment(), 4);
            }
        });

        contactMailView= (SingleLineViewNew)view.findViewById(R.id.et_directorEmail_departmentPerson);
        dutyDescriptView= (SingleLineViewNew)view.findViewById(R.id.et_positionConstruction_departmentPerson);
        birthDateView= (SingleLineViewNew)view.findViewById(R.id.tv_bithDate_addDepartmentPerson);
        homeAreaView= (SingleLineViewNew)view.findViewById(R.id.tv_birthHome_addDepartmentPerson);
        homeAddressView= (SingleLineViewNew)view.findViewById(R.id.tv_homeAddress_addDepartmentPerson);

        graduateCollegeView= (SingleLineViewNew)view.findViewById(R.id.tv_graduateSchool_addDepartmentPerson);
        personalHobbyView= (SingleLineViewNew)view.findViewById(R.id.tv_personalEnjoy_addDepartmentPerson);
        visitTimeView= (SingleLineViewNew)view.findViewById(R.id.tv_bestVisitTime_addDepartmentPerson);
        personalNeedView= (SingleLineViewNew)view.findViewById(R.id.tv_personalRequire_addDepartmentPerson);
        familyRelationView= (SingleLineViewNew)view.findViewById(R.id.tv_familyRelation_addDepartmentPerson);
        explainRemarkView= (SingleLineViewNew)view.findViewById(R.id.tv_otherRemark_addDepartmentPerson);

        // Both date rows share this fragment's onClick, which tells them apart by the view's tag.
        birthDateView.setOnClickContentListener(this);
        visitTimeView.setOnClickContentListener(this);

        // The listener runs only when the checked button changes, so genderType stays "boy" if the
        // user never touches the group.
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_boy_epartmentPerson:
                        genderType="boy";
                        break;
                    case R.id.rb_girl_epartmentPerson:
                        genderType="gril";
                        break;
                    default:break;
                }
            }
        });
        // Applies the column configuration stored under the dept-columns module key to the
        // inflated form, then refreshes it.
        DynamicConfigLab dynamicConfigLab= DynamicConfigLab.get(mActivity, getString(R.string.module_deptColumns));
        dynamicConfigLab.applyColumnConfig(view);
        dynamicConfigLab.refreshColumnConfig(view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Back from the toolbar closes the host activity without saving.
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_confirm:
                // Type 2 means save and close. Type 3 would ask for confirmation first, then save
                // and publish.
                checkInputAndSubmit(2);
                break;
            default:break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The staff name is required and the email is optional, but a non-empty email must pass
     * MyUtils.isEmail. If validation passes, type 2 saves at once and type 3 opens the confirm
     * dialog; any other type does nothing.
     */
    private void checkInputAndSubmit(int type){
        String mail= contactMailView.getTextContent().trim();
        if(TextUtils.isEmpty(staffNameInput.getText().toString().trim())){
            Toast.makeText(getActivity(), R.string.completeStaff,Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty email skips the format check and goes straight to the action for the type.
        if(TextUtils.isEmpty(mail)){
            if(2==type){
                saveStaff(2);
            }else if(3==type){
                showPickerDialog(3, null);
            }
            return;
        }
        //判断邮箱是否合法
        if(!MyUtils.isEmail(mail)){
            // A malformed email only shows a toast; nothing is saved or shown.
            Toast.makeText(getActivity(),
                    R.string.emailPatternWrong, Toast.LENGTH_SHORT).show();
        }else {
            if(2==type){
                saveStaff(2);
            }else if(3==type){
                showPickerDialog(3, null);
            }
        }
    }

    /**
     * Posts every form field. If the server's result is "1", type 2 sets RESULT_OK and finishes,
     * while type 3 goes on to publishStaff. A "0", a null message, a missing result or unparsable
     * JSON shows the failure toast. Any other result string only dismisses the progress.
     */
    private void saveStaff(final int type){
        MyUtils.showProgress(getActivity());
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/save_andriod.ht");
        String staffNo = staffNoInput.getText().toString();
        String staffName = staffNameInput.getText().toString();
        // Turns the internal "boy"/"gril" value into the localized gender text; staffGender stays
        // empty if genderType holds neither.
        String staffGender="";
        if(genderType.equalsIgnoreCase("boy")){
            staffGender= getResources().getString(R.string.boy_customerRel);
        }else if(genderType.equalsIgnoreCase("gril")){
            staffGender=getResources().getString(R.string.girl_customerRel);
        }
        // These values, like the staff number and name, are sent untrimmed, while the later text
        // fields are trimmed.
        String contactNum = contactNumView.getTextContent();
        String weChatCode = weChatCodeView.getTextContent();
        String contactMail = contactMailView.getTextContent();
        String dutyDescript = dutyDescriptView.getTextContent();
        ParamsNotEmpty paramsNotEmpty= new ParamsNotEmpty();
        paramsNotEmpty.put("id",recordId);
        paramsNotEmpty.put("staffNo",staffNo);
        paramsNotEmpty.put("staffName",staffName);
        paramsNotEmpty.put("staffGender",staffGender);
        paramsNotEmpty.put("contactNum", contactNum);
        paramsNotEmpty.put("weChatCode",weChatCode);
        paramsNotEmpty.put("contactMail", contactMail);
        paramsNotEmpty.put("dutyDescript", dutyDescript);
        // The field is used rather than birthDateView, so the value sent is the one from fillForm
        // or the picker in its fixed format.
        paramsNotEmpty.put("birthDate",birthDate);
        paramsNotEmpty.put("homeArea",homeAreaView.getTextContent().trim());
        paramsNotEmpty.put("homeAddress",homeAddressView.getTextContent().trim());
        paramsNotEmpty.put("graduateCollege",graduateCollegeView.getTextContent().trim());
        paramsNotEmpty.put("personalHobby",personalHobbyView.getTextContent().trim());
        paramsNotEmpty.put("visitTime",visitTime);
        paramsNotEmpty.put("personalNeed",personalNeedView.getTextContent().trim());
        paramsNotEmpty.put("familyRelation",familyRelationView.getTextContent().trim());
        paramsNotEmpty.put("explainRemark",explainRemarkView.getTextContent().trim());
        paramsNotEmpty.put("blongCustomerName",blongCustomerNameView.getTextContent());
        paramsNotEmpty.put("blongOrgName",blongOrgNameView.getTextContent());
        paramsNotEmpty.put("blongCustomerCode",departmentPerson.getBlongCustomerCode());
        paramsNotEmpty.put("blongOrgCode",personParams.getOrgCode());
        LogUtil.infoWithTag(logTag,"params="+paramsNotEmpty.toString());
        MyUtils.showProgress(mActivity);
        // The request goes through the host activity's volleyPost, and the callbacks below run
        // when the response or error arrives.
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    LogUtil.info("response=" + response);
                    MyUtils.dismissProgress();
                    Gson gson = new Gson();
                    SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                    if(message!=null&& message.getResult()!=null){
                        String result= message.getResult();
                        if(result.equals("0")){
                            ToastUtil.show(R.string.failure_operation);
                        }else if(result.equals("1")){
                            if(2==type){
                                ToastUtil.show(R.string.success_operation);
                                // The fragment may be detached by the time the response arrives,
                                // so the activity is checked before it is used.
                                Activity activity= getActivity();
                                if(activity!=null){
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                }
                            }else if(3==type){
                                publishStaff();
                            }
                        }
                    }else{
                        ToastUtil.show(R.string.failure_operation);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgress();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    /**
     * Marks the record saved under recordId as "publish". It is reached only after a type 3 save
     * returns "1", so the id already exists on the server.
     */
    private void publishStaff(){
        MyUtils.showProgress(getActivity());
        String changUrl= "/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/changeDataStatus.ht";
        changUrl= ApiConst.getAbsoluteUrl(changUrl);
        Map<String, String> params= new HashMap<>();
        // The id is sent wrapped in single quotes, e.g. 'id' rather than id.
        params.put("ids", "'"+recordId+"'");
        params.put("dataStatus", "publish");
        mActivity.volleyPost(changUrl, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    MyUtils.dismissProgress();
                    Gson gson = new Gson();
                    SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                    if(message!=null&& message.getResult()!=null){
                        String result= message.getResult();
                        if(result.equals("0")){
                            Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                        }else if(result.equals("1")){
                            // On success the host activity reports RESULT_OK and closes.
                            Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }else{
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgress();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views whose tag is not an Integer are ignored; the tag is compared with the row's layout
        // id.
        if(v.getTag() instanceof Integer) {
            switch ((Integer)v.getTag()){
                case R.id.tv_bithDate_addDepartmentPerson:
                    // Parses the text shown now so that the picker opens at that date; request
                    // code 0 sends the result to the birth-date branch.
                    showPickerDialog(0, MyDateUtil.parseDate(birthDateView.getTextContent()));
                    break;
                case R.id.tv_bestVisitTime_addDepartmentPerson:
                    showPickerDialog(1, MyDateUtil.parseDate(visitTimeView.getTextContent()));
                    break;
                default:break;
            }
        }
    }

    /**
     * The type chooses the dialog and is also its request code: 0 is the birth-date picker, 1 the
     * visit-time picker and 3 the submit confirmation. Any other type leaves dialogFragment null
     * and nothing is shown.
     */
    public void showPickerDialog(int type, Date date) {
        DialogFragment dialogFragment= null;
        FragmentManager fm= getActivity().getSupportFragmentManager();
        switch (type) {
            case 0:
                dialogFragment= BaseYMDTimeDialogFragment.newInstance(date);
                break;
            case 1:
                dialogFragment= WorkProgressTimeDialogFragment.newInstance(date, R.string.chooseBestVisit);
                break;
            case 3:
                dialogFragment= BaseConfirmDialogFragment.newInstance(R.string.submitConfirm);
                break;
        }
        if(dialogFragment!=null){
            // The target request code equals the type, which lets onActivityResult send each
            // result to its branch.
            dialogFragment.setTargetFragment(this,type);
            dialogFragment.show(fm,"");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK, such as a cancelled dialog, change nothing.
        if(resultCode==Activity.RESULT_OK){
            // saveStaff reads birthDate and visitTime from these fields rather than from the
            // views, so they hold the value loaded by fillForm or the value a picker has returned.
            if(requestCode==0&& intent!=null){
                birthDate= MyDateUtil.format((Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
                birthDateView.setTextContent(birthDate);
            } else if (requestCode==1&&intent!=null){
                visitTime= MyDateUtil.format((Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"),
                        "yyyy-MM-dd HH:mm:ss");
                visitTimeView.setTextContent(visitTime);
            }else if(requestCode==4&&intent!=null){
                CustomerDialog customerDialog= (CustomerDialog) intent.
                        getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                // The department's name is shown on screen, and its id becomes the org code that
                // saveStaff sends as blongOrgCode.
                blongOrgNameView.setTextContent(customerDialog.getName());
                personParams.setOrgCode(customerDialog.getId());
            }
            // This check stands apart from the chain above and needs no intent, so a confirmation
            // that returns RESULT_OK is enough to save with type 3 and then publish.
            if(requestCode==3) {
                saveStaff(3);
            }
        }
    }

    /**
     * Copies each field of the record into its view and also sets birthDate and visitTime. A null
     * record leaves the form as it is.
     */
    private void fillForm(CustomerRelationDepPerson.DepartmentPerson departmentPerson){
        if(departmentPerson != null){
            staffNoInput.setText(departmentPerson.getStaffNo());//职务编号
            staffNameInput.setText(departmentPerson.getStaffName());//姓名
            contactNumView.setTextContent(departmentPerson.getContactNum());
            weChatCodeView.setTextContent(departmentPerson.getWeChatCode());//微信号Code
            blongCustomerNameView.setTextContent(departmentPerson.getBlongCustomerName());//所属客户
            blongOrgNameView.setTextContent(departmentPerson.getBlongOrgName());//所属部门
            contactMailView.setTextContent(departmentPerson.getContactMail());//邮箱
            dutyDescriptView.setTextContent(departmentPerson.getDutyDescript());//职务描述
            birthDateView.setTextContent(departmentPerson.getBirthDate());//出生日期
            // Set here so that saving without opening the picker resends the loaded value.
            birthDate= departmentPerson.getBirthDate();
            homeAreaView.setTextContent(departmentPerson.getHomeArea());//出生地
            homeAddressView.setTextContent(departmentPerson.getHomeAddress());//家庭住址
            graduateCollegeView.setTextContent(departmentPerson.getGraduateCollege());//毕业院校
            personalHobbyView.setTextContent(departmentPerson.getPersonalHobby());//个人爱好
            visitTimeView.setTextContent(departmentPerson.getVisitTime());//拜访时间
            visitTime= departmentPerson.getVisitTime();
            personalNeedView.setTextContent(departmentPerson.getPersonalNeed());//个人需求
            familyRelationView.setTextContent(departmentPerson.getFamilyRelation());//家庭关系
            explainRemarkView.setTextContent(departmentPerson.getExplainRemark());//其他补充说明
        }
    }
}
