/*
 * Lets the user hand a task over to another person, describe the change and confirm it. Tapping
 * the person field starts SearchPersonActivity for a result, and onActivityResult stores the
 * chosen name and job number and displays the name. The confirm menu item checks both text fields
 * before submitChange posts the task id, the description and the new person. A "1" reply can send
 * an in-station message and an SMS, depending on the checkboxes, and then finishes the activity
 * with RESULT_OK. The task id arrives through the arguments bundle filled by newInstance.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MessageUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class DelegateTaskChangeFragment extends BaseFragment {
    /**
     * Key built from the host activity's simple name plus a suffix. DelegateTaskChangeActivity
     * reads its intent extra with this same key, and newInstance stores the argument under it.
     */
    protected static final String extraIdKey = DelegateTaskChangeActivity.class.getSimpleName() + "EXTRA_ID";
    @BindView(R.id.tv_newTaskMan)
    SingleLineViewNew tvNewTaskMan;
    @BindView(R.id.et_taskContentDesc)
    MultiLinesViewNew etTaskContentDesc;
    @BindView(R.id.clv_instationNotify)
    CheckLineView clvInstationNotify;
    @BindView(R.id.clv_SMSNotify)
    CheckLineView clvSMSNotify;
    private String taskId;
    /**
     * The same field is used when launching the person search and when matching its result, so
     * both checks stay in step. Its value is 0.
     */
    private int requestCode = 0;
    /**
     * Both stay empty strings until a person is picked. The confirm check blocks submitting while
     * the displayed name is still empty.
     */
    private String newTaskManJobNo;
    private String newTaskManName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("\u8f6c\u4ea4\u8003\u6838\u4eba");

        // Arguments must exist, so the fragment has to be created through newInstance. Otherwise
        // getArguments() returns null and this line throws.
        taskId = getArguments().getString(extraIdKey);

        newTaskManJobNo = "";
        newTaskManName = "";
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        
        switch (item.getItemId()) {
        case android.R.id.home:
            getActivity().finish();
            result = true;
            break;
        case R.id.menu_item_confirm:
            // Both the shown person name and the description must be non-empty. If either is
            // empty, a hint toast appears and the event is consumed without sending anything.
            if(TextUtils.isEmpty(tvNewTaskMan.getTextContent()) ||
                    TextUtils.isEmpty(etTaskContentDesc.getTextContent())){
                ToastUtil.show(R.string.complete_hint);
                return true;
            }
            submitChange();
            result = true;
            break;
        default:
            result = super.onOptionsItemSelected(item);
            break;
        }

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_delegate_task_score, parent, false);
        ButterKnife.bind(this, v);

        tvNewTaskMan.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with this.requestCode.
                startActivityForResult(intent, requestCode);
            }
        });

        return v;
    }

    private void submitChange(){
        // Server path is turned into a full URL by ApiConst. The id, content, newTaskMan and
        // newTaskManId fields below are posted as form parameters.
        String serviceUrl = ApiConst.getAbsoluteUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/changeTaskMan.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", taskId);
        params.put("content", etTaskContentDesc.getTextContent());
        params.put("newTaskMan", newTaskManName);
        params.put("newTaskManId", newTaskManJobNo);

        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(serviceUrl, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);

                // Result "0" shows the server's own message, and "1" counts as success. Any other
                // non-null result does nothing, while a null message or result shows the generic
                // failure toast.
                if(message != null && message.getResult() != null) {
                    String result = message.getResult();
                    if (result.equals("0")) {
                        ToastUtil.show(message.getMessage());
                    }else if(result.equals("1")){
                        // The two checkboxes work independently: with both ticked, the new person
                        // gets both the in-station message and the SMS. Both texts come from
                        // newWorkMessage filled with the appoint string.
                        if(clvInstationNotify.getCbCheck().isChecked()){
                            String msgContent = getString(R.string.newWorkMessage,
                                    getString(R.string.appoint));
                            MessageUtil.sendInstationMessage(mActivity, newTaskManJobNo,
                                    newTaskManName, msgContent);
                        }
                        if(clvSMSNotify.getCbCheck().isChecked()){
                            String msgContent = getString(R.string.newWorkMessage,
                                    getString(R.string.appoint));
                            MessageUtil.sendSms(mActivity, newTaskManJobNo, msgContent);
                        }
                        ToastUtil.show(R.string.success_operation);
                        // RESULT_OK tells the launching screen that the change succeeded before
                        // this activity closes.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }else{
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {}
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result whose request code matches the search launch is handled. The extra is
        // cast to CustomerDialog, and its name and job number replace the stored selection.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                newTaskManName = dialog.getName();
                newTaskManJobNo = dialog.getJobNo();
                tvNewTaskMan.setTextContent(newTaskManName);
            }
        }
    }

    /**
     * Factory that stores the task id in a new arguments bundle under extraIdKey, which onCreate
     * reads back.
     */
    public static DelegateTaskChangeFragment newInstance(String taskId) {
        Bundle args = new Bundle();
        args.putString(extraIdKey, taskId);

        DelegateTaskChangeFragment fragment = new DelegateTaskChangeFragment();
        fragment.setArguments(args);

        return fragment;
    }
}
