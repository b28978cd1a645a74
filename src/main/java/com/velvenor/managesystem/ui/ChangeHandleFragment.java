/*
 * Form that hands a task over to another person. The user picks a recipient through
 * SearchPersonActivity, enters a reason and chooses notification channels, and the confirm menu
 * item posts these to the assignSave endpoint. onCreate reads the task id from the host activity's
 * intent and keeps the host as a BaseVolleyActivity for the request. onActivityResult stores the
 * picked person's name and id, and submitAssign assembles the parameters from that shared state. A
 * reply whose result is 1 sets RESULT_OK and finishes the host activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class ChangeHandleFragment extends BaseFragment implements View.OnClickListener {
    public final static String EXTRA_TASK_ID =
            "com.velvenor.managesystem.ui.ChangeHandleFragment.EXTRA_TASK_ID";
    protected String taskId;
    private TextView recipientView;
    /**
     * The host activity, cast in onCreate; the host must be a BaseVolleyActivity or the cast
     * throws.
     */
    private BaseVolleyActivity volleyActivity;
    /**
     * Both stay empty until a person is picked in onActivityResult, and submitAssign sends them as
     * they are.
     */
    private String assigneeName = "";
    private String assigneeId = "";
    private EditText causeEdit;
    /**
     * Channel flags: each holds its code while its checkbox is checked and the empty string when
     * unchecked. Station starts as 3 and phone starts empty, before any checkbox change fires.
     */
    private String stationInformType = "3";
    private String phoneInformType = "";

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.changeHandle);
        volleyActivity = (BaseVolleyActivity) getActivity();
        CurrentUser.newInstance(getActivity());
        Intent intent = getActivity().getIntent();
        // The task id is read from the activity's intent, not from the arguments that newInstance
        // sets. When started through ChangeHandleActivity, both hold the same value under the same
        // key.
        taskId = intent.getStringExtra(EXTRA_TASK_ID);


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm_no_icon_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_change_handle, parent, false);
        recipientView = (TextView)v.findViewById(R.id.tv_recipient);
        ImageView recipientPickView = (ImageView) v.findViewById(R.id.ib_recipient);
        RadioGroup alertRadioGroup = (RadioGroup) v.findViewById(R.id.rg_alert_message);
        CheckBox stationCheckBox = (CheckBox) v.findViewById(R.id.cb_alert_station);
        CheckBox phoneCheckBox = (CheckBox) v.findViewById(R.id.cb_alert_phone);
        causeEdit = (EditText) v.findViewById(R.id.et_change_cause);
        recipientPickView.setOnClickListener(this);
        // These listeners only update the flag strings; submitAssign reads them when confirm is
        // pressed.
        stationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    stationInformType = "3";
                } else {
                    stationInformType = "";
                }
            }
        });
        phoneCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    phoneInformType = "2";
                } else {
                    phoneInformType = "";
                }
            }
        });

        return v;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_recipient:
                startPersonSearch(0);
                break;
            default:
                break;
        }
    }

    /**
     * The request code passed here comes back in onActivityResult, where 0 is the case that fills
     * the recipient.
     */
    private void startPersonSearch(int requestCode) {
        Intent i = new Intent(getActivity(), SearchPersonActivity.class);
        i.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");


        startActivityForResult(i, requestCode);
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
                // Checks only that the recipient text and the reason are non-empty. The recipient
                // text is set only from the picker result.
                if (!TextUtils.isEmpty(recipientView.getText().toString())
                        &&!TextUtils.isEmpty(causeEdit.getText().toString())) {
                    submitAssign();
                } else {
                    Toast.makeText(getActivity(), R.string.notComplete, Toast.LENGTH_SHORT)
                            .show();
                }

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitAssign() {
        String url = ApiConst.getUrl("/platform/bpm/bpmTaskExe/assignSave.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("assigneeId", assigneeId);
        params.put("assigneeName", assigneeName);
        params.put("memo", causeEdit.getText().toString());
        // Combine the selected notification channels into "informtype"
        if (!"".equals(stationInformType) && "".equals(phoneInformType)) {
            // For example, station 3 with phone empty sends informtype 3, and phone 2 with station
            // empty sends 2. Both set sends 2,3, and both empty leaves informtype out.
            params.put("informtype", stationInformType);
        }
        if (!"".equals(phoneInformType) && "".equals(stationInformType)) {
            params.put("informtype", phoneInformType);
        }
        if (!"".equals(stationInformType) && !"".equals(phoneInformType)) {
            params.put("informtype", phoneInformType + "," + stationInformType);
        }
        LogUtil.log("params===" + params.toString());
        // The progress dialog is closed in both the response callback and the error callback.
        MyUtils.showProgressDialog(getActivity());
        volleyActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                LogUtil.log("转交response===" + response);
                MyUtils.dismissProgressDialog();
                // A reply that parses to null or has no result shows the failure toast. A result
                // of 0 shows the server's message and keeps the form open, and any other value
                // does nothing beyond closing the progress dialog.
                SuccessMessage msg = new Gson().fromJson(response, SuccessMessage.class);
                if(msg != null && msg.getResult() != null) {
                    String result = msg.getResult();
                    if (result.equals("0")) {
                        ToastUtil.show(msg.getMessage());
                    } else if (result.equals("1")) {
                        Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT)
                                .show();
                        // RESULT_OK tells the screen that started this one that the handover
                        // succeeded.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.failure_operation,Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK are ignored and not passed to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The picker returns a CustomerDialog under this key. Its name is shown and
                    // its id is kept for submitAssign.
                    CustomerDialog cd =  (CustomerDialog) intent
                            .getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    assigneeName = cd.getName();
                    assigneeId = cd.getId();
                    recipientView.setText(assigneeName);
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }


    /**
     * Stores the task id in the arguments under EXTRA_TASK_ID, while onCreate reads it from the
     * activity intent instead.
     */
    public static ChangeHandleFragment newInstance(String taskId) {

        Bundle args = new Bundle();
        args.putString(EXTRA_TASK_ID, taskId);
        ChangeHandleFragment fragment = new ChangeHandleFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
