/*
 * Edits one customer department staff record and posts it to the server. newInstance packs the
 * record into the fragment's arguments, onCreate unpacks it, and onCreateView binds the form,
 * fills it from the record through fillFields and then applies the module's column visibility and
 * labels. The date rows and the department row open picker dialogs whose results come back through
 * onActivityResult under request codes 0, 1 and 4, updating the form and, for the department, the
 * record. The confirm menu item validates the email, copies the form back into the same record and
 * posts it; on a "1" result it returns the record to the calling activity and finishes it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerRelationDepPerson;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

import org.json.JSONException;

public class CustomerRelationStaffDetailEditFragment extends BaseFragment implements View.OnClickListener {
    protected static final String TAG = CustomerRelationStaffDetailEditFragment.class.getName();
    /**
     * Record being edited, shared by every step: fillFields reads it, the department picker result
     * and saveStaff write into it, and on success it is returned as the activity result.
     */
    private CustomerRelationDepPerson.DepartmentPerson departmentPerson;
    /**
     * Host activity, cast in onCreate, so this fragment must be attached to a BaseVolleyActivity;
     * saveStaff sends its request through it.
     */
    private BaseVolleyActivity volleyActivity;

    private EditText staffNoInput;
    private EditText staffNameInput; //员工姓名
    private RadioGroup genderGroup;
    /**
     * Held per instance. If the stored gender matches neither label in fillFields and no radio is
     * checked, it stays empty and saveStaff sends an empty gender.
     */
    private String selectedGender = "";
    private RadioButton boyButton;
    private RadioButton girlButton;
    private SingleLineView contactNumView;
    private SingleLineView contactMailView;
    private SingleLineView dutyDescriptView;
    private SingleLineView birthDateView;
    private SingleLineView homeAreaView;
    private SingleLineView homeAddressView;
    private SingleLineView graduateCollegeView;
    private SingleLineView personalHobbyView;
    private SingleLineView visitTimeView;
    private SingleLineView personalNeedView;
    private SingleLineView familyRelationView;
    private SingleLineView explainRemarkView;
    private SingleLineView weChatCodeView;
    private SingleLineView customerView;
    private SingleLineView orgView;

    /**
     * The record goes in as a Serializable under the same key that onCreate reads back, so the two
     * keys must stay identical.
     */
    public static Fragment newInstance(CustomerRelationDepPerson.DepartmentPerson departmentPerson) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.extra_value", departmentPerson);
        Fragment fragment = new CustomerRelationStaffDetailEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu runs and adds the confirm item.
        setHasOptionsMenu(true);
        setTitleCustom(R.string.departmentStaffInfoEdit);
        // The fragment needs this argument, so it should be created through newInstance;
        // fillFields reads the record without a null check.
        departmentPerson = (CustomerRelationDepPerson.DepartmentPerson) getArguments()
                .getSerializable("com.velvenor.managesystem.ui.extra_value");
        volleyActivity = (BaseVolleyActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_department_person, container, false);
        staffNoInput = (EditText) view.findViewById(R.id.et_directorNumber_departmentPerson);
        staffNameInput = (EditText) view.findViewById(R.id.et_departmentperson_departmentPerson);
        genderGroup = (RadioGroup) view.findViewById(R.id.tv_directorSex_departmentPerson);
        boyButton = (RadioButton) view.findViewById(R.id.rb_boy_epartmentPerson);
        girlButton = (RadioButton) view.findViewById(R.id.rb_girl_epartmentPerson);
        contactNumView = (SingleLineView) view.findViewById(R.id.et_directordial_departmentPerson);
        weChatCodeView = (SingleLineView) view.findViewById(R.id.slv_weChatNumber);
        contactMailView = (SingleLineView) view.findViewById(R.id.et_directorEmail_departmentPerson);
        customerView = (SingleLineView) view.findViewById(R.id.slv_Customer);
        orgView = (SingleLineView) view.findViewById(R.id.slv_department);
        dutyDescriptView = (SingleLineView) view.findViewById(R.id.et_positionConstruction_departmentPerson);
        birthDateView = (SingleLineView) view.findViewById(R.id.tv_bithDate_addDepartmentPerson);
        homeAreaView = (SingleLineView) view.findViewById(R.id.tv_birthHome_addDepartmentPerson);
        homeAddressView = (SingleLineView) view.findViewById(R.id.tv_homeAddress_addDepartmentPerson);
        graduateCollegeView = (SingleLineView) view.findViewById(R.id.tv_graduateSchool_addDepartmentPerson);
        personalHobbyView = (SingleLineView) view.findViewById(R.id.tv_personalEnjoy_addDepartmentPerson);
        visitTimeView = (SingleLineView) view.findViewById(R.id.tv_bestVisitTime_addDepartmentPerson);
        personalNeedView = (SingleLineView) view.findViewById(R.id.tv_personalRequire_addDepartmentPerson);
        familyRelationView = (SingleLineView) view.findViewById(R.id.tv_familyRelation_addDepartmentPerson);
        explainRemarkView = (SingleLineView) view.findViewById(R.id.tv_otherRemark_addDepartmentPerson);
        // Both date rows send their content clicks to onClick, which picks the dialog from the
        // clicked view's tag.
        birthDateView.setOnClickContentListener(this);
        visitTimeView.setOnClickContentListener(this);
        // Called only after every view above is bound, since fillFields writes into all of them;
        // the dynamic column configuration is applied afterwards to the filled views.
        fillFields();
        // Which rows show and how they are labelled is decided at runtime by the configuration
        // looked up for the department columns module, not by the layout alone.
        DynamicConfigLab lab = DynamicConfigLab.get(volleyActivity, getString(R.string.module_deptColumns));
        lab.applyColumnVisibility(view);
        lab.applyColumnLabels(view);
        return view;
    }

    /**
     * Copies the record into the form. Most fields are set only when the stored value is
     * non-empty, so an empty or null value leaves whatever the layout shows. It also attaches the
     * organisation picker and the gender listener.
     */
    private void fillFields() {
        String staffNo = departmentPerson.getStaffNo();
        String staffName = departmentPerson.getStaffName();
        String staffGender = departmentPerson.getStaffGender();
        String contactNum = departmentPerson.getContactNum();
        String contactMail = departmentPerson.getContactMail();
        String dutyDescript = departmentPerson.getDutyDescript();
        String birthDate = departmentPerson.getBirthDate();
        String homeArea = departmentPerson.getHomeArea();
        String homeAddress = departmentPerson.getHomeAddress();
        String graduateCollege = departmentPerson.getGraduateCollege();
        String personalHobby = departmentPerson.getPersonalHobby();
        String visitTime = departmentPerson.getVisitTime();
        String personalNeed = departmentPerson.getPersonalNeed();
        String familyRelation = departmentPerson.getFamilyRelation();
        String explainRemark = departmentPerson.getExplainRemark();


        if (!TextUtils.isEmpty(staffNo)) {
            staffNoInput.setText(staffNo);
        }

        if (!TextUtils.isEmpty(staffName)) {
            staffNameInput.setText(staffName);
        }

        if (!TextUtils.isEmpty(contactNum)) {
            contactNumView.setTextContent(contactNum);
        }

        // These three rows are written even when the value is empty.
        weChatCodeView.setTextContent(departmentPerson == null ? "" : departmentPerson.getWeChatCode());
        customerView.setTextContent(departmentPerson == null ? "" : departmentPerson.getBlongCustomerName());
        orgView.setTextContent(departmentPerson == null ? "" : departmentPerson.getBlongOrgName());
        orgView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 4 is the one onActivityResult reads the chosen department from.
                showDialog(new CustomerRelationSuperDepartmentDialogFragment(), 4);
            }
        });

        if (!TextUtils.isEmpty(contactMail)) {
            contactMailView.setTextContent(contactMail);
        }

        if (!TextUtils.isEmpty(dutyDescript)) {
            dutyDescriptView.setTextContent(dutyDescript);
        }

        // The listener is registered afterwards, so the stored gender is taken over here
        String boy = getString(R.string.boy_customerRel);
        String girl = getString(R.string.girl_customerRel);
        // The stored gender is compared case-insensitively with the localised labels, but
        // selectedGender keeps the fixed tokens "boy" or "girl", which saveStaff maps back to the
        // labels. A stored value equal to the boy label, for example, checks boyButton and sets
        // "boy".
        if (boy.equalsIgnoreCase(staffGender)) {
            boyButton.setChecked(true);
            selectedGender = "boy";
        } else if (girl.equalsIgnoreCase(staffGender)) {
            girlButton.setChecked(true);
            selectedGender = "girl";
        }

        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, including -1 when the group is cleared, leaves the
                // previous selection in place.
                switch (checkedId) {
                    case R.id.rb_boy_epartmentPerson:
                        selectedGender = "boy";
                        break;
                    case R.id.rb_girl_epartmentPerson:
                        selectedGender = "girl";
                        break;
                }
            }
        });

        if (!TextUtils.isEmpty(birthDate)) {
            birthDateView.setTextContent(birthDate);
        }

        if (!TextUtils.isEmpty(homeArea)) {
            homeAreaView.setTextContent(homeArea);
        }

        if (!TextUtils.isEmpty(homeAddress)) {
            homeAddressView.setTextContent(homeAddress);
        }

        if (!TextUtils.isEmpty(graduateCollege)) {
            graduateCollegeView.setTextContent(graduateCollege);
        }

        if (!TextUtils.isEmpty(personalHobby)) {
            personalHobbyView.setTextContent(personalHobby);
        }
        if (!TextUtils.isEmpty(visitTime)) {
            visitTimeView.setTextContent(visitTime);
        }
        if (!TextUtils.isEmpty(personalNeed)) {
            personalNeedView.setTextContent(personalNeed);
        }
        if (!TextUtils.isEmpty(familyRelation)) {
            familyRelationView.setTextContent(familyRelation);
        }
        if (!TextUtils.isEmpty(explainRemark)) {
            explainRemarkView.setTextContent(explainRemark);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_confirm:
                validateAndSubmit();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An email that is empty after trimming is accepted. A non-empty one that MyUtils.isEmail
     * rejects stops here with a toast, and nothing is sent.
     */
    private void validateAndSubmit() {
        String email = contactMailView.getTextContent().trim();
        if (TextUtils.isEmpty(email)) {
            saveStaff();
        } else if (!MyUtils.isEmail(email)) {
            Toast.makeText(getActivity(), R.string.emailPatternWrong, Toast.LENGTH_SHORT).show();
        } else {
            saveStaff();
        }
    }

    /**
     * Builds the request from the form, writes the same values back into departmentPerson, and
     * posts it. The record is updated before the request is sent, so it holds the edited values
     * even when the save fails or the server answers "0".
     */
    private void saveStaff() {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/save_andriod.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        String id = departmentPerson.getId();
        String staffNo = staffNoInput.getText().toString();
        String staffName = staffNameInput.getText().toString();
        // Starts empty, so when no gender was chosen the empty string is both stored in the record
        // and sent.
        String staffGender = "";
        if (selectedGender.equalsIgnoreCase("boy")) {
            staffGender = getResources().getString(R.string.boy_customerRel);
        } else if (selectedGender.equalsIgnoreCase("girl")) {
            staffGender = getResources().getString(R.string.girl_customerRel);
        }
        // These codes come from the record, not the form. The organisation code is whatever the
        // department picker last set in onActivityResult, and the customer code is not edited in
        // this fragment.
        String blongOrgCode = departmentPerson.getBlongOrgCode();
        String blongCustomerCode = departmentPerson.getBlongCustomerCode();
        String contactNum = contactNumView.getTextContent();
        String wechatCode = weChatCodeView.getTextContent();
        String contactMail = contactMailView.getTextContent();
        String dutyDescript = dutyDescriptView.getTextContent();

        // The record receives the untrimmed view contents, while several parameters below are
        // trimmed, so the record and the request can differ by surrounding whitespace.
        departmentPerson.setContactMail(contactMail);
        departmentPerson.setContactNum(contactNum);
        departmentPerson.setStaffNo(staffNo);
        departmentPerson.setStaffGender(staffGender);
        departmentPerson.setStaffName(staffName);
        departmentPerson.setDutyDescript(dutyDescript);
        departmentPerson.setBirthDate(birthDateView.getTextContent());
        departmentPerson.setHomeArea(homeAreaView.getTextContent());
        departmentPerson.setHomeAddress(homeAddressView.getTextContent());
        departmentPerson.setGraduateCollege(graduateCollegeView.getTextContent());
        departmentPerson.setPersonalHobby(personalHobbyView.getTextContent());
        departmentPerson.setVisitTime(visitTimeView.getTextContent());
        departmentPerson.setPersonalNeed(personalNeedView.getTextContent());
        departmentPerson.setFamilyRelation(familyRelationView.getTextContent());
        departmentPerson.setExplainRemark(explainRemarkView.getTextContent());
        departmentPerson.setWeChatCode(weChatCodeView.getTextContent());

        // A record without an id is sent with an empty id instead of leaving the key out.
        if (id != null) {
            params.put("id", id);
        } else {
            params.put("id", "");
        }

        params.put("staffNo", staffNo);
        params.put("staffName", staffName);
        params.put("staffGender", staffGender);
        params.put("contactNum", contactNum);
        params.put("weChatCode", wechatCode);
        params.put("contactMail", contactMail);
        params.put("dutyDescript", dutyDescript);
        // The date rows are filled by the pickers in fixed formats and are sent untrimmed.
        if (!TextUtils.isEmpty(birthDateView.getTextContent())) {
            params.put("birthDate", birthDateView.getTextContent());
        } else {
            params.put("birthDate", "");
        }
        // Free-text fields are trimmed. Whitespace-only input such as "   " trims to empty and is
        // sent as an empty string.
        if (!TextUtils.isEmpty(homeAreaView.getTextContent().trim())) {
            params.put("homeArea", homeAreaView.getTextContent().trim());
        } else {
            params.put("homeArea", "");
        }
        if (!TextUtils.isEmpty(homeAddressView.getTextContent().trim())) {
            params.put("homeAddress", homeAddressView.getTextContent().trim());
        } else {
            params.put("homeAddress", "");
        }
        if (!TextUtils.isEmpty(graduateCollegeView.getTextContent().trim())) {
            params.put("graduateCollege", graduateCollegeView.getTextContent().trim());
        } else {
            params.put("graduateCollege", "");
        }
        if (!TextUtils.isEmpty(personalHobbyView.getTextContent().trim())) {
            params.put("personalHobby", personalHobbyView.getTextContent().trim());
        } else {
            params.put("personalHobby", "");
        }
        if (!TextUtils.isEmpty(visitTimeView.getTextContent())) {
            params.put("visitTime", visitTimeView.getTextContent());
        } else {
            params.put("visitTime", "");
        }
        if (!TextUtils.isEmpty(personalNeedView.getTextContent().trim())) {
            params.put("personalNeed", personalNeedView.getTextContent().trim());
        } else {
            params.put("personalNeed", "");
        }
        if (!TextUtils.isEmpty(familyRelationView.getTextContent().trim())) {
            params.put("familyRelation", familyRelationView.getTextContent().trim());
        } else {
            params.put("familyRelation", "");
        }
        if (!TextUtils.isEmpty(explainRemarkView.getTextContent().trim())) {
            params.put("explainRemark", explainRemarkView.getTextContent().trim());
        } else {
            params.put("explainRemark", "");
        }

        params.put("blongOrgCode", blongOrgCode);
        params.put("blongCustomerCode", blongCustomerCode);

        // The organisation name sent is the visible row text, which onActivityResult keeps in step
        // with the code when a department is picked.
        params.put("blongCustomerName", customerView.getTextContent());
        params.put("blongOrgName", orgView.getTextContent());

        // The progress dialog is dismissed in the response and error callbacks.
        MyUtils.showProgressDialog(getActivity());
        volleyActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String json) throws JSONException {
                try {
                    // Dismissed first, so every branch below, including the parse failure, leaves
                    // no progress dialog open.
                    MyUtils.dismissProgressDialog();
                    Gson gson = new Gson();
                    SuccessMessage successMessage = gson.fromJson(json, SuccessMessage.class);
                    // A null body or a missing result field counts as a failure.
                    if (successMessage == null || successMessage.getResult() == null) {
                        ToastUtil.showToast(R.string.failure_operation);
                        return;
                    }
                    String result = successMessage.getResult();
                    // "1" means success: the edited record goes back to the caller under the
                    // extra_member key with RESULT_OK, and the host activity finishes. "0" shows
                    // the server's own message. Any other value only dismisses the dialog.
                    if (result.equals("1")) {
                        ToastUtil.showToast(R.string.success_operation);
                        Intent intent = new Intent();
                        intent.putExtra("com.velvenor.managesystem.ui.extra_member", departmentPerson);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    } else if (result.equals("0")) {
                        ToastUtil.showMessage(successMessage.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is reported with the same generic failure toast as a network
                    // error.
                    e.printStackTrace();
                    ToastUtil.showToast(R.string.failure_operation);
                }
            }


            @Override
            public void onVolleyError(VolleyError volleyError) {
                // Network or server errors clear the progress dialog and show the generic failure
                // toast. The record keeps the edits already written into it.
                MyUtils.dismissProgressDialog();
                ToastUtil.showToast(R.string.failure_operation);
            }
        });
    }


    /**
     * The tag must be an Integer holding the row's view id. The switch matches it against the two
     * date rows and ignores any other or non-Integer tag. The row's current text is parsed so that
     * the picker opens on the shown value.
     */
    @Override
    public void onClick(View v) {
        Object tag;
        if (v.getTag() instanceof Integer) {
            tag = v.getTag();
            switch ((Integer) tag) {
                case R.id.tv_bithDate_addDepartmentPerson:
                    showPickerDialog(0, MyDateUtil.parseDate(birthDateView.getTextContent()));
                    break;
                case R.id.tv_bestVisitTime_addDepartmentPerson:
                    showPickerDialog(1, MyDateUtil.parseDate(visitTimeView.getTextContent()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * type selects the dialog and also serves as the target request code, so the branches on 0 and
     * 1 in onActivityResult must match the cases here. An unknown type shows nothing.
     */
    public void showPickerDialog(int type, Date date) {
        DialogFragment dialog = null;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        switch (type) {
            case 0:
                dialog = BaseYMDTimeDialogFragment.newInstance(date);
                break;
            case 1:
                // Visit time uses a picker with its own title, and onActivityResult formats its
                // result with hours, minutes and seconds.
                dialog = WorkProgressTimeDialogFragment.newInstance(date, R.string.chooseBestVisit);
                break;
            default:
                break;
        }
        if (dialog != null) {
            // The picker reports back to this fragment's onActivityResult with type as the request
            // code.
            dialog.setTargetFragment(this, type);
            dialog.show(fm, "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0 && data != null) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String dateString = MyDateUtil.format(date, "yyyy-MM-dd");
                birthDateView.setTextContent(dateString);
            } else if (requestCode == 1 && data != null) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String dateString = MyDateUtil.format(date, "yyyy-MM-dd HH:mm:ss");
                visitTimeView.setTextContent(dateString);
            }
            // This is a separate if rather than an else-if, but since the codes differ, at most
            // one branch runs per result.
            if (requestCode == 4 && data != null) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                departmentPerson.setBlongOrgCode(customerDialog.getId());
                departmentPerson.setBlongOrgName(customerDialog.getName());
                orgView.setTextContent(customerDialog.getName());
            }
        }
    }
}
