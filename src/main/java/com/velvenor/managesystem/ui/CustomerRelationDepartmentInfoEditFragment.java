/*
 * Edits one customer department record and posts the edited fields back to the server. The record
 * comes from the shared params item and fills the name, manager, indirect manager and duty fields.
 * The two add buttons open a member picker targeted at this fragment, and onActivityResult copies
 * the picked name into the matching field by request code. Choosing the confirm menu item sends
 * every field plus the stored customer id and name. When the server's result is "1", the host
 * activity finishes with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.SimpleDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerRelationKeyDepartment;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class CustomerRelationDepartmentInfoEditFragment extends BaseFragment
{
    protected static final String TAG=CustomerRelationDepartmentInfoEditFragment.class.getName();
    private EditText nameEdit;
    private EditText managerEdit;
    private ImageView addManagerButton;
    private EditText indirectManagerEdit;
    private ImageView addIndirectManagerButton;
    private EditText dutyEdit;
    /**
     * The record being edited; its id and orgCode are sent back unchanged on save, while the other
     * values are read from the edit fields.
     */
    private CustomerRelationKeyDepartment.DepartMentList departmentItem;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.departmentInfoEdit);
        // The params item must already hold a DepartMentList, because the cast fails on any other
        // type and populateViews dereferences it without a null check.
        departmentItem=(CustomerRelationKeyDepartment.DepartMentList)mBaseParams.getItem();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v=inflater.inflate(R.layout.fragment_department_info_edit,container,false);

        nameEdit=(EditText)v.findViewById(R.id.et_nameDepartment_edit_CustomerRelation);

        managerEdit=(EditText)v.findViewById(R.id.et_dpartmentManager_edit_CustomerRelation);
        addManagerButton=(ImageView)v.findViewById(R.id.et_addDpartmentManager_edit_CustomerRelation);

        indirectManagerEdit=(EditText)v.findViewById(R.id.et_dpartmentIndirectManager_edit_CustomerRelation);
        addIndirectManagerButton=(ImageView)v.findViewById(R.id.et_addDpartmentIndirectManager_edit_CustomerRelation);

        dutyEdit=(EditText)v.findViewById(R.id.et_dpartmentDuty_edit_CustomerRelation);

        // The fields are filled before the dynamic column config runs, so the config works on
        // views that already hold the record's values.
        populateViews();
        DynamicConfigLab lab = DynamicConfigLab.get(mActivity, getString(R.string.module_deptColumns));
        lab.applyVisibility(v);
        lab.applyLabels(v);
        return v;
    }

    /**
     * Each field is preset from the record, and each add button is wired to a picker request code
     * that onActivityResult later uses to pick the field to fill.
     */
    private void populateViews()
    {
        nameEdit.setText(departmentItem.getOrgName());

        managerEdit.setText(departmentItem.getManagerName());
        addManagerButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
              // 1: pick the department manager
              showSelectDialog(1);
            }
        });
        // The indirect-manager field shows the record's directorName, and submitDepartment sends
        // it back under that same key.
        indirectManagerEdit.setText(departmentItem.getDirectorName());
        addIndirectManagerButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 0: pick the indirect manager
                showSelectDialog(0);
            }
        });
        dutyEdit.setText(departmentItem.getDutyDescript());
    }

    private void showSelectDialog(int requestCode)
    {
        FragmentManager fm=getActivity().getSupportFragmentManager();
        DialogFragment dialog=null;
        // Codes 0 and 1 open the member picker, and codes 3 and 4 open an edit-or-clear choice
        // dialog; any other code shows nothing.
        switch(requestCode)
        {
            case 0:
            case 1:
                dialog=new CustomerMemberDialogFragment();
                break;
            case 3:
            case 4:
                dialog=SimpleDialogFragment.newInstance(R.string.chooseOperation, R.string.edit, 0, R.string.clearChoose);
                break;
            default:
                return;
        }
        // The request code travels with the target fragment, so the dialog's answer returns to
        // onActivityResult under the same code, e.g. 1 for the manager field.
        dialog.setTargetFragment(this,requestCode);
        dialog.show(fm,"");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_confirm,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home:
                getActivity().finish();
                break;
            // After saving, control falls through into default, which only breaks, so the base
            // class still sees the item.
            case R.id.menu_item_confirm:
                submitDepartment();
            default:

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitDepartment()
    {
        MyUtils.showProgressDialog(getActivity());
        String uri=ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerOrgList/save_andriod.ht");
        HashMap<String,String> map=new HashMap<String,String>();
        // A missing customer name is sent as null, while a missing customer id defaults to an
        // empty string.
        String customerName=SharedPreferencesUtil.getString(getActivity(),"CUSTOMER_NAME",null);
        String customerId=SharedPreferencesUtil.getString(getActivity(),"CUSTOMER_ID","");
        // The record's id and orgCode are copied unchanged, so the save targets the existing
        // department rather than the edited name.
        map.put("id",departmentItem.getId());
        map.put("orgCode",departmentItem.getOrgCode());
        map.put("orgName",nameEdit.getText().toString());
        map.put("dutyDescript",dutyEdit.getText().toString());
        map.put("customerName",customerName);
        map.put("customerId",customerId);
        // Only managerName is trimmed; the other text fields are sent exactly as typed.
        map.put("managerName",managerEdit.getText().toString().trim());
        map.put("directorName",indirectManagerEdit.getText().toString());

        MyUtils.showProgressDialog(getActivity());
        // Both callbacks dismiss the progress dialog before reporting the outcome to the user.
        mActivity.volleyPost(uri, map, new VolleyResponse()
        {
            @Override
            public void onVolleyError(VolleyError error)
            {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                try
                {
                    MyUtils.dismissProgressDialog();
                    Gson gson=new Gson();
                    SuccessMessage resultAdd=gson.fromJson(response,SuccessMessage.class);
                    // A null parse or null result shows the generic failure toast. Result "0"
                    // shows the server's own message, and "1" counts as success. Any other value
                    // only dismisses the progress dialog and leaves the screen open.
                    if(null!=resultAdd&&null!=resultAdd.getResult())
                    {
                        String resultString=resultAdd.getResult();
                        if(resultString.equals("0")){
                            ToastUtil.showText(resultAdd.getMessage());
                        }
                        else if(resultString.equals("1"))
                        {
                            ToastUtil.show(R.string.success_operation);
                            // RESULT_OK tells the calling screen that the record changed before
                            // this activity closes.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                    else
                    {
                        ToastUtil.show(R.string.failure_operation);
                    }
                }
                catch(JsonSyntaxException e)
                {
                    e.printStackTrace();
                    ToastUtil.show(R.string.failure_operation);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled or failed result returns early, so none of the fields change.
        if(resultCode!= Activity.RESULT_OK)
            return;
        switch(requestCode)
        {
            // 3: edit or clear the indirect manager
            case 3:
                // A missing choice extra counts as 1, meaning "edit", which reopens the member
                // picker; any other value clears the field. Code 3 pairs with picker 0 and the
                // indirect manager, and code 4 pairs with picker 1 and the manager.
                if(data.getIntExtra("com.velvenor.managesystem.EXTRA_CHOICE",1)==1)
                {
                    showSelectDialog(0);
                }
                else
                {
                    indirectManagerEdit.setText("");
                }
                break;
            // 4: edit or clear the manager
            case 4:
                if(data.getIntExtra("com.velvenor.managesystem.EXTRA_CHOICE",1)==1)
                {
                    showSelectDialog(1);
                }
                else
                {
                    managerEdit.setText("");
                }
                break;
            case 0:
            {
                // Codes 0 and 1 read the picked member from the extra_value extra and copy only
                // its name into the indirect manager or manager field.
                CustomerDialog customerDialog= (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                indirectManagerEdit.setText(customerDialog.getName());
            }
                break;
            case 1:
            {
                CustomerDialog customerDialog= (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                managerEdit.setText(customerDialog.getName());
            }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode,resultCode,data);
    }
}
