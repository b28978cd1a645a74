/*
 * Builds a horizontal row in code: a title that takes all the width left over (width 0, weight 1)
 * and a check box at its end, both centred vertically within 8dp side padding. Callers reach the
 * box through getCbCheck to read its state or listen to it, and setEnabled keeps the box's enabled
 * state in step with the row.
 */
package com.velvenor.managesystem.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row with a title and a check box at its end. android:text is the title and
 * android:checked the first state.
 */
public class CheckLineView extends LinearLayout {

    private TextView tvTitle;
    private CheckBox cbCheck;

    public CheckLineView(Context context) {
        this(context, null);
    }

    public CheckLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp converted to pixels for the screen density, for example 8 × 2.0 = 16 px on a
        // density-2 screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        tvTitle = new TextView(context);
        cbCheck = new CheckBox(context);
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(cbCheck, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            // Each attribute is read through its own one-entry array, so index 0 always refers to
            // it; an absent text gives a null title and an absent checked gives false.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            tvTitle.setText(a.getText(0));
            a.recycle();
            a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.checked});
            cbCheck.setChecked(a.getBoolean(0, false));
            a.recycle();
        }
    }

    public CheckBox getCbCheck() {
        return cbCheck;
    }

    public void setTextTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the box follows the row's state; the title keeps its own.
        if (cbCheck != null) {
            cbCheck.setEnabled(enabled);
        }
    }
}
