/*
 * Dialog that notifies the executors of a list of plan items, by in-station message, SMS, or an
 * in-station message to all participants. initData takes the plan list from mBaseParams.
 * onCreateDialog inflates the options, binds them, and wires the send button. The in-station and
 * all-participants boxes exclude each other, while SMS can be combined with either. On send, each
 * checked option sends the same message text, built from string resources, and then the dialog
 * closes.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.entity.WorkNotifyParams;
import com.velvenor.managesystem.utils.MessageUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class WorkNotifyDialogFragment extends BaseDialogFragment {
    @BindView(R.id.clv_instationNotify)
    CheckLineView mClvInstationNotify;
    @BindView(R.id.clv_SMSNotify)
    CheckLineView mClvSMSNotify;
    @BindView(R.id.clv_notifyAllParticipant)
    CheckLineView mClvNotifyAllParticipant;
    @BindView(R.id.btn_send)
    Button mBtnSend;

    /**
     * Replaced by a non-null list in initData, which is empty when the params hold no list.
     */
    private ArrayList<RPlanManager> planManagers;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("消息通知");
        // The view is inflated with no parent because AlertDialog.Builder.setView attaches it to
        // the dialog below.
        View view = mActivity.getLayoutInflater().inflate(R.layout.header_notify, null);
        ButterKnife.bind(this, view);

        // in-station notification and notify-all-participants exclude each other
        mClvInstationNotify.getCbCheck().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Unchecking the other box triggers that box's listener with isChecked false,
                    // which does nothing, so the two listeners cannot loop.
                    if (mClvNotifyAllParticipant.getCbCheck().isChecked()) {
                        mClvNotifyAllParticipant.getCbCheck().setChecked(false);
                    }
                }
            }
        });
        mClvNotifyAllParticipant.getCbCheck().setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (mClvInstationNotify.getCbCheck().isChecked()) {
                                mClvInstationNotify.getCbCheck().setChecked(false);
                            }
                        }
                    }
                });

        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the message text by inserting the allocation string into the
                // newWorkMessage format.
                String allocation = getString(R.string.allocation);
                String message = getString(R.string.newWorkMessage, allocation);
                if (mClvInstationNotify.getCbCheck().isChecked()) {
                    // Recipients here are the executors only, taken from the excManName and
                    // excManId fields of each plan, joined with the comma string.
                    String execManStr = MyStringUtil.joinField(planManagers, "excManName", getString(R.string.comma));
                    String execManId = MyStringUtil.joinField(planManagers, "excManId", getString(R.string.comma));
                    MessageUtil.sendInstationMessage(mActivity, execManId, execManStr, message);
                }
                if (mClvNotifyAllParticipant.getCbCheck().isChecked()) {
                    String execManStr = MyStringUtil.joinField(planManagers, "excManName", getString(R.string.comma));
                    String coopManStr = MyStringUtil.joinField(planManagers, "coopManNames", getString(R.string.comma));
                    String execManId = MyStringUtil.joinField(planManagers, "excManId", getString(R.string.comma));
                    String coopManId = MyStringUtil.joinField(planManagers, "coopManIds", getString(R.string.comma));
                    // Executor and cooperator ids, and likewise their names, are merged into one
                    // string each, with the comma string between the two groups.
                    MessageUtil.sendInstationMessage(mActivity, MyStringUtil.concat(new String[]{execManId, getString(R.string.comma), coopManId}), MyStringUtil.concat(new String[]{execManStr, getString(R.string.comma), coopManStr}), message);
                }
                // SMS is checked independently of the two in-station options and goes to the
                // executor ids only.
                if (mClvSMSNotify.getCbCheck().isChecked()) {
                    String execManId = MyStringUtil.joinField(planManagers, "excManId", getString(R.string.comma));
                    MessageUtil.sendSmsMessage(mActivity, execManId, message);
                }
                // The dialog closes after the send click even when no option is checked and
                // nothing was sent.
                dismiss();
            }
        });

        return builder.setView(view).create();
    }

    @Override
    public void initData() {
        super.initData();
        WorkNotifyParams params;
        // The params object itself is tested, unlike the evaluation fragment, which tests its
        // item; any other type falls back to empty params.
        if (mBaseParams instanceof WorkNotifyParams) {
            params = (WorkNotifyParams) mBaseParams;
        } else {
            params = new WorkNotifyParams();
        }
        // A null list becomes an empty one, so the send handlers never receive a null list.
        planManagers = params.getList() == null ? new ArrayList<RPlanManager>() : params.getList();
    }
}
