/*
 * Builds a dialog with a date picker above a 24-hour time picker, starting at the given date or at
 * the current moment. On OK the picked moment, with seconds and milliseconds zeroed, goes into
 * mDate and then to condition. Unless condition returns true, setResult passes it through sendDate
 * to the target fragment and then to the callback. The day and year dialogs reuse setTitle,
 * sendDate and the argument keys.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择日期和时间的对话框。确定后选中的时间以EXTRA_DATE交给目标Fragment的onActivityResult, 并交给CallBack。
 */
public class BaseTimeDialogFragment extends DialogFragment {
    /**
     * Every date dialog in this package delivers its date under this key.
     */
    public static final String EXTRA_DATE = "com.velvenor.managesystem.ui.extra_date";
    protected static final String EXTRA_START_DATE = "com.velvenor.managesystem.ui.extrar_start_date";
    protected static final String EXTRA_TITLE_ID = "com.velvenor.managesystem.ui.extra_title_id";
    protected static final String EXTRA_TITLE = "com.velvenor.managesystem.ui.extra_title";
    /**
     * Null until OK is pressed; setResult sends whatever it holds at that moment.
     */
    protected Date mDate;
    private Date mStartDate;
    private CallBack callBack;

    public interface CallBack {
        void select(Date date);
    }

    public static BaseTimeDialogFragment newInstance(Date startDate) {
        return newInstance(startDate, 0);
    }

    public static BaseTimeDialogFragment newInstance(Date startDate, int titleId) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_START_DATE, startDate);
        args.putInt(EXTRA_TITLE_ID, titleId);
        BaseTimeDialogFragment fragment = new BaseTimeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No title id is stored, so getInt reads 0 and setTitle falls back to this string; a null or
     * empty string shows no title.
     */
    public static BaseTimeDialogFragment newInstance(Date startDate, String title) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_START_DATE, startDate);
        args.putString(EXTRA_TITLE, title);
        BaseTimeDialogFragment fragment = new BaseTimeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public BaseTimeDialogFragment setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments the dialog opens at the current moment with no title.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mStartDate = (Date) args.getSerializable(EXTRA_START_DATE);
        final Calendar calendar = Calendar.getInstance();
        if (mStartDate != null) {
            calendar.setTime(mStartDate);
        }
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(getActivity());
        // Calendar and DatePicker both count months from 0, so the month passes through unchanged;
        // the values are read on OK, so no change listener is set.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        final TimePicker timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        layout.addView(datePicker);
        layout.addView(timePicker);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(layout);
        setTitle(builder, args);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // All date and time fields are overwritten from the pickers, so choosing 09:05
                // gives that day at 09:05:00 whatever the opening time was.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                // The six-argument set leaves milliseconds untouched; clearing them makes two
                // picks of the same minute equal.
                calendar.set(Calendar.MILLISECOND, 0);
                mDate = calendar.getTime();
                // A subclass that checks the time itself returns true and sends its own result.
                if (!condition(mDate, mStartDate)) {
                    setResult(Activity.RESULT_OK);
                }
            }
        }).setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    /**
     * A non-zero titleId wins over the string title; with neither, the builder gets no title.
     */
    static void setTitle(AlertDialog.Builder builder, Bundle args) {
        int titleId = args.getInt(EXTRA_TITLE_ID);
        String title = args.getString(EXTRA_TITLE);
        if (titleId != 0) {
            builder.setTitle(titleId);
        } else if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
    }

    /**
     * Checks the picked time against the one the dialog opened with. Returns true when it has
     * dealt with the pick itself; false lets the dialog send RESULT_OK.
     */
    public boolean condition(Date startDate, Date endDate) {
        // onCreateDialog passes the picked time first and the opening time second; the base dialog
        // never intercepts.
        return false;
    }

    /**
     * Sends the picked time to the target fragment and, on RESULT_OK, to the callback.
     */
    protected void setResult(int resultCode) {
        // The callback is wrapped only when it is set, so sendDate can skip it; mDate is read when
        // the Runnable runs, after the target fragment has been told.
        sendDate(this, resultCode, mDate, callBack == null ? null : new Runnable() {
            @Override
            public void run() {
                callBack.select(mDate);
            }
        });
    }

    /**
     * The target fragment hears every result code, while the callback runs only for RESULT_OK;
     * with neither set, the pick is dropped.
     */
    static void sendDate(DialogFragment dialog, int resultCode, Date date, Runnable callBack) {
        if (dialog.getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_DATE, date);
            dialog.getTargetFragment().onActivityResult(dialog.getTargetRequestCode(), resultCode, intent);
        }
        if (resultCode == Activity.RESULT_OK && callBack != null) {
            callBack.run();
        }
    }
}
