/*
 * Divides the padded height into 27 equal cells, one per letter, and draws each letter centred in
 * its cell, the touched one in blue. Touch down and move map the finger's y to a cell; only a
 * change of cell updates touchedIndex, the optional letter view and the listener, so sliding
 * within one cell reports once. Lifting or cancelling clears the touch, hides the letter view and
 * calls onLetterReleased.
 */
package com.velvenor.managesystem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A vertical bar of the letters A to Z and #. Touching or sliding over it reports the letter
 * under the finger and shows it in the given text view until the finger is lifted.
 */
public class QuickIndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);

        /**
         * The finger has left the bar.
         */
        void onLetterReleased();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is touched, which also makes the first touched cell count as a change.
     */
    private int touchedIndex = -1;
    private TextView textView;
    private OnLetterChangedListener onLetterChangedListener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * The view that shows the touched letter, hidden while the bar is not touched.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
        if (textView != null) {
            // Hidden at once, so it shows only while the bar is touched.
            textView.setVisibility(View.GONE);
        }
    }

    public void setPaddingTop(int top) {
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    public void setPaddingBottom(int bottom) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        onLetterChangedListener = listener;
    }

    private float cellHeight() {
        // Padding is left out so the letters fill the space between it: a height of 570 px with 15
        // px padding at each end gives 540 / 27 = 20 px cells.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchedIndex ? Color.BLUE : Color.DKGRAY);
            // Text is drawn at its baseline; subtracting half of ascent plus descent puts the
            // middle of the glyphs on the cell's centre. Ascent is negative, so with ascent -11
            // and descent 3 the baseline lies 4 px below the centre.
            float y = getPaddingTop() + cell * i + cell / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = cellHeight();
                // A cell height of zero or less, before layout or when the padding takes all the
                // height, yields no index. The cast truncates toward zero, so a touch up to one
                // cell above the first cell still maps to index 0, while a touch below the last
                // cell gives 27 or more and is ignored.
                int index = cell <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / cell);
                if (index >= 0 && index < LETTERS.length && index != touchedIndex) {
                    touchedIndex = index;
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true keeps the move and up events of the gesture coming, even while
                // the finger is outside every cell.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                if (onLetterChangedListener != null) {
                    onLetterChangedListener.onLetterReleased();
                }
                invalidate();
                return true;
            default:
                // Other actions get the default View handling.
                return super.onTouchEvent(event);
        }
    }
}
