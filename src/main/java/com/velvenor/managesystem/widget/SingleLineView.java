package com.velvenor.managesystem.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A labelled form row, the base of {@link SingleLineViewNew} and of the multi-line rows: a
 * title, the value (an EditText) and an optional logo at the end.
 * <p>
 * Layout attributes (framework ones, so no attrs.xml is needed): android:text is the title,
 * android:hint the value's hint, android:inputType the value's input type (a row that names one
 * is typed, also with a content listener), android:src the logo,
 * android:editable="false" makes the value read-only and android:required="true" marks the row
 * as required (a red star before the title).
 * <p>
 * Types: 0 typed input without logo; 2 a value that is chosen by a tap (not typed), with the
 * logo shown; 3 a value with the logo shown as an action (a search, a file).
 */
public class SingleLineView extends LinearLayout {

    public static final int TYPE_INPUT = 0;
    public static final int TYPE_CHOOSE = 2;
    public static final int TYPE_LOGO = 3;

    protected TextView tvRequired;
    protected TextView tvTitle;
    protected EditText tvContent;
    protected ImageView ivLogo;

    private int type = TYPE_INPUT;
    private boolean required;
    private boolean inputEnabled = true;
    private boolean logoSet;
    private boolean typed;
    private OnClickListener contentListener;
    private OnClickListener downloadListener;

    public SingleLineView(Context context) {
        this(context, null);
    }

    public SingleLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildViews(context);
        if (attrs != null) {
            readAttributes(context, attrs);
        }
    }

    /**
     * The multi-line rows put the title above a value of several lines.
     */
    protected boolean isMultiLine() {
        return false;
    }

    private void buildViews(Context context) {
        int padding = dp(8);
        tvRequired = new TextView(context);
        tvRequired.setText("*");
        tvRequired.setTextColor(Color.RED);
        tvRequired.setVisibility(View.GONE);
        tvTitle = new TextView(context);
        tvContent = new EditText(context);
        tvContent.setBackgroundColor(Color.TRANSPARENT);
        tvContent.setPadding(padding, padding, padding, padding);
        ivLogo = new ImageView(context);
        ivLogo.setVisibility(View.GONE);
        ivLogo.setPadding(padding / 2, 0, padding / 2, 0);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleRow.addView(tvRequired, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleRow.addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setPadding(padding, 0, padding, 0);
        if (isMultiLine()) {
            setOrientation(VERTICAL);
            titleRow.setPadding(0, padding, 0, 0);
            tvContent.setGravity(Gravity.TOP | Gravity.START);
            tvContent.setMinLines(3);
            tvContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            LinearLayout contentRow = new LinearLayout(context);
            contentRow.setOrientation(HORIZONTAL);
            contentRow.addView(tvContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            contentRow.addView(ivLogo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(contentRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setMinimumHeight(dp(48));
            tvContent.setSingleLine(true);
            addView(titleRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(tvContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(ivLogo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        if (title != null) {
            tvTitle.setText(title);
        }
        a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        CharSequence hint = a.getText(0);
        a.recycle();
        if (hint != null) {
            tvContent.setHint(hint);
        }
        a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.inputType});
        if (a.hasValue(0)) {
            tvContent.setInputType(a.getInt(0, InputType.TYPE_CLASS_TEXT));
            typed = true;
        }
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        Drawable logo = a.getDrawable(0);
        a.recycle();
        if (logo != null) {
            ivLogo.setImageDrawable(logo);
            ivLogo.setVisibility(View.VISIBLE);
            logoSet = true;
        }
        a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.editable});
        boolean editable = a.getBoolean(0, true);
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.required});
        setRequired(a.getBoolean(0, false));
        a.recycle();
        if (!editable) {
            setInputEnabled(false);
        }
    }

    protected int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setTextTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTextTitle(int resId) {
        tvTitle.setText(resId);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getViewTitle() {
        return tvTitle;
    }

    public void setTextContent(String content) {
        tvContent.setText(content);
    }

    /**
     * Shows content, or defaultContent when content is empty.
     */
    public void setTextContentOrDefault(String content, String defaultContent) {
        tvContent.setText(TextUtils.isEmpty(content) ? defaultContent : content);
    }

    /**
     * The value as typed or set, never null.
     */
    public String getTextContent() {
        return tvContent.getText().toString();
    }

    public EditText getTvContent() {
        return tvContent;
    }

    public EditText getViewContent() {
        return tvContent;
    }

    public ImageView getIvLogo() {
        return ivLogo;
    }

    public void setHint(CharSequence hint) {
        tvContent.setHint(hint);
    }

    public void setHint(int resId) {
        tvContent.setHint(resId);
    }

    public void clearContent() {
        tvContent.setText("");
    }

    public void clearTextContent() {
        clearContent();
    }

    /**
     * True when the value is empty or only blanks.
     */
    public boolean isContentEmpty() {
        return TextUtils.isEmpty(getTextContent().trim());
    }

    public void setRequired(boolean required) {
        this.required = required;
        tvRequired.setVisibility(required ? View.VISIBLE : View.GONE);
    }

    /**
     * True only for a required row whose value is empty.
     */
    public boolean isRequiredEmpty() {
        return required && isContentEmpty();
    }

    /**
     * Typed rows take the keyboard; read-only rows show their value and can't be typed, while a
     * tap still calls the content listener set by {@link #setOnClickContentListener} (a value that
     * changes only through the dialog that the tap opens).
     */
    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
        updateContentFocus();
        ivLogo.setEnabled(enabled);
    }

    public void setType(int type) {
        this.type = type;
        if (type == TYPE_CHOOSE || type == TYPE_LOGO) {
            if (!logoSet && type == TYPE_CHOOSE) {
                ivLogo.setImageResource(android.R.drawable.arrow_down_float);
            }
            ivLogo.setVisibility(View.VISIBLE);
        } else {
            ivLogo.setVisibility(View.GONE);
        }
        updateContentFocus();
    }

    public int getType() {
        return type;
    }

    private void updateContentFocus() {
        boolean typed = inputEnabled && type != TYPE_CHOOSE;
        tvContent.setFocusable(typed);
        tvContent.setFocusableInTouchMode(typed);
        tvContent.setCursorVisible(typed);
        if (type == TYPE_CHOOSE) {
            tvContent.setClickable(true);
        }
    }

    /**
     * A tap on the value (or the logo) calls the listener, also while input is disabled: the value
     * is then chosen, not typed, unless the layout names the row's input type. The tapped view carries this row's id as an Integer tag, so one
     * listener can serve several rows. A null listener removes it.
     */
    public void setOnClickContentListener(final OnClickListener listener) {
        if (listener == null) {
            tvContent.setOnClickListener(null);
            ivLogo.setOnClickListener(null);
            return;
        }
        if (type != TYPE_LOGO && !typed) {
            setType(TYPE_CHOOSE);
        }
        tvContent.setTag(getId());
        ivLogo.setTag(getId());
        // a file row's name keeps its download; the logo then picks the file
        tvContent.setOnClickListener(downloadListener != null ? downloadListener : listener);
        ivLogo.setOnClickListener(listener);
        contentListener = listener;
    }

    /**
     * A file row: the value names the file; a tap on it calls the listener, also when input is
     * disabled. The logo calls it too, unless a content listener (the file's upload) has it.
     */
    public void setOnClickDownloadListener(OnClickListener listener) {
        downloadListener = listener;
        tvContent.setFocusable(false);
        tvContent.setFocusableInTouchMode(false);
        tvContent.setOnClickListener(listener);
        if (contentListener != null) {
            return;
        }
        if (!logoSet) {
            ivLogo.setImageResource(android.R.drawable.stat_sys_download);
        }
        ivLogo.setVisibility(View.VISIBLE);
        ivLogo.setOnClickListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (tvContent != null) {
            tvContent.setEnabled(enabled);
            ivLogo.setEnabled(enabled);
        }
    }

    public String getTextTitle() {
        return tvTitle.getText().toString();
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public boolean isEmpty() {
        return isContentEmpty();
    }

    public boolean isTextEmpty() {
        return isContentEmpty();
    }

    public boolean hasContent() {
        return !isContentEmpty();
    }
}
