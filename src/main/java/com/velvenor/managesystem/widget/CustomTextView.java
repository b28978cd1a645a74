/*
 * Draws a filled oval spanning the whole view behind the text, then lets TextView draw the centred
 * text over it; on a square view the oval is a circle. setSolidColor keeps the colour in the field
 * and the paint and asks for a redraw.
 */
package com.velvenor.managesystem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text badge: the text centred on a filled round shape of the solid colour (none until
 * {@link #setSolidColor} is called).
 */
public class CustomTextView extends TextView {

    private final Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int solidColor;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        solidPaint.setStyle(Paint.Style.FILL);
    }

    public void setSolidColor(int color) {
        solidColor = color;
        solidPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A colour of 0 counts as no background, so nothing is drawn until setSolidColor is given
        // another value.
        if (solidColor != 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawOval(bounds, solidPaint);
        }
        super.onDraw(canvas);
    }
}
