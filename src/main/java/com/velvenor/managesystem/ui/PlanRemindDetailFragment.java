/*
 * Shows one plan reminder's details and lets the user close it or postpone it on the server.
 * newInstance stores the reminder as a serialized argument, onCreate reads it back, and the bound
 * text views are filled once the layout is inflated. The options menu and the delay picker both
 * open child dialog fragments that target this fragment. The request code each dialog returns
 * tells onActivityResult whether to close the reminder or record the chosen delay. Close and
 * postpone requests share one response callback, which finishes the host activity with RESULT_OK
 * on success.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.PlanRemind;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

public class PlanRemindDetailFragment extends BaseFragment
{
    /**
     * Argument key under which newInstance stores the reminder and onCreate reads it back, built
     * from PlanRemindDetailActivity's simple name plus a fixed suffix.
     */
    protected static final String remindExtraKey = PlanRemindDetailActivity.class.getSimpleName() + "EXTRA_CONTENT";
    /**
     * Id of the delay option chosen in the picker; it stays empty until onActivityResult sets it,
     * and the delay dialog's confirm button posts nothing while it is empty.
     */
    private String                delayTime;
    private Dialog                delayDialog;
    /**
     * Label inside the most recently built delay dialog; onActivityResult writes the chosen
     * option's name here, so showDelayDialog must have run before a delay result arrives.
     */
    private TextView              delayTimeView;
    /**
     * These two values pick which dialog showActionDialog builds, and they also serve as the
     * request code given to setTargetFragment, so onActivityResult can tell a close confirmation
     * (0) from a delay pick (1).
     */
    private final int             typeClose    = 0;
    private final int             typeDelay    = 1;
    private PlanRemind            remind;
    @BindView(R.id.tv_deadtime)
    TextView                      tvDeadtime;
    @BindView(R.id.tv_regDate)
    TextView                      tvRegDate;
    @BindView(R.id.tv_regStaffName)
    TextView                      tvRegStaffName;
    @BindView(R.id.tv_remark)
    TextView                      tvRemark;
    @BindView(R.id.tv_remindTime)
    TextView                      tvRemindTime;
    @BindView(R.id.tv_remindperson)
    TextView                      tvRemindperson;
    @BindView(R.id.tv_tipinfo)
    TextView                      tvTipinfo;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setBack(true);
        // Works only when the fragment was made through newInstance; without those arguments
        // getArguments returns null and this line throws.
        remind = (PlanRemind) getArguments().getSerializable(remindExtraKey);
        setTitleCustom(remind.getTipinfo());
        // Cleared on each creation so that no earlier choice is posted for this reminder.
        delayTime = "";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_close_delay, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case R.id.menu_item_close:
                showActionDialog(typeClose);
                return true;
            case R.id.menu_item_delay:
                showDelayDialog();
                return true;
            case android.R.id.home:
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showDelayDialog()
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delaytime_select, null, false);
        delayTimeView = (TextView) view.findViewById(R.id.tv_delaytime);
        // Tapping the label opens the option picker, whose choice comes back through
        // onActivityResult and fills both delayTime and this label.
        delayTimeView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showActionDialog(typeDelay);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        delayDialog = builder.setTitle("推迟时间设置").setView(view).setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // An empty delayTime means no option has been picked yet, so only a toast is shown
                // and no request is sent.
                if(TextUtils.isEmpty(delayTime))
                {
                    ToastUtil.showToast("请选择推迟时间");
                }
                else
                {
                    postponeRemind();
                    delayDialog.dismiss();
                }
            }
        }).setNegativeButton("取消", null).create();
        delayDialog.show();
    }

    private void showActionDialog(int type)
    {
        DialogFragment fragment = null;
        switch(type)
        {
            case typeClose:
                fragment = BaseConfirmDialogFragment.newInstance("确定要关闭提醒吗？");
                break;
            case typeDelay:
                fragment = new PlanDelayTimeDialogFragment();
                break;
            default:
                break;
        }
        FragmentManager fragmentManager = getFragmentManager();
        fragment.setTargetFragment(this, type);
        fragment.show(fragmentManager, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_plan_remind, container, false);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, because the text view fields stay null until the binding
        // fills them.
        bindRemindViews();
        return view;
    }

    private void bindRemindViews()
    {
        tvTipinfo.setText(remind.getTipinfo());
        tvDeadtime.setText(remind.getOncedate());
        tvRemindTime.setText(remind.getTiptimeStr());
        tvRemindperson.setText(remind.getTipname());
        tvRemark.setText(remind.getRemark());
        tvRegStaffName.setText(remind.getRegStaffName());
        tvRegDate.setText(remind.getRegDate());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any result other than RESULT_OK is ignored, including a dismissed dialog.
        if(resultCode == Activity.RESULT_OK)
        {
            if(requestCode == typeClose)
            {
                closeRemind();
            }
            if(requestCode == typeDelay)
            {
                // A delay pick carries a CustomerDialog under this fixed key. Its id is what the
                // server receives as the postpone value, and its name is what the user sees. For
                // example, an item with id "2" sets delayTime to "2", which postponeRemind then
                // sends as postpone=2.
                CustomerDialog item = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.PlanDelayTimeDialogFragment.EXTRA_CONTENT");
                delayTime = item.getId();
                delayTimeView.setText(item.getName());
            }
        }
    }

    private void postponeRemind()
    {
        // Sends the reminder id and the chosen delay id; the wait dialog shown here is hidden by
        // whichever branch of the shared callback runs.
        String                url    = ApiConst.buildUrl("/velvenorUI/planAndAssessInCloud/standard/scheduleManager/sysMessageTipLog/appUpdateTiptimeById.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", remind.getId());
        params.put("postpone", delayTime);
        MyUtils.showWaitDialog(getActivity());
        mActivity.volleyPost(url, params.build(), buildResponseCallback());
    }

    private void closeRemind()
    {
        // Same request shape as postponeRemind, but only the reminder id is sent.
        String                url    = ApiConst.buildUrl("/velvenorUI/planAndAssessInCloud/standard/scheduleManager/sysMessageTipLog/appUpdateRemindShutById.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", remind.getId());
        MyUtils.showWaitDialog(getActivity());
        mActivity.volleyPost(url, params.build(), buildResponseCallback());
    }

    /**
     * Both branches hide the wait dialog first. A response counts as success only when its result
     * field equals "1", compared ignoring case. In that case the server's message is shown and the
     * host activity finishes with RESULT_OK so the opener can react. A null or other result, or a
     * network error, shows the generic failure text and keeps the screen open.
     */
    public VolleyResponse buildResponseCallback()
    {
        return new VolleyResponse()
        {
            @Override
            public void onVolleyError(VolleyError error)
            {
                MyUtils.hideWaitDialog();
                ToastUtil.showToast(R.string.failure_operation);
            }

            @Override
            public void onVolleyResponse(String s) throws JSONException
            {
                MyUtils.hideWaitDialog();
                SuccessMessage message = new Gson().fromJson(s, SuccessMessage.class);
                if(message.getResult() != null && "1".equalsIgnoreCase(message.getResult())){
                    ToastUtil.showToast(message.getMessage());
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                else
                {
                    ToastUtil.showToast(R.string.failure_operation);
                }
            }
        };
    }

    /**
     * Puts the reminder under remindExtraKey, which onCreate depends on.
     */
    public static PlanRemindDetailFragment newInstance(PlanRemind remind)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable(remindExtraKey, remind);
        PlanRemindDetailFragment planRemindDetailFragment = new PlanRemindDetailFragment();
        planRemindDetailFragment.setArguments(bundle);
        return planRemindDetailFragment;
    }
}
