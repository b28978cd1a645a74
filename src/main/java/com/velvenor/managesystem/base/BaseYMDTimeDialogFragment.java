/*
 * Shows a single date picker, optionally bounded by a minimum and a maximum day. On OK it sends
 * the picked day with RESULT_OK through BaseTimeDialogFragment.sendDate to the target fragment and
 * then to the callback. It reads its start date and title id under BaseTimeDialogFragment's
 * argument keys, so its titles work the same way as in that dialog. The time of day is not picked
 * and is carried over from the start date.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择年月日的对话框。确定后选中的日期以EXTRA_DATE交给目标Fragment的onActivityResult, 并交给CallBack。
 */
public class BaseYMDTimeDialogFragment extends DialogFragment {
    /**
     * Same key as the date-and-time dialog, so a target fragment reads either dialog's result the
     * same way.
     */
    public static final String EXTRA_DATE = BaseTimeDialogFragment.EXTRA_DATE;
    private static final String EXTRA_MIN_DATE = "com.velvenor.managesystem.ui.extra_min_date";
    private static final String EXTRA_MAX_DATE = "com.velvenor.managesystem.ui.extra_max_date";
    private CallBack callBack;

    public interface CallBack {
        void select(Date date);
    }

    public static BaseYMDTimeDialogFragment newInstance(Date date) {
        return newInstance(date, 0);
    }

    /**
     * titleId 0 shows no title.
     */
    public static BaseYMDTimeDialogFragment newInstance(Date date, int titleId) {
        Bundle args = new Bundle();
        args.putSerializable(BaseTimeDialogFragment.EXTRA_START_DATE, date);
        args.putInt(BaseTimeDialogFragment.EXTRA_TITLE_ID, titleId);
        BaseYMDTimeDialogFragment fragment = new BaseYMDTimeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The picker offers only the days from minDate to maxDate; a null bound leaves that side open.
     */
    public static BaseYMDTimeDialogFragment newInstance(Date date, Date minDate, Date maxDate) {
        // The bounds are added to the bundle that the two-argument newInstance already set, so
        // this dialog has no title.
        BaseYMDTimeDialogFragment fragment = newInstance(date, 0);
        fragment.getArguments().putSerializable(EXTRA_MIN_DATE, minDate);
        fragment.getArguments().putSerializable(EXTRA_MAX_DATE, maxDate);
        return fragment;
    }

    public BaseYMDTimeDialogFragment setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Date date = (Date) args.getSerializable(BaseTimeDialogFragment.EXTRA_START_DATE);
        // Starts at now when no date is given, so the picked day then carries the current time of
        // day.
        final Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        final DatePicker datePicker = new DatePicker(getActivity());
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        Date minDate = (Date) args.getSerializable(EXTRA_MIN_DATE);
        Date maxDate = (Date) args.getSerializable(EXTRA_MAX_DATE);
        // Each bound is applied only when present; setMinDate and setMaxDate take epoch
        // milliseconds.
        if (minDate != null) {
            datePicker.setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getTime());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(datePicker);
        BaseTimeDialogFragment.setTitle(builder, args);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The day is picked; the time of day stays that of the given date.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                // Copied into a final local so the Runnable hands the callback the same Date that
                // the target fragment received.
                final Date picked = calendar.getTime();
                // The result is always RESULT_OK here, so a callback that is set always runs;
                // cancel sends nothing.
                BaseTimeDialogFragment.sendDate(BaseYMDTimeDialogFragment.this, Activity.RESULT_OK, picked,
                        callBack == null ? null : new Runnable() {
                            @Override
                            public void run() {
                                callBack.select(picked);
                            }
                        });
            }
        }).setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
