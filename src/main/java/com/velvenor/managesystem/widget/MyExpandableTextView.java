package com.velvenor.managesystem.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that shows its first lines and an arrow to expand it to all its lines and collapse it
 * again. In a list, the expanded state of each row is kept in the adapter's SparseBooleanArray
 * (true = expanded), so a recycled row shows the state of the item it now holds.
 */
public class MyExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 2;

    private TextView tvText;
    private ImageButton btnToggle;
    private boolean expanded;
    private SparseBooleanArray expandedStates;
    private int position;

    public MyExpandableTextView(Context context) {
        this(context, null);
    }

    public MyExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvText = new TextView(context);
        btnToggle = new ImageButton(context);
        btnToggle.setBackgroundColor(Color.TRANSPARENT);
        btnToggle.setOnClickListener(this);
        btnToggle.setVisibility(View.GONE);
        addView(tvText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutParams toggleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        toggleParams.gravity = Gravity.END;
        addView(btnToggle, toggleParams);
    }

    public void setText(String text, SparseBooleanArray expandedStates, int position) {
        this.expandedStates = expandedStates;
        this.position = position;
        expanded = expandedStates != null && expandedStates.get(position, false);
        tvText.setText(text);
        applyState();
        requestLayout();
    }

    public void setData(String text, SparseBooleanArray expandedStates, int position) {
        setText(text, expandedStates, position);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        if (expandedStates != null) {
            expandedStates.put(position, expanded);
        }
        applyState();
        requestLayout();
    }

    private void applyState() {
        tvText.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        btnToggle.setImageResource(expanded ? android.R.drawable.arrow_up_float
                : android.R.drawable.arrow_down_float);
    }

    /**
     * The arrow shows only when the whole text takes more lines than the collapsed view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        tvText.setMaxLines(Integer.MAX_VALUE);
        btnToggle.setVisibility(View.GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (tvText.getLineCount() > COLLAPSED_LINES) {
            btnToggle.setVisibility(View.VISIBLE);
            applyState();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
