/*
 * A year-month-day dialog that starts at the date in TimeParams or at today. The chosen day goes
 * to onDateSelected. onCancel is called by the cancel button, and also when the dialog is
 * dismissed by back or an outside tap.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import com.velvenor.managesystem.entity.TimeParams;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择年月日的对话框: 打开时显示TimeParams中的日期 (没有则今天), 确定后把选中的日期交给
 * CallBack.onDateSelected, 取消时调用CallBack.onCancel。
 */
public class SimpleTimeCallBackDialogFragment extends BaseDialogFragment {
    private CallBack callBack;

    public interface CallBack {
        void onDateSelected(Date date);

        void onCancel();
    }

    public SimpleTimeCallBackDialogFragment setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The calendar starts at the current moment and is reused when confirming, so its time of
        // day is kept.
        final Calendar calendar = Calendar.getInstance();
        // If the params are not TimeParams, or their date is null, the picker opens on today.
        Date date = mBaseParams instanceof TimeParams ? ((TimeParams) mBaseParams).getDate() : null;
        if (date != null) {
            calendar.setTime(date);
        }
        final DatePicker datePicker = new DatePicker(getActivity());
        // Calendar.MONTH and DatePicker months both count from 0, so the value is passed
        // unchanged; no change listener is needed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        return new AlertDialog.Builder(getActivity())
                .setView(datePicker)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only year, month and day change. Opened at 14:30 today and set to the
                        // 5th, the result is the 5th at 14:30, and a date passed in keeps its own
                        // time.
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        if (callBack != null) {
                            callBack.onDateSelected(calendar.getTime());
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.onCancel();
                        }
                    }
                })
                .create();
    }

    /**
     * Back or a tap outside cancels the dialog without pressing a button, so the callback is told
     * here too.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callBack != null) {
            callBack.onCancel();
        }
    }
}
