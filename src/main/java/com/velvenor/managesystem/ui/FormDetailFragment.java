/*
 * Shows a task's form fields in a list and, depending on the task's menu type, offers actions on
 * the task. onCreate reads the Task from the arguments and derives taskId, runId and menuType.
 * onCreateView binds the list and its footer button, then loadForm posts through the host
 * BaseVolleyActivity and fills the list from the parsed FormDetailOriginal. The footer opens the
 * child-form list. Menu actions either start the recover or reminder screens for a result or end
 * the process directly, and each successful outcome sets RESULT_OK on the host and finishes it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.adapter.FormDetailAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.FormDetail;
import com.velvenor.managesystem.entity.FormDetailOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class FormDetailFragment extends Fragment {
    private ListView listView;
    private Task task;
    /**
     * Taken from the task's getMyTaksId; loadForm and the recover action both send it.
     */
    private String taskId;
    /**
     * Sent by endProcess to name the process to end.
     */
    private String runId;
    /**
     * Menu id as text: "1" and "2" select menus and actions, and any other value, including the
     * initial empty string, leaves only the home button.
     */
    public String menuType = "";
    /**
     * Host used for network posts; onCreateView reassigns it because a retained instance outlives
     * the activity it was first attached to.
     */
    private BaseVolleyActivity activity;
    /**
     * Last parsed form response; the footer button reads its detail list when tapped.
     */
    private FormDetailOriginal original;
    private Button footerButton;
    private FormDetailAdapter adapter;

    public static FormDetailFragment newInstance(Task task) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.FormDetailFragment.EXTRA_TASK", task);
        FormDetailFragment formDetailFragment = new FormDetailFragment();
        formDetailFragment.setArguments(args);
        return formDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the parsed form, the adapter and the task fields across
        // configuration changes, while the view is still rebuilt.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        activity = (BaseVolleyActivity) getActivity();
        task = (Task) getArguments().getSerializable("com.velvenor.managesystem.ui.FormDetailFragment.EXTRA_TASK");
        if (task != null) {
            taskId = task.getMyTaksId();
            // Concatenating with an empty string turns the menu id into text, for example 1
            // becomes "1".
            menuType = task.getmMenuId() + "";
            runId = task.getRunId();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_form_detail, container, false);
        activity = (BaseVolleyActivity) getActivity();
        bindViews(v);
        // The form is fetched every time a view is created, including when a retained instance
        // gets a new view.
        loadForm();
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if ("1".equals(menuType)) {
            inflater.inflate(R.menu.menu_already_done, menu);
        } else if ("2".equals(menuType)) {
            inflater.inflate(R.menu.menu_my_request, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        // Type "1": home navigates up to a declared parent, and recover or reminders open their
        // screens with request code 1, so a successful result there also closes this screen.
        if ("1".equals(menuType)) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    if (NavUtils.getParentActivityName(getActivity()) != null) {
                        NavUtils.navigateUpFromSameTask(getActivity());
                    }
                    break;

                case R.id.menu_item_recover:
                    Intent recoverIntent = new Intent(getActivity(), RecoverTaskActivity.class);
                    recoverIntent.putExtra(RecoverTaskFragment.EXTRA_TASK_ID, taskId);
                    startActivityForResult(recoverIntent, 1);
                    break;
                case R.id.menu_item_reminders:
                    Intent reintent = new Intent(getActivity(), RemindersTaskActivity.class);
                    reintent.putExtra("com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_ACT_ID",
                            task.getActInstId());
                    reintent.putExtra("com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_SUBJECT",
                            task.getSubject());
                    startActivityForResult(reintent, 1);
                    break;
                default:
                    ret = super.onOptionsItemSelected(item);
                    break;
            }
        } else if ("2".equals(menuType)) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    getActivity().finish();
                    break;
                case R.id.menu_item_recover:
                    Intent recoverIntent = new Intent(getActivity(), RecoverTaskActivity.class);
                    recoverIntent.putExtra(RecoverTaskFragment.EXTRA_TASK_ID, taskId);
                    startActivityForResult(recoverIntent, 1);
                    break;
                case R.id.menu_item_reminders:
                    Intent reintent = new Intent(getActivity(), RemindersTaskActivity.class);
                    reintent.putExtra("com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_ACT_ID",
                            task.getActInstId());
                    reintent.putExtra("com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_SUBJECT",
                            task.getSubject());
                    startActivityForResult(reintent, 1);
                    break;
                case R.id.menu_item_cancel:
                    endProcess();
                    break;
                default:
                    ret = super.onOptionsItemSelected(item);
                    break;
            }
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    getActivity().finish();
                    break;

                default:
                    ret = super.onOptionsItemSelected(item);
                    break;
            }
        }
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; for request code 1 the OK result is passed on to
        // this activity's own caller before finishing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** 加载表单数据 */
    private void loadForm() {
        String url = ApiConst.getUrl("/platform/mobile/mobileTask/getFormInfoByTaskId.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        // The taskId value is sent under the runId parameter name.
        params.put("runId", taskId);
        MyUtils.showProgressDialog(getActivity());
        activity.volleyPost(url, params.getParams(), new VolleyResponse() {

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                original = new Gson().fromJson(response, FormDetailOriginal.class);
                ArrayList<FormDetail> formDetails = original.getDataList();
                // Drops each field whose isHidden text is "true" in any letter case; i-- checks
                // the same index again after a removal. For example, hiding items 1 and 2 of four
                // leaves items 0 and 3.
                for (int i = 0; i < formDetails.size(); i++) {
                    if ("true".equalsIgnoreCase(formDetails.get(i).getIsHidden())) {
                        formDetails.remove(i);
                        i--;
                    }
                }
                // The adapter is created when the list view has none. Later loads on the same view
                // keep the existing adapter.
                setupAdapter(formDetails);
                adapter.notifyDataSetChanged();
                // The footer stays only when the response carries at least one child-detail group;
                // a null or empty list removes it.
                if (original.getDetailList() == null) {
                    listView.removeFooterView(footerButton);
                } else if (original.getDetailList().size() == 0) {
                    listView.removeFooterView(footerButton);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                // Both callbacks dismiss the progress dialog, so it also closes after a failure.
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

    private void bindViews(View v) {
        listView = (ListView) v.findViewById(R.id.lv_container);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        footerButton = new Button(getActivity());
        footerButton.setText(R.string.checkDetail);
        footerButton.setTextColor(Color.WHITE);
        footerButton.setBackgroundResource(R.drawable.selector_buttonshape);
        footerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent listIntent = new Intent(getActivity(), FormChildLIstActivity.class);
                listIntent.putExtra("com.velvenor.managesystem.Fragment.EXTRA_CHILD_LIST", original.getDetailList());
                startActivity(listIntent);
            }
        });
        // The footer is added here, before setupAdapter calls setAdapter, which ListView requires
        // on platform versions before KitKat.
        listView.addFooterView(footerButton);
    }

    private void setupAdapter(ArrayList<FormDetail> formDetails) {
        // A new adapter is made when none exists or when the current ListView has none, as happens
        // after a retained fragment builds a fresh view; otherwise the existing adapter is kept.
        if (adapter == null || listView.getAdapter() == null) {
            adapter = new FormDetailAdapter(getActivity(), formDetails);
            listView.setAdapter(adapter);
        }
    }

    /** 结束流程 */
    private void endProcess() {
        String url = ApiConst.getUrl("/platform/bpm/task/endProcessForMobile.ht");
        HashMap<String, String> params = new HashMap<>();
        // Unlike loadForm, this call sends the task's runId under runId.
        params.put("runId", runId);
        LogUtil.log("终止流程params====" + params.toString());
        MyUtils.showProgressDialog(getActivity());
        activity.volleyPost(url, params, new VolleyResponse() {

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                LogUtil.log("终止流程====" + response);
                try {
                    MyUtils.dismissProgressDialog();
                    SuccessMessage successMessage = new Gson().fromJson(response,
                            SuccessMessage.class);
                    // A missing body or a missing result counts as a failure.
                    if (successMessage == null || successMessage.getResult() == null) {
                        ToastUtil.show(R.string.failure_operation);
                        return;
                    }
                    String result = successMessage.getResult();
                    // Result "0" shows the server's message, and "1" reports success, sets
                    // RESULT_OK and closes the screen; any other result changes nothing.
                    if (result.equals("0")) {
                        ToastUtil.show(successMessage.getMessage());
                    } else if (result.equals("1")) {
                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.show(R.string.wrong_data);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }

}
