/*
 * Draws a fill that grows as a circle from a given point until it reaches the view's farthest
 * corner, then paints the whole view. startFromLocation works out the end radius and drives radius
 * through a ValueAnimator whose updates invalidate the view; onDraw reads radius and state to draw
 * the circle or the full rectangle. State moves from not started to fill started to finished
 * through changeState, which tells the listener once per change, while reset returns to not
 * started without telling it.
 */
package com.velvenor.managesystem.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that fills itself with a colour in a growing circle from a given point, and tells its
 * listener when the fill starts and when it has covered the view.
 */
public class RevealBackgroundView extends View {

    /**
     * The three states the listener receives; onDraw draws nothing in the first.
     */
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;

    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_NOT_STARTED;
    /**
     * Fill time in milliseconds until setup replaces it.
     */
    private int duration = 400;
    private float centerX;
    private float centerY;
    private float radius;
    private ValueAnimator animator;
    private OnStateChangeListener onStateChangeListener;

    public RevealBackgroundView(Context context) {
        this(context, null);
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param color    the fill colour
     * @param duration the time the circle takes to cover the view, in milliseconds
     */
    public void setup(int color, int duration) {
        fillPaint.setColor(color);
        this.duration = duration;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        onStateChangeListener = listener;
    }

    /**
     * Starts the fill at location[0], location[1] (view coordinates).
     */
    public void startFromLocation(int[] location) {
        // Cancelling a running fill first makes its end callback see the cancel flag, so the old
        // circle reports no finish.
        if (animator != null) {
            animator.cancel();
        }
        centerX = location[0];
        centerY = location[1];
        // The farthest corner sets the end radius: in a 100x200 view from (30, 50), maxX is 70 and
        // maxY 150, so the circle grows to hypot(70, 150), about 165.5.
        float maxX = Math.max(centerX, getWidth() - centerX);
        float maxY = Math.max(centerY, getHeight() - centerY);
        float endRadius = (float) Math.hypot(maxX, maxY);
        // Restarting in the middle of a fill keeps the state at fill started, so changeState sends
        // no second callback.
        changeState(STATE_FILL_STARTED);
        animator = ValueAnimator.ofFloat(0, endRadius);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // A cancelled ValueAnimator still calls onAnimationEnd after onAnimationCancel, so
            // this flag keeps a cancelled fill from reporting finished.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    changeState(STATE_FINISHED);
                }
            }
        });
        animator.start();
    }

    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        radius = 0;
        // Set directly rather than through changeState, so the listener is not told of the reset.
        state = STATE_NOT_STARTED;
        invalidate();
    }

    private void changeState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChanged(newState);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_FINISHED) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        } else if (state == STATE_FILL_STARTED) {
            canvas.drawCircle(centerX, centerY, radius, fillPaint);
        }
    }
}
