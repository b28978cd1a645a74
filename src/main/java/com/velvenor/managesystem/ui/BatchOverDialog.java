/*
 * Turns a member's sign-in records into batch overtime entries through three chained server calls.
 * Pressing confirm fetches the sign-in rows between the two chosen dates. If any rows came back, a
 * header record is saved under batchId. When the header saves, each qualifying row posts one
 * overtime row linked to that header. pendingCount tracks those last posts, and the dialog closes
 * with a toast when it falls back to zero.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SignSummaryOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

/**
 * 类的用途：批量处理加班
 */
public class BatchOverDialog extends BaseDialogFragment
{
    @BindView(R.id.slv_mainContent)
    SingleLineView slvMainContent;
    @BindView(R.id.slv_subContent)
    SingleLineView slvSubContent;
    @BindView(R.id.slv_startTime)
    SingleLineView slvStartTime;
    @BindView(R.id.slv_endTime)
    SingleLineView slvEndTime;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Rows from the last fetch; saveAttendance's reply handler reads them after the header is
     * saved.
     */
    private ArrayList<SignSummaryOriginal.SignSummaryContent> signRecords;

    /**
     * Created once per dialog in initData. Sent as the header id and as pid on every overtime row;
     * repeated confirm clicks reuse it.
     */
    private String batchId;
    /**
     * Each createOvertimeOrder call adds one and each reply or error removes one; reaching 0 ends
     * the dialog.
     */
    private int pendingCount;

    @Override
    public void initData()
    {
        super.initData();
        batchId = UUID.randomUUID().toString();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The dialog built by the superclass is not used; this method returns its own AlertDialog.
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_batch_over, null);
        // Binding must come before setOnClickListener, since btnConfirm is null until bound.
        ButterKnife.bind(this, view);
        btnConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fetchSignRecords();
            }
        });
        builder.setView(view);
        return builder.create();
    }

    /**
     * Loads at most one page of 1000 rows for the current member. Only a non-empty result moves on
     * to saveAttendance; with no rows nothing further happens and no toast is shown.
     */
    private void fetchSignRecords()
    {
        String url = ApiConst.getUrl("/velvenorUI/hrManagement/standard/attendanceManage/rSignInData/getList.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("curPage", "1");
        paramsNotEmpty.put("pageSize", "1000");
        paramsNotEmpty.put("type", "mobile");
        paramsNotEmpty.put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode());
        paramsNotEmpty.put("arrJobNames", CurrentUser.newInstance(mActivity).getRealName());
        // The date fields are read as yyyyMMdd text and re-sent in MyDateUtil's date-time format.
        paramsNotEmpty.put("beginrecordDate", MyDateUtil.formatDateTime(MyDateUtil.parseWithPattern(slvStartTime.getTextContent(), "yyyyMMdd")));
        paramsNotEmpty.put("endrecordDate", MyDateUtil.formatDateTime(MyDateUtil.parseWithPattern(slvEndTime.getTextContent(), "yyyyMMdd")));
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse()
        {
            @Override
            public void onVolleyError(VolleyError error)
            {
                ToastUtil.show("获取签到记录失败,请稍后重试");
            }

            @Override
            public void onVolleyResponse(String jsonString) throws JSONException
            {
                Gson gson = new Gson();
                SignSummaryOriginal original = gson.fromJson(jsonString, SignSummaryOriginal.class);
                ArrayList<SignSummaryOriginal.SignSummaryContent> signRecords = original.getRows();
                if (signRecords != null && signRecords.size() != 0)
                {
                    // The local variable shadows the field, so the qualified name is needed to
                    // store it.
                    BatchOverDialog.this.signRecords = signRecords;
                    saveAttendance();
                }
            }
        });
    }

    /**
     * Saves the header under batchId with the main text, and walks the stored rows only on result
     * 1. Each record yields at most one overtime row, because the two rules below need opposite
     * null states of the sign-in time.
     */
    private void saveAttendance()
    {
        String url = ApiConst.getUrl("/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("id", batchId);
        paramsNotEmpty.put("saveOrRun", "save");
        paramsNotEmpty.put("totalDesc", slvMainContent.getTextContent());
        paramsNotEmpty.put("attendType", "overnew");
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse()
        {
            @Override
            public void onVolleyError(VolleyError error)
            {
                ToastUtil.show("保存加班记录失败,请稍后重试");
            }

            @Override
            public void onVolleyResponse(String jsonString) throws JSONException
            {
                Gson gson = new Gson();
                Base base = gson.fromJson(jsonString, Base.class);
                if (base.getResult() == 1)
                {
                    if (signRecords != null && signRecords.size() != 0)
                    {
                        for (SignSummaryOriginal.SignSummaryContent sign : signRecords)
                        {
                            Date rSignInTime = MyDateUtil.parseDateTime(sign.getRsignInTime());
                            Date rSignOutTime = MyDateUtil.parseDateTime(sign.getRsignOutTime());
                            Date pSignInTime = MyDateUtil.parseDateTime(sign.getPsignInTime());
                            Date pSignOutTime = MyDateUtil.parseDateTime(sign.getPsignOutTime());

                            /*
                            * 没有签到和签退结果、但有P签结果时，整段P签时间视为加班；
                            * 四项都有且P签退比签退晚一小时以上时，签退到P签退之间视为加班。
                            * */
                            if (rSignInTime == null && rSignOutTime == null && pSignInTime != null && pSignOutTime != null)
                            {
                                String overStart = sign.getPsignInTime();
                                String overEnd = sign.getPsignOutTime();
                                // Hours = millisecond gap / 3,600,000; e.g. P sign-in 08:00 and P
                                // sign-out 10:30 give 9,000,000 ms, so 2.5.
                                String actWorkNum = MyStringUtil.formatNumber((pSignOutTime.getTime() - pSignInTime.getTime()) / 3600000d);
                                // Keeps the text up to one digit after the first dot, e.g. "2.50"
                                // becomes "2.5"; this assumes the formatted number contains a dot.
                                actWorkNum = MyStringUtil.substring(actWorkNum, 0, actWorkNum.indexOf(".") + 2);
                                createOvertimeOrder(overStart, overEnd, actWorkNum);
                            }
                            if (rSignInTime != null && rSignOutTime != null && pSignInTime != null && pSignOutTime != null)
                            {
                                // E.g. sign-out 18:00 and P sign-out 19:30 differ by 5,400,000 ms,
                                // above 3,600,000, so 18:00–19:30 is saved as 1.5 hours. A gap of
                                // exactly one hour does not count.
                                if (pSignOutTime.after(rSignOutTime) && pSignOutTime.getTime() - rSignOutTime.getTime() > 3600000)
                                {
                                    String overStart = sign.getRsignOutTime();
                                    String overEnd = sign.getPsignOutTime();
                                    String actWorkNum = MyStringUtil.formatNumber((pSignOutTime.getTime() - rSignOutTime.getTime()) / 3600000d);
                                    actWorkNum = MyStringUtil.substring(actWorkNum, 0, actWorkNum.indexOf(".") + 2);
                                    createOvertimeOrder(overStart, overEnd, actWorkNum);
                                }
                            }
                        }
                    }
                }
                else
                {
                    ToastUtil.show("保存加班记录失败,请稍后重试");
                }
            }
        });
    }

    /**
     * Posts one overtime row linked to the header through pid, with a fresh row id and the sub
     * text as reason. origin carries the hours text computed by saveAttendance.
     */
    private void createOvertimeOrder(String overStart, String overEnd, String origin)
    {
        pendingCount++;
        if (MyStringUtil.isEmpty(overStart) || MyStringUtil.isEmpty(overEnd))
        {
            return;
        }
        String url = ApiConst.getUrl("/velvenorUI/hrManagement/standard/flowManage/rAttendOverTimeApp/saveSubForMobile.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("pid", batchId);
        paramsNotEmpty.put("id", UUID.randomUUID().toString());
        paramsNotEmpty.put("overtimeReason", slvSubContent.getTextContent());
        paramsNotEmpty.put("actSTime", overStart);
        paramsNotEmpty.put("actETime", overEnd);
        paramsNotEmpty.put("actWorkNum", origin);

        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse()
        {
            @Override
            public void onVolleyError(VolleyError error)
            {
                // An error counts the same as a success, so the dialog closes after the last reply
                // with the same toast whatever the outcomes.
                pendingCount--;
                if (pendingCount == 0)
                {
                    ToastUtil.show("自动生成加班单完成,请到考勤填报中查看");
                    dismiss();
                }
            }

            @Override
            public void onVolleyResponse(String jsonString) throws JSONException
            {
                pendingCount--;
                if (pendingCount == 0)
                {
                    ToastUtil.show("自动生成加班单完成,请到考勤填报中查看");
                    dismiss();
                }
            }
        });
    }
}
