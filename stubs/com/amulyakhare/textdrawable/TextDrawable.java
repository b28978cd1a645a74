// Stand-in for TextDrawable: a round or square shape in one colour with a short text drawn in its middle.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int fontSize;

    private TextDrawable(Shape shape, String text, int color, int fontSize) {
        super(shape);
        this.text = text == null ? "" : text;
        this.fontSize = fontSize;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        textPaint.setTextSize(fontSize > 0 ? fontSize : Math.min(r.width(), r.height()) / 2f);
        float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, r.exactCenterX(), y, textPaint);
    }

    public static class Builder {

        private int fontSize = -1;

        /** Starts the settings. */
        public Builder beginConfig() {
            return this;
        }

        /** Text size in pixels; without it the text takes half the shape's height. */
        public Builder fontSize(int size) {
            fontSize = size;
            return this;
        }

        /** Ends the settings. */
        public Builder endConfig() {
            return this;
        }

        /** A square of the given colour with the text. */
        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(new RectShape(), text, color, fontSize);
        }

        /** A circle of the given colour with the text. */
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(new OvalShape(), text, color, fontSize);
        }
    }
}
