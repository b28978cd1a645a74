/*
 * Creates, edits or shows one record holding a reason, actual begin and end times and an hours
 * value, linked to a parent pid. onCreate turns the arguments into an edit mode, which sets the
 * visible menu items and whether the inputs are editable. Picked times come back through
 * onActivityResult under request code 2 for begin and 1 for end. Each pick asks the server for a
 * new hours value. Request code 3 is the delete confirmation. Save and delete both post to the
 * server and share one response handler, which finishes the host activity on success.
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

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CheckOverListOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class CheckOverNewFragment extends BaseFragment {
    protected static String EXTRA_CONTENT = "com.velvenor.managesystem.ui.CheckOverNewFragment.EXTRA_CONTENT";
    protected static String EXTRA_PID = "com.velvenor.managesystem.ui.CheckOverNewFragment.EXTRA_PID";
    /**
     * Mode 1 means no content, so this is a new record. Mode 2 is status new or abort, and mode 3
     * is checkPass or waitCheck. If content exists but the status is null or any other value, the
     * mode stays 0: both menu items stay visible and the inputs stay editable.
     */
    protected int editMode;
    private CheckOverListOriginal.CheckOverListContent content;
    /**
     * Set in fillViews to the content id, or to a random UUID for a new record; sent as "id" by
     * both save and delete.
     */
    protected String recordId;
    /**
     * Parent id sent as "pid" when saving; never sent by delete.
     */
    protected String pid;
    protected String status;
    private MultiLinesViewNew reasonView;
    private SingleLineViewNew actualBeginView;
    private SingleLineViewNew actualEndView;
    private SingleLineViewNew actualHoursView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.requisitionover);
        // getArguments() must be non-null here, so the fragment has to be built through
        // newInstance; a missing content key simply yields null, meaning a new record.
        content = (CheckOverListOriginal.CheckOverListContent) getArguments().getSerializable(EXTRA_CONTENT);
        status = (String) getArguments().getSerializable("com.velvenor.managesystem.ui.CheckOverNewFragment.EXTRA_STATUS");
        pid = (String) getArguments().getSerializable(EXTRA_PID);

        if (content == null) {
            editMode = 1;
        } else {
            // Status is compared case-insensitively. No string can match both checks, so their
            // order does not matter.
            if (status != null && (status.equalsIgnoreCase("new") || status.equalsIgnoreCase("abort"))) {
                editMode = 2;
            }
            if (status != null && (status.equalsIgnoreCase("checkPass") || status.equalsIgnoreCase("waitCheck"))) {
                editMode = 3;
            }
        }
    }

    // create menu
    // ----------------------------------------------------------

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items are addressed by position in menu_save_delete. Mode 1 hides the second item. Mode
        // 3 hides both, so together with the disabled inputs the record can only be viewed.
        inflater.inflate(R.menu.menu_save_delete, menu);
        switch (editMode) {
            case 1:
                menu.getItem(1).setVisible(false).setEnabled(false);
                break;
            case 2:
                break;
            case 3:
                menu.getItem(0).setVisible(false).setEnabled(false);
                menu.getItem(1).setVisible(false).setEnabled(false);
                break;
            default:
                break;
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_save:
                // isValid toasts the first failed check itself, so nothing is posted and no extra
                // message is needed on failure.
                if (isValid()) {
                    save();
                }
                break;
            case R.id.menu_item_delete:
                // The dialog targets this fragment with request code 3, so a confirmed deletion
                // reaches onActivityResult, which calls delete().
                DialogFragment dialog = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                dialog.setTargetFragment(this, 3);
                dialog.show(fm, "");
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_check_over, container, false);
        bindViews(v);
        // bindViews must run first, because fillViews writes into the view fields that it assigns.
        fillViews();
        return v;
    }

    private void bindViews(View v) {
        reasonView = (MultiLinesViewNew) v.findViewById(R.id.et_overTimeReason_checkOver);
        actualBeginView = (SingleLineViewNew) v.findViewById(R.id.tv_actualBeginTime_checkOver);
        actualEndView = (SingleLineViewNew) v.findViewById(R.id.tv_actualEndTime_checkOver);
        actualHoursView = (SingleLineViewNew) v.findViewById(R.id.et_actualOverTimeHours_checkOver);

        // Mode 3 locks all four inputs; the click listeners below are still attached.
        if (editMode == 3) {
            reasonView.setInputEnabled(false);
            actualBeginView.setInputEnabled(false);
            actualEndView.setInputEnabled(false);
            actualHoursView.setInputEnabled(false);
        }
        actualBeginView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加实际开始时间点击时间选择器
                showTimePicker(actualBeginView.getTextContent().trim(), R.string.chooseTime, 2);
            }
        });
        actualEndView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加实际结束时间点击时间选择器
                showTimePicker(actualEndView.getTextContent().trim(),R.string.chooseTime, 1);
            }
        });
    }

    /**
     * 创建新加班时，初始化数据，
     * 有数据时，填充数据
     */
    private void fillViews() {
        if (content != null) {
            // when edit old check over
            recordId = content.getId();
            reasonView.setTextContent(content.getOvertimeReason());
            actualBeginView.setTextContent(content.getActSTime());
            actualEndView.setTextContent(content.getActETime());
            actualHoursView.setTextContent(content.getActWorkNum());
        } else {
            recordId = UUID.randomUUID().toString();
            // A new record starts with begin and end both set to the current moment, to the
            // second, and hours "0.0".
            actualBeginView.setTextContent(MyDateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            actualEndView.setTextContent(MyDateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            actualHoursView.setTextContent("0.0");
        }
    }

    private void showTimePicker(String dateString,int stringId, int requestCode) {
        // Empty or unparsable text falls back to the current time, so the picker always opens on a
        // valid date.
        Date date = DateUtil.parse(dateString);
        if (date == null) {
            date = new Date();
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment bottomTimeSetFragment = BaseTimeDialogFragment.newInstance(date,stringId);
        bottomTimeSetFragment.setTargetFragment(this, requestCode);
        bottomTimeSetFragment.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns before super.onActivityResult as well.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 2) {
            // The picker returns a Date under this extra; once formatted and shown, both fields
            // are sent to fetchWorkHours so the hours follow the new time.
            String date = DateUtil.format((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"));
            //设置实际开始时间
            actualBeginView.setTextContent(date);
            //获取时间差
            fetchWorkHours(requestCode,actualBeginView.getTextContent().trim(), actualEndView.getTextContent().trim());
        }
        if (requestCode == 1) {
            String date = DateUtil.format((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"));
            //设置实际结束时间
            actualEndView.setTextContent(date);
            //获取时间差
            fetchWorkHours(requestCode,actualBeginView.getTextContent().trim(), actualEndView.getTextContent().trim());
        }
        if (requestCode == 3) {
            //delete
            delete();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks run in this order: reason, begin, end and hours must be non-empty after trimming,
     * then begin must be before end. Only the first failure is toasted. Example: an empty reason
     * together with an end before the begin shows only the no-content message.
     */
    public boolean isValid() {
        boolean flag = false;
        String reason = reasonView.getTextContent().trim();
        String beginTime = actualBeginView.getTextContent().trim();
        String endTime = actualEndView.getTextContent().trim();
        String hours = actualHoursView.getTextContent().trim();
        if (TextUtils.isEmpty(reason)) {
            //there is no content in overTimeReason of check over, please input it
            ToastUtil.show(R.string.no_content);
        } else if (TextUtils.isEmpty(beginTime)) {
            //check over's actual begin time is empty, please choose it
            ToastUtil.show(R.string.chooseRealStartTime);
        } else if (TextUtils.isEmpty(endTime)) {
            //check over's actual end time is empty, please choose it
            ToastUtil.show(R.string.chooseRealEndTime);
        } else if (TextUtils.isEmpty(hours)) {
            //check over's actual hours is empty, please input it
            ToastUtil.show(R.string.no_outover_hours);
        } else if (!DateUtil.isBefore(beginTime, endTime)) {
            //check over's actual end time is not after actual begin time
            ToastUtil.show(R.string.realEndTimeAfterRealStartTime);
        } else {
            //所有验证通过 return true
            flag = true;
        }
        return flag;
    }

    /**
     * The field text is sent as typed, not the trimmed values checked by isValid.
     */
    private void save() {
        //新建一个saveUrl 保存url
        String saveUrl = ApiConst.getUrl("/velvenorUI/hrManagement/standard/flowManage/rAttendOverTimeApp/saveSubForMobile.ht");
        //参数
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pid", pid);
        params.put("id", recordId);
        params.put("overtimeReason", reasonView.getTextContent());
        params.put("actSTime", actualBeginView.getTextContent());
        params.put("actETime", actualEndView.getTextContent());
        params.put("actWorkNum", actualHoursView.getTextContent());

        //显示正在保存的对话框，请等待，保存加班
        MyUtils.showDialog(getActivity());
        // The post goes through the host activity from BaseFragment. The progress dialog shown
        // above is closed in the response handler on every path.
        mActivity.volleyPost(saveUrl, params, createSaveResponse());
    }

    private void delete() {
        //新建一个delete url
        String deleteUrl = ApiConst.getUrl("/velvenorUI/hrManagement/standard/flowManage/rAttendOverTimeApp/delSubForMobile.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        // Only the id is needed for removal.
        params.put("id", recordId);
        //执行删除
        MyUtils.showDialog(getActivity());
        // The save handler is reused, so a successful delete also sets RESULT_OK and closes the
        // screen.
        mActivity.volleyPost(deleteUrl, params, createSaveResponse());
    }

    /**
     * Maps the server result to an outcome. Result "1" shows the success toast, sets RESULT_OK and
     * finishes. Result "0" toasts the server's message. Any other value keeps returnType at -1 and
     * shows the generic failure. Example: {"result":"0","message":"m"} gives returnType 1, which
     * toasts "m".
     */
    private VolleyResponse createSaveResponse() {
        return new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // Dismissed first, so the dialog closes whether parsing succeeds or throws.
                MyUtils.dismissDialog();
                try {
                    SuccessMessage success = new Gson().fromJson(response, SuccessMessage.class);
                    int returnType = -1;
                    // result "0" carries an error message, "1" means success
                    switch (success.getResult()) {
                        case "0":
                            returnType = 1;
                            break;
                        case "1":
                            returnType = 0;
                            break;
                    }
                    switch (returnType) {
                        case 0:
                            ToastUtil.show(R.string.success_operation);
                            getActivity().setResult(Activity.RESULT_OK);
                            //执行删除，保存操作 都关闭fragment
                            getActivity().finish();
                            break;
                        case 1:
                            //error
                            ToastUtil.show(success.getMessage());
                            break;
                        default:
                            ToastUtil.show(R.string.failure_operation);
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        };
    }

    /**
     * Returns silently when either time is empty or end is before start. Otherwise it posts sTime
     * and eTime and, on result "1", writes the returned message into the hours field. Network or
     * parse failures only close the dialog or log, leaving the previous hours in place.
     */
    private void fetchWorkHours(int requestType,String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) return;

        // Equal begin and end times still reach the server.
        if (DateUtil.isBefore(endTime, startTime)) return;

        //url
        String url = ApiConst.getUrl("/platform/worktime/workTime/getOverTime.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sTime", startTime);
        params.put("eTime", endTime);

        //set dialog
        MyUtils.showDialog(getActivity(), R.string.loadingWorkHour);
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                MyUtils.dismissDialog();
                try {
                    SuccessMessage success = new Gson().fromJson(response, SuccessMessage.class);
                    if (success.getResult().equals("1")) {
                        //set overHours
                        String overHours = success.getMessage();
                        // The only callers pass 1 or 2, so this check passes for both time
                        // pickers.
                        if (requestType == 2 || requestType == 1){
                              //设置实际工时数actualHoursView
                            actualHoursView.setTextContent(overHours);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.error("workTimeOverError=" + e, e);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
            }
        });
    }

    /**
     * A null content opens a new record. Status and pid are stored as Serializable strings under
     * the keys onCreate reads back.
     */
    public static CheckOverNewFragment newInstance(CheckOverListOriginal.CheckOverListContent content, String status, String pid) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CONTENT, content);
        args.putSerializable("com.velvenor.managesystem.ui.CheckOverNewFragment.EXTRA_STATUS", status);
        args.putSerializable(EXTRA_PID, pid);
        CheckOverNewFragment fragment = new CheckOverNewFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
