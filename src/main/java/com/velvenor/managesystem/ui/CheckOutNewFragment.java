/*
 * Shows one going-out request entry as a form that is either editable or read-only. A new entry
 * gets a fresh UUID, and an existing CheckOutListContent comes from the fragment arguments.
 * onCreate works out formMode from the entry's status and source, and that mode then decides which
 * menu items appear and whether the fields accept input. Picking a begin or end time opens a time
 * dialog whose result comes back through onActivityResult, which fills the field and asks the
 * server for the hour count. Save and delete both post to the server and share one response
 * listener, which closes the host activity on success.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CheckOutListContent;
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

public class CheckOutNewFragment extends BaseFragment
{
    /**
     * Argument keys: createInstance stores the fragment's inputs under them and onCreate reads
     * them back.
     */
    protected static String extraContent = "com.velvenor.managesystem.ui.CheckOutNewFragment.EXTRA_CONTENT";
    protected static String extraPid = "com.velvenor.managesystem.ui.CheckOutNewFragment.EXTRA_PID";
    protected static String extraIfLaterWrite = "com.velvenor.managesystem.ui.CheckOutNewFragment.EXTRA_IFLATERWRITER";
    protected static String extraFrom = "com.velvenor.managesystem.ui.CheckOutNewFragment.EXTRA_FROM";
    /**
     * Entry being edited; null means a new entry.
     */
    private CheckOutListContent content;
    /**
     * Sent as "id" on both save and delete; it is a random UUID for a new entry and the content's
     * own id otherwise.
     */
    protected String outworkId;
    /**
     * Chooses between planned ("F") and actual ("T") time fields for the titles, the filled values
     * and the saved keys.
     */
    private String ifLaterWrite;
    protected String pid;
    private MultiLinesViewNew reasonView;
    private SingleLineViewNew beginTimeView;
    private SingleLineViewNew endTimeView;
    private SingleLineViewNew hoursView;
    protected String dataStatus;
    /**
     * Values of formMode; save-only mode 1 is written as a bare literal throughout.
     */
    private final static int FORM_EDIT = 2;
    private final static int FORM_DISPLAY = 3;
    // 1:只能保存, 3:只读, 其他:可保存和删除
    protected int formMode;
    /**
     * Status strings compared case-insensitively with the entry's dataStatus: the first two make
     * the form editable, the last two make it read-only.
     */
    private final static String FORM_REJECT = "new";
    private final static String FORM_CHECKOUT = "abort";
    private final static String FORM_CHECKPASS = "checkPass";
    private final static String FORM_WAITCHECK = "waitCheck";
    protected String source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.requisitionout);
        // getArguments() must not be null here, so the fragment has to be built through
        // createInstance.
        content = (CheckOutListContent) getArguments().getSerializable(extraContent);
        pid = (String) getArguments().getSerializable(extraPid);
        ifLaterWrite = (String) getArguments().getSerializable(extraIfLaterWrite);
        source = (String) getArguments().getSerializable(extraFrom);
        // A new entry always starts in save-only mode with a fresh id, whatever its source.
        if (content == null)
        {
            formMode = 1;
            outworkId = UUID.randomUUID().toString();
        } else
        {
            outworkId = content.getId();
            dataStatus = content.getDataStatus();
            // A status that matches none of the four strings, or is null, leaves formMode at its
            // default of 0, so both menu items stay visible.
            if (dataStatus!=null&&(dataStatus.equalsIgnoreCase(FORM_REJECT)
                    ||dataStatus.equalsIgnoreCase(FORM_CHECKOUT))) {
                formMode = FORM_EDIT;
            }
            if (dataStatus!=null&&(dataStatus.equalsIgnoreCase(FORM_CHECKPASS)
                    || dataStatus.equalsIgnoreCase(FORM_WAITCHECK)))
            {
                formMode = FORM_DISPLAY;
            }
            if (source!=null && source.equalsIgnoreCase("todo")) {
                formMode = 1;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_save_delete, menu);
        // Hides menu entries by their position in menu_save_delete: mode 1 hides the one at index
        // 1, display mode hides both, and every other mode keeps both.
        switch (formMode)
        {
            case 1:
                menu.getItem(1).setVisible(false).setEnabled(false);
                break;
            case FORM_DISPLAY:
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
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_save:
                // save only runs after validateInput passes; a failed check has already shown its
                // own toast.
                if (validateInput())
                    save();
                break;
            case R.id.menu_item_delete:
                // Deleting waits for confirmation: the dialog targets this fragment with request
                // code 3, and onActivityResult routes that code to delete().
                DialogFragment confirmDialogFragment = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                confirmDialogFragment.setTargetFragment(this, 3);
                confirmDialogFragment.show(fm,"");
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_out, parent, false);
        initViews(view);
        fillContent();
        return view;
    }

    private void initViews(View view) {
        reasonView = (MultiLinesViewNew) view.findViewById(R.id.et_overTimeReason_checkOver);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_type);
        RadioButton rbApply = (RadioButton) view.findViewById(R.id.rb_apply);
        RadioButton rbSupply = (RadioButton) view.findViewById(R.id.rb_supply);
        rbApply.setText(R.string.applyOut);
        rbSupply.setText(R.string.supplyOut);
        TextView tvLine= (TextView) view.findViewById(R.id.ll_line);
        // The apply/supplement type choice is hidden, so the radio texts set above are not visible
        // on this form.
        radioGroup.setVisibility(View.GONE);
        tvLine.setVisibility(View.VISIBLE);
        beginTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_actualBeginTime_checkOver);
        endTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_actualEndTime_checkOver);
        hoursView = (SingleLineViewNew) view.findViewById(R.id.et_actualOverTimeHours_checkOver);

        // Only display mode locks the four fields; edit mode and save-only mode leave them
        // editable.
        if(formMode == FORM_DISPLAY){
            reasonView.setInputEnabled(false);
            beginTimeView.setInputEnabled(false);
            endTimeView.setInputEnabled(false);
            hoursView.setInputEnabled(false);
        }
        // Runs after the views are looked up, because it writes their titles and hints.
        setTitles(ifLaterWrite);
        beginTimeView.setOnClickContentListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Request code 2 marks the begin field and 1 marks the end field when the picked
                // time comes back in onActivityResult.
                showTimePicker(beginTimeView.getTextContent().trim(), R.string.chooseTime, 2);
            }
        });

        endTimeView.setOnClickContentListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showTimePicker(endTimeView.getTextContent().trim(), R.string.chooseTime, 1);
            }
        });
    }

    private void setTitles(String ifLaterWrite)
    {
        // Any value other than "F" or "T" keeps the layout's own titles and hints.
        if ("F".equalsIgnoreCase(ifLaterWrite))
        {
            beginTimeView.setTextTitle(R.string.planBeginTime);
            endTimeView.setTextTitle(R.string.planEndTime);
            beginTimeView.getTvContent().setHint(R.string.planBeginTimeHint);
            endTimeView.getTvContent().setHint(R.string.planEndTimeHint);
            hoursView.setTextTitle(R.string.planOutHours);
        }
        if ("T".equalsIgnoreCase(ifLaterWrite))
        {
            beginTimeView.setTextTitle(R.string.projectStartTime);
            endTimeView.setTextTitle(R.string.projectEndTime);
            beginTimeView.getTvContent().setHint(R.string.actualBeginTimeHint);
            endTimeView.getTvContent().setHint(R.string.actualEndTimeHint);
            hoursView.setTextTitle(R.string.actualOutHours);
        }
    }

    /**
     * For a new entry both times default to the current moment and the hours to "0.0", so the user
     * has to move one of the times before validateInput's order check can pass.
     */
    private void fillContent() {
        if (content != null) {
            reasonView.setTextContent(content.getOutworkReason());
            // 申请外出 (F) was saved with planned times and 补外出 with actual ones, as save() sends them
            boolean planned = "F".equalsIgnoreCase(ifLaterWrite);
            beginTimeView.setTextContent(planned ? content.getPlanSTime() : content.getActSTime());
            endTimeView.setTextContent(planned ? content.getPlanETime() : content.getActETime());
            hoursView.setTextContent(planned ? content.getPanOutNum() : content.getActOutNum());
        }else{
            beginTimeView.setTextContent(MyDateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            endTimeView.setTextContent(MyDateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            hoursView.setTextContent("0.0");
        }
    }

    private void showTimePicker(String time, int titleId,int requestCode) {
        // When DateUtil.parse returns null for the field's text, the picker opens at the current
        // time instead.
        Date initDate = DateUtil.parse(time);
        if (initDate == null) initDate = new Date();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialogFragment = BaseTimeDialogFragment.newInstance(initDate, titleId);
        dialogFragment.setTargetFragment(CheckOutNewFragment.this, requestCode);
        dialogFragment.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled dialogs are ignored, and super.onActivityResult is only called for RESULT_OK.
        if (resultCode == Activity.RESULT_OK )
        {
            if (requestCode == 2) {
                // The chosen Date arrives as a serializable extra and DateUtil formats it back to
                // text before it is shown; the hours are then recalculated from both fields.
                String temp = DateUtil.format((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"));
                beginTimeView.setTextContent(temp);
                loadWorkHours(requestCode, beginTimeView.getTextContent().trim(), endTimeView.getTextContent().trim());
            }

            if (requestCode == 1) {
                String temp = DateUtil.format((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"));
                endTimeView.setTextContent(temp);
                loadWorkHours(requestCode, beginTimeView.getTextContent().trim(), endTimeView.getTextContent().trim());
            }
            // Code 3 comes from the delete confirmation dialog.
            if(requestCode==3){
                delete();
            }
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * The checks run in a fixed order and only the first failure is toasted: reason, end time,
     * start time, order of the times, then hours. The times pass only when
     * DateUtil.isBefore(start, end) holds.
     */
    public boolean validateInput() {
        boolean result = false;
        String reason = reasonView.getTextContent().trim();
        String startDate = beginTimeView.getTextContent().trim();
        String endDate = endTimeView.getTextContent().trim();
        String hours = hoursView.getTextContent().trim();

        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show(R.string.no_content);
        } else if (TextUtils.isEmpty(endDate)) {
            ToastUtil.show(R.string.choseEndDate);
        } else if (TextUtils.isEmpty(startDate)) {
            ToastUtil.show(R.string.choseBeginDate);
        } else if (!DateUtil.isBefore(startDate, endDate)) {
            ToastUtil.show(R.string.realEndTimeAfterRealStartTime);
        } else if (TextUtils.isEmpty(hours)) {
            ToastUtil.show(R.string.no_out_hours);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * The time and hour values go under plan* keys for "F" and act* keys for "T"; for any other
     * value neither set is sent.
     */
    private void save() {
        String url = ApiConst.getUrl("/velvenorUI/hrManagement/standard/flowManage/rAttendOutworkApp/saveSubForMobile.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", pid);
        params.put("id", outworkId);
        params.put("outworkReason", reasonView.getTextContent());
        //计划外出和补写外出提交的时间字段不一样
        if ("F".equalsIgnoreCase(ifLaterWrite))
        {
            params.put("planSTime", beginTimeView.getTextContent());
            params.put("planETime", endTimeView.getTextContent());
            params.put("panOutNum", hoursView.getTextContent());
        }
        if ("T".equalsIgnoreCase(ifLaterWrite))
        {
            params.put("actSTime", beginTimeView.getTextContent());
            params.put("actETime", endTimeView.getTextContent());
            params.put("actOutNum", hoursView.getTextContent());
        }
        if (source!=null && source.equalsIgnoreCase("todo")) {
            params.put("isFlow", String.valueOf(true));
        }
        // Whichever callback of createResponseListener runs closes this loading dialog.
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params, createResponseListener());
    }

    private void delete() {
        // Deletion sends only the id; for an entry that was never loaded, this is the random UUID
        // from onCreate.
        String url = ApiConst.getUrl("/velvenorUI/hrManagement/standard/flowManage/rAttendOutworkApp/delSubForMobile.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", outworkId);
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(url, params, createResponseListener());
    }

    /**
     * Shared by save and delete. A result of "1" shows a success toast, returns RESULT_OK to the
     * host activity and finishes it, while any other result shows the server's message text. A
     * response that fails to parse or has no result ends in the catch and shows the generic
     * failure toast, as a network error does.
     */
    private VolleyResponse createResponseListener() {
        return new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissDialog();
                ToastUtil.show(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialog();
                try {
                    Gson gson=new Gson();
                    SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                    if (message.getResult().equals("1")) {
                        ToastUtil.show(R.string.success_operation);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtil.showText(message.getMessage());
                    }
                } catch (Exception e) {
                    LogUtil.error("error",e);
                    ToastUtil.show(R.string.failure_operation);
                }
            }
        };
    }

    private void loadWorkHours(final int requestCode,String startTime,String endTime) {
        // Asks the server only when both fields hold text and DateUtil.isBefore(end, start) is
        // false; otherwise the hours field keeps its current value.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && !DateUtil.isBefore(endTime, startTime)) {
            String url = ApiConst.getUrl("/platform/worktime/workTime/getOverTime.ht");
            HashMap<String, String> params = new HashMap<>();
            params.put("sTime", startTime);
            params.put("eTime", endTime);
            MyUtils.showDialogLoadingMessage(getActivity(), R.string.loadingWorkHour);
            mActivity.volleyPost(url, params, new VolleyResponse() {
                @Override
                public void onVolleyResponse(String s) {
                    MyUtils.dismissDialog();
                    try {
                        Gson gson=new Gson();
                        SuccessMessage message=gson.fromJson(s,SuccessMessage.class);
                        // On result "1" the message field carries the hour count, which replaces
                        // the hours text; any other result changes nothing.
                        if (message.getResult().equals("1"))
                        {
                            String temp=message.getMessage();
                            if (requestCode == 2 || requestCode == 1)
                                hoursView.setTextContent(temp);
                        }
                    }
                    catch (Exception e)
                    {
                        LogUtil.error("workTimeOverError=" + e, e);
                    }
                }

                @Override
                public void onVolleyError(VolleyError volleyError) {
                    // A network error only closes the dialog and leaves the previous hours in
                    // place.
                    MyUtils.dismissDialog();
                }
            });
        }
    }


    /**
     * Puts all four inputs in the arguments. content may be null for a new entry, and ifLaterWrite
     * must be "F" or "T" for the time fields to get titles and be saved.
     */
    public static CheckOutNewFragment createInstance(CheckOutListContent content,String pid,String ifLaterWrite,
                                                     String from)
    {
        Bundle args=new Bundle();
        args.putSerializable(extraContent,content);
        args.putSerializable(extraFrom,from);
        args.putSerializable(extraPid,pid);
        args.putSerializable(extraIfLaterWrite,ifLaterWrite);
        CheckOutNewFragment f=new CheckOutNewFragment();
        f.setArguments(args);
        return f;
    }
}
