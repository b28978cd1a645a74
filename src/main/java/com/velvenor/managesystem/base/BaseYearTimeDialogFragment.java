/*
 * Shows a year picker from 1900 to 2100, starting at the given date's year or at the current year.
 * On OK it sends the start of 1 January of the picked year with RESULT_OK through
 * BaseTimeDialogFragment.sendDate to the target fragment and then to the callback. No title is
 * shown.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择年份的对话框。确定后该年1月1日以EXTRA_DATE交给目标Fragment的onActivityResult, 并交给CallBack。
 */
public class BaseYearTimeDialogFragment extends DialogFragment {
    /**
     * Shared with the other date dialogs so targets read the result under one key.
     */
    public static final String EXTRA_DATE = BaseTimeDialogFragment.EXTRA_DATE;
    private CallBack callBack;

    public interface CallBack {
        void select(Date date);
    }

    public static BaseYearTimeDialogFragment newInstance(Date date) {
        Bundle args = new Bundle();
        // Stored under the key the other date dialogs use, so onCreateDialog reads it the same
        // way.
        args.putSerializable(BaseTimeDialogFragment.EXTRA_START_DATE, date);
        BaseYearTimeDialogFragment fragment = new BaseYearTimeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public BaseYearTimeDialogFragment setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Date date = (Date) args.getSerializable(BaseTimeDialogFragment.EXTRA_START_DATE);
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        final NumberPicker yearPicker = new NumberPicker(getActivity());
        yearPicker.setMinValue(1900);
        yearPicker.setMaxValue(2100);
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        return new AlertDialog.Builder(getActivity()).setView(yearPicker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A fresh calendar, cleared so that hour, minute, second and millisecond
                        // are all zero: picking a year gives midnight at the start of its first
                        // day in the default time zone.
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(yearPicker.getValue(), Calendar.JANUARY, 1);
                        // Final so the Runnable can hand the callback the same Date as the target
                        // fragment.
                        final Date year = picked.getTime();
                        BaseTimeDialogFragment.sendDate(BaseYearTimeDialogFragment.this, Activity.RESULT_OK, year,
                                callBack == null ? null : new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.select(year);
                                    }
                                });
                    }
                }).setNegativeButton(android.R.string.cancel, null).create();
    }
}
