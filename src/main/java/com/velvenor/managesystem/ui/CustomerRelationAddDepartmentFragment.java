/*
 * Lets the user fill in a new customer department (name, duty, manager, director) and send it to
 * the server. Manager and director are filled through picker dialogs. Each dialog is shown with
 * its type number as the request code, so onActivityResult routes the returned choice back to the
 * right field. The confirm menu item posts the form through saveDepartment, and a save of type 7
 * goes on to publishDepartment, which changes the record's data status. The id and orgId are fixed
 * once in onCreate, so every save and publish from one fragment instance refers to the same
 * record.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.SimpleDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerRelationKeyDepartment;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class CustomerRelationAddDepartmentFragment extends BaseFragment {

    protected static final String TAG = CustomerRelationAddDepartmentFragment.class.getName();

    private EditText mDepartmentNameEdit;
    private EditText mDutyEdit;
    private String mCustomerId;
    /**
     * Whole seconds since the epoch, taken once in onCreate and sent as orgId; integer division
     * drops the milliseconds, so 1700000000123 ms becomes "1700000000".
     */
    private String mTimestamp;
    /**
     * Random UUID taken once in onCreate; it is sent as id when saving and, quoted, as ids when
     * publishing, so both requests name the same record.
     */
    private String mUuid;
    private TextView mManagerText;
    private TextView mDirectorText;

    /**
     * Stores the given department in the arguments under the extra_department key and returns the
     * new fragment typed as a plain Fragment.
     */
    public static Fragment newInstance(CustomerRelationKeyDepartment.DepartMentList departMentList) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.extra_department", departMentList);
        Fragment fragment = new CustomerRelationAddDepartmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(MyStringUtil.join(new int[]{R.string.add, R.string.departmentInfo}));
        // Falls back to an empty string when no customer id is stored, in which case
        // saveDepartment sends an empty customerId.
        mCustomerId = SharedPreferencesUtil.getString(getActivity(), "CUSTOMER_ID", "");
        mTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        mUuid = UUID.randomUUID().toString();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_add_department_customerrelation, container, false);
        mDepartmentNameEdit = (EditText) v.findViewById(R.id.et_departmentName_customerRelation);
        mManagerText = (TextView) v.findViewById(R.id.et_departmentManager_customerRelation);
        ImageView managerButton = (ImageView) v.findViewById(R.id.iv_manager_addDepartment);
        mDutyEdit = (EditText) v.findViewById(R.id.tv_dutyConstruction_customerRelation);
        mDirectorText = (TextView) v.findViewById(R.id.et_directorDepartmentManager_customerRelation);
        ImageView directorButton = (ImageView) v.findViewById(R.id.iv_director_addDepartment);
        // An empty manager field opens the member picker (request 1), while a filled one first
        // asks whether to edit or clear it (request 5); because of the trim, whitespace-only text
        // counts as empty.
        managerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mManagerText.getText().toString().trim())) {
                    showSelectDialog(1);
                } else {
                    showSelectDialog(5);
                }
            }
        });
        // Same pattern for the director: an empty field opens the picker (request 2), and a filled
        // one opens the edit/clear choice (request 4).
        directorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mDirectorText.getText().toString().trim())) {
                    showSelectDialog(2);
                } else {
                    showSelectDialog(4);
                }
            }
        });
        // Column visibility and column rules come from the dept-columns module configuration and
        // are applied to the inflated view before it is returned.
        DynamicConfigLab dynamicConfigLab = DynamicConfigLab.get(mActivity, getString(R.string.module_deptColumns));
        dynamicConfigLab.applyColumns(v);
        dynamicConfigLab.applyColumnRules(v);
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_confirm:
                // The department name is the only required field; this check trims the text, but
                // saveDepartment sends it untrimmed.
                if (TextUtils.isEmpty(mDepartmentNameEdit.getText().toString().trim())) {
                    ToastUtil.show(R.string.completeDepartment);
                } else {
                    // Type 6 saves and then closes the screen without publishing.
                    saveDepartment(6);
                }
                break;
            default:
                break;
        }
        // The super call runs for every item, including after the activity has been asked to
        // finish.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the department. Type 6 finishes after saving, type 7 publishes it afterwards.
     */
    private void saveDepartment(final int type) {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerOrgList/save_andriod.ht");
        HashMap<String, String> params = new HashMap<>();
        String departmentName = mDepartmentNameEdit.getText().toString();
        String dutyDescript = mDutyEdit.getText().toString();
        String customerName = SharedPreferencesUtil.getString(getActivity(), "CUSTOMER_NAME", "");
        String managerName = mManagerText.getText().toString();
        String directorName = mDirectorText.getText().toString();
        params.put("id", mUuid);
        params.put("orgId", mTimestamp);
        params.put("orgName", departmentName);
        // Every optional field is always present in the request and is sent as an empty string
        // when blank; TextUtils.isEmpty treats null the same as empty.
        if (!TextUtils.isEmpty(dutyDescript)) {
            params.put("dutyDescript", dutyDescript);
        } else {
            params.put("dutyDescript", "");
        }
        if (!TextUtils.isEmpty(customerName)) {
            params.put("customerName", customerName);
        } else {
            params.put("customerName", "");
        }
        if (!TextUtils.isEmpty(mCustomerId)) {
            params.put("customerId", mCustomerId);
        } else {
            params.put("customerId", "");
        }
        if (!TextUtils.isEmpty(managerName)) {
            params.put("managerName", managerName);
        } else {
            params.put("managerName", "");
        }
        if (!TextUtils.isEmpty(directorName)) {
            params.put("directorName", directorName);
        } else {
            params.put("directorName", "");
        }
        // Both callbacks dismiss the progress dialog first, so every outcome closes it.
        MyUtils.showProgressDialog(mActivity);
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    MyUtils.dismissProgressDialog();
                    SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                    if (successMessage != null && successMessage.getResult() != null) {
                        String result = successMessage.getResult();
                        // "1" means success: type 6 reports RESULT_OK and closes the host
                        // activity, and type 7 goes on to publish; a result other than "1" or "0"
                        // shows nothing.
                        if (result.equals("1")) {
                            if (6 == type) {
                                Toast.makeText(getActivity(),
                                        R.string.success_operation,
                                        Toast.LENGTH_SHORT).show();
                                getActivity().setResult(Activity.RESULT_OK);
                                mActivity.finish();
                            } else if (7 == type) {
                                publishDepartment(7);
                            }
                        } else if (result.equals("0")) {
                            ToastUtil.show(R.string.failure_operation);
                        }
                    } else {
                        // A response body that parses to null or lacks a result field counts as a
                        // failure.
                        ToastUtil.show(R.string.failure_operation);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    /**
     * Marks the record saved under mUuid as published and closes the screen with RESULT_OK when
     * the server answers "1"; the only caller in this class passes type 7.
     */
    private void publishDepartment(final int type) {
        MyUtils.showProgressDialog(getActivity());
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerOrgList/changeDataStatus.ht");
        HashMap params = new HashMap();
        // The id is sent wrapped in single quotes, so abc becomes 'abc'.
        params.put("ids", "'" + mUuid + "'");
        params.put("newDataStatus", "publish");
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    MyUtils.dismissProgressDialog();
                    SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                    if (successMessage != null && successMessage.getResult() != null) {
                        String result = successMessage.getResult();
                        if (result.equals("0")) {
                            Toast.makeText(getActivity(),
                                    R.string.failure_operation, Toast.LENGTH_SHORT).show();
                        } else if (result.equals("1")) {
                            // For type 6, the result is set and the activity finished inside this
                            // branch and again just below; for type 7, only the toast comes first,
                            // and then the shared setResult and finish run.
                            if (6 == type) {
                                Toast.makeText(getActivity(),
                                        R.string.success_operation, Toast.LENGTH_SHORT).show();
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else if (7 == type) {
                                Toast.makeText(getActivity(),
                                        R.string.success_operation, Toast.LENGTH_SHORT).show();
                            }
                            getActivity().setResult(Activity.RESULT_OK);
                            mActivity.finish();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    /**
     * 1/2: pick manager/director, 4/5: edit or clear director/manager, 7: confirm submit.
     */
    private void showSelectDialog(int type) {
        // A type without a case leaves this null, and no dialog is shown.
        DialogFragment dialogFragment = null;
        switch (type) {
            case 1:
                dialogFragment = new CustomerMemberDialogFragment();
                break;
            case 2:
                dialogFragment = new CustomerMemberDialogFragment();
                break;
            case 4:
                dialogFragment = SimpleDialogFragment.newInstance(R.string.chooseOperation,
                        R.string.edit, 0, R.string.clearChoose);
                break;
            case 5:
                dialogFragment = SimpleDialogFragment.newInstance(R.string.chooseOperation,
                        R.string.edit, 0, R.string.clearChoose);
                break;
            case 7:
                dialogFragment = BaseConfirmDialogFragment.newInstance(R.string.submitConfirm);
                break;
            default:
                break;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (dialogFragment != null) {
            // The type becomes the request code, which is how onActivityResult tells the two
            // pickers, the two edit/clear dialogs and the submit confirmation apart.
            dialogFragment.setTargetFragment(this, type);
            dialogFragment.show(fm, "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed dialog returns early, which also skips the super call.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1:
                // Requests 1 and 2 read the chosen member from the extra_value extra and cast it
                // to CustomerDialog, keeping only its name.
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                mManagerText.setText(customerDialog.getName());
                break;
            case 2:
                CustomerDialog customerDialog1 = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                mDirectorText.setText(customerDialog1.getName());
                break;
            case 4:
                // A missing EXTRA_CHOICE defaults to 1, meaning edit, which reopens the director
                // picker (request 2); any other choice clears the director field.
                if (data.getIntExtra("com.velvenor.managesystem.EXTRA_CHOICE", 1) == 1) {
                    showSelectDialog(2);
                } else {
                    mDirectorText.setText("");
                }
                break;
            case 5:
                // Same for the manager: choice 1, or a missing extra, reopens the manager picker
                // (request 1), and any other choice clears the field.
                if (data.getIntExtra("com.velvenor.managesystem.EXTRA_CHOICE", 1) == 1) {
                    showSelectDialog(1);
                } else {
                    mManagerText.setText("");
                }
                break;
            case 7:
                // The submit confirmation saves as type 7, so a successful save is followed by
                // publishing.
                saveDepartment(7);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
