/*
 * Transfers a plan task to another executor. The RPlanManager arrives through the fragment
 * arguments, and its id names the task. The executor row opens SearchPersonActivity with request
 * code 1, and the date row opens a date dialog with request code 0. onActivityResult stores the
 * picks in executorJobNo, executorName and convertDate. The confirm menu item asks for
 * confirmation and then posts these values; on success the checked notifications are sent and the
 * screen moves on to WorkProcessListActivity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MessageUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class WorkprocessConvertFragment extends BaseFragment implements View.OnClickListener {
    private SingleLineViewNew completeTimeView;
    private SingleLineViewNew executorView;
    /**
     * Id of the task being transferred; it stays null when no RPlanManager was passed in.
     */
    private String processId;
    private RPlanManager planManager;
    /**
     * Values chosen by the user; each one is sent only when it is not null.
     */
    private String executorJobNo, executorName, convertDate;
    @BindView(R.id.clv_instationNotify)
    CheckLineView clvInstationNotify;
    @BindView(R.id.clv_SMSNotify)
    CheckLineView clvSMSNotify;
    @BindView(R.id.clv_notifyAllParticipant)
    CheckLineView clvNotifyAllParticipant;

    public static Fragment newInstance(RPlanManager rPlanManager) {
        Bundle arg = new Bundle();
        // The plan is stored under the same key that onCreate reads back.
        arg.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", rPlanManager);
        Fragment fragment = new WorkprocessConvertFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.taskConvert);
        planManager = (RPlanManager) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
        if (planManager != null) {
            processId = planManager.getId();
        } else {
            // Without a plan, an empty RPlanManager is used so that the notify-all step can still
            // read its fields; processId stays null in that case.
            planManager = new RPlanManager();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_convert, container, false);
        ButterKnife.bind(this, view);
        // These two rows are looked up directly rather than bound, and both use this fragment as
        // their click listener; onClick tells them apart by their tag.
        executorView = (SingleLineViewNew) view.findViewById(R.id.tv_executor_workConvert);
        completeTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_completeTime_workConvert);
        executorView.setOnClickContentListener(this);
        completeTimeView.setOnClickContentListener(this);
        // The in-app notice box and the notify-all box exclude each other, so checking one
        // unchecks the other; the SMS box is independent of both.
        clvInstationNotify.getCbCheck().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    if(clvNotifyAllParticipant.getCbCheck().isChecked()){
                        clvNotifyAllParticipant.getCbCheck().setChecked(false);
                    }
                }
            }
        });
        clvNotifyAllParticipant.getCbCheck().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    if(clvInstationNotify.getCbCheck().isChecked()){
                        clvInstationNotify.getCbCheck().setChecked(false);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the confirm item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_confirm_no_icon_submit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation happens only when a parent activity is declared for this screen.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_confirm:
                confirmConvert();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 确认转办
     */
    private void confirmConvert() {
        // A blank executor row stops the submit with a toast; the date is optional.
        if (MyStringUtil.isBlank(executorView.getTextContent())) {
            Toast.makeText(getActivity(), R.string.completeExecutor, Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.restart_title);
            builder.setMessage(R.string.cannotEdit);
            // The positive button is the only path to submitConvert.
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitConvert();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    private void submitConvert() {
        // The loading dialog stays up until one of the two response callbacks dismisses it.
        MyUtils.showDialogLoading(getActivity(), R.string.loadingSubmit);
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/toDoWork.ht");
        HashMap<String, String> params = new HashMap<>();
        // The task id is put into the map unconditionally, unlike the three optional values below.
        params.put("id", processId);
        if(executorJobNo!=null){
            params.put("excManId", executorJobNo);
        }
        if(executorName!=null){
            params.put("excManName", executorName);
        }
        if(convertDate!=null){
            params.put("date", convertDate);
        }
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Toast.makeText(getActivity(), R.string.convertSuccess, Toast.LENGTH_SHORT).show();
                // The result is set before the activity finishes, so the activity that started
                // this screen receives RESULT_OK.
                getActivity().setResult(Activity.RESULT_OK);
                // Notifications go out only after the server accepts the transfer; each checked
                // box sends its own message, and all of them use the same text.
                if(clvInstationNotify.getCbCheck().isChecked()){
                    String content = getString(R.string.newWorkMessage, getString(R.string.convert));
                    LogUtil.infoWithTag("content=", content);
                    // The in-app notice goes to the new executor picked on this screen.
                    MessageUtil.sendInstationMessage(mActivity, executorJobNo, executorName, content);
                }
                if(clvSMSNotify.getCbCheck().isChecked()){
                    String content = getString(R.string.newWorkMessage, getString(R.string.convert));
                    LogUtil.infoWithTag("content=", content);
                    MessageUtil.sendSmsMessage(mActivity, executorJobNo,  content);
                }
                if(clvNotifyAllParticipant.getCbCheck().isChecked()){
                    String content = getString(R.string.newWorkMessage, getString(R.string.convert));
                    // Notify-all addresses the plan's existing executor and co-workers as read
                    // from the RPlanManager, not the new executor.
                    String excManName=planManager.getExcManName();
                    String coopManName=planManager.getCoopManNames();
                    String excManId=planManager.getExcManId();
                    String coopManId=planManager.getCoopManIds();
                    // Ids and names are each joined with the comma string into one list; for
                    // example, excManId 7 and coopManIds 8,9 give 7, then the comma, then 8,9.
                    MessageUtil.sendInstationMessage(mActivity, MyStringUtil.concat(new String[]{excManId, getString(R.string.comma), coopManId}),
                            MyStringUtil.concat(new String[]{excManName, getString(R.string.comma), coopManName}), content);
                }
                MyUtils.dismissDialog();
                // Opens the process list and finishes this screen instead of returning to the
                // previous one.
                Intent intent = new Intent(getActivity(), WorkProcessListActivity.class);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // On failure the screen stays open and keeps the chosen values, so the user can
                // submit again.
                MyUtils.dismissDialog();
                Toast.makeText(getActivity(), R.string.convertFail, Toast.LENGTH_SHORT).show();
                LogUtil.error(error + "");
            }
        });
        LogUtil.info("params" + params);
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an Integer are handled, and the tag must equal one of the two row
        // ids.
        if (v.getTag() instanceof Integer) {
            switch ((int) v.getTag()) {
                case R.id.tv_executor_workConvert:
                    showPicker(1, null);
                    break;
                case R.id.tv_completeTime_workConvert:
                    showPicker(0, new Date());
                    break;
                default:
                    break;
            }
        }
    }

    public void showPicker(int requestCode, Date date) {
        DialogFragment dialogFragment = null;
        // Case 0 has no break. It creates the date dialog and then falls into default, which shows
        // the dialog with this fragment as its target so the result comes back to onActivityResult
        // with request code 0.
        switch (requestCode) {
            case 0:
                dialogFragment = new BaseYMDTimeDialogFragment();
            default:
                FragmentManager fm = getActivity().getSupportFragmentManager();
                if (dialogFragment != null) {
                    dialogFragment.setTargetFragment(this, requestCode);
                    dialogFragment.show(fm, "");
                }
                break;
            // Case 1 starts the person search in its common mode and waits for a result under
            // request code 1.
            case 1:
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, requestCode);
                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Date results are handled here without calling super; every other result goes to the
            // else branch, which does call super.
            if (requestCode == 0 && data != null) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                // The date is kept as a yyyy-MM-dd string, the form that submitConvert sends as
                // the date parameter.
                convertDate= MyDateUtil.format(date, "yyyy-MM-dd");
                completeTimeView.setTextContent(convertDate);
            } else {
                if (requestCode == 1 && data != null) {
                    CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    executorName = customerDialog.getName();
                    // The job number, not the display name, identifies the executor in the submit
                    // and in the notifications.
                    executorJobNo=customerDialog.getJobNo();
                    executorView.setTextContent(executorName);
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
