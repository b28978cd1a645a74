/*
 * Shows a year picker and a month picker side by side in an AlertDialog and reports the picked
 * month as a Date. newInstance stores the start date and the title in the arguments under
 * BaseTimeDialogFragment's keys. onCreateDialog reads them back and seeds both pickers from that
 * date, or from the current time when there is none. On OK it builds the first day of the picked
 * month and passes it to BaseTimeDialogFragment.sendDate with RESULT_OK; cancel sends nothing.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择年份和月份的对话框。确定后该月第一天以EXTRA_DATE交给目标Fragment的onActivityResult。
 * Made with no arguments it opens on the current month.
 */
public class BaseMonthTimeDialogFragment extends DialogFragment {
    /**
     * Holds the same key string as BaseTimeDialogFragment, so a target reads the picked date from
     * either dialog under one key.
     */
    public static final String EXTRA_DATE = BaseTimeDialogFragment.EXTRA_DATE;

    public static BaseMonthTimeDialogFragment newInstance(Date date, String title) {
        Bundle args = new Bundle();
        args.putSerializable(BaseTimeDialogFragment.EXTRA_START_DATE, date);
        args.putString(BaseTimeDialogFragment.EXTRA_TITLE, title);
        BaseMonthTimeDialogFragment fragment = new BaseMonthTimeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty Bundle is used when no arguments were set, so the lookups below give null.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Date date = (Date) args.getSerializable(BaseTimeDialogFragment.EXTRA_START_DATE);
        final Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        final NumberPicker yearPicker = new NumberPicker(getActivity());
        yearPicker.setMinValue(1900);
        yearPicker.setMaxValue(2100);
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        final NumberPicker monthPicker = new NumberPicker(getActivity());
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar counts months from 0 while the picker shows 1 to 12, so the month index is
        // raised by one and index 0 shows as 1.
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(yearPicker);
        layout.addView(monthPicker);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(layout);
        BaseTimeDialogFragment.setTitle(builder, args);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Calendar picked = Calendar.getInstance();
                // clear() drops the current time of day, so the result falls at midnight on day 1.
                // The shown month is lowered by one, so a shown 3 becomes Calendar index 2, the
                // third month.
                picked.clear();
                picked.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                BaseTimeDialogFragment.sendDate(BaseMonthTimeDialogFragment.this, Activity.RESULT_OK, picked.getTime(), null);
            }
        }).setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
