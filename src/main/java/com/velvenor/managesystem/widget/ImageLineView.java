package com.velvenor.managesystem.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A form row led by an icon instead of a title, as on the register screen. android:src is the
 * icon, android:hint the value's hint (it names the field) and android:inputType its input type.
 */
public class ImageLineView extends LinearLayout {

    private ImageView ivImage;
    private EditText etContent;

    public ImageLineView(Context context) {
        this(context, null);
    }

    public ImageLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(padding * 6);
        ivImage = new ImageView(context);
        etContent = new EditText(context);
        etContent.setSingleLine(true);
        etContent.setBackgroundColor(Color.TRANSPARENT);
        etContent.setPadding(padding, padding, padding, padding);
        addView(ivImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(etContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
            ivImage.setImageDrawable(a.getDrawable(0));
            a.recycle();
            a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            etContent.setHint(a.getText(0));
            a.recycle();
            a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.inputType});
            if (a.hasValue(0)) {
                etContent.setInputType(a.getInt(0, InputType.TYPE_CLASS_TEXT));
            }
            a.recycle();
        }
    }

    public String getTextContent() {
        return etContent.getText().toString();
    }

    public void setTextContent(String content) {
        etContent.setText(content);
    }

    public EditText getViewContent() {
        return etContent;
    }

    /**
     * The value is then chosen by a tap, not typed. The tapped view carries this row's id as an
     * Integer tag.
     */
    public void setOnClickContentListener(View.OnClickListener listener) {
        etContent.setFocusable(listener == null);
        etContent.setFocusableInTouchMode(listener == null);
        etContent.setTag(getId());
        etContent.setOnClickListener(listener);
    }
}
