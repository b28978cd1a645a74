// Stand-in for PullToRefresh: a vertical layout that wraps a scrolling view and starts a refresh when it is pulled past its start or end.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final Labels labels = new Labels();
    private final int touchSlop;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private boolean pulling;
    private float downY;
    private float pullDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The refresh starts once the finger moves more than this fixed 60 dp, and the wrapped
        // view never moves while pulling; PullToRefresh instead scrolls the content with the
        // finger and compares the pull with the header's height.
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = createLabelView(context);
        refreshableView = createRefreshableView(context, attrs);
        footerView = createLabelView(context);
        super.addView(headerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its first row, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** True when the wrapped view shows its last row, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    private static TextView createLabelView(Context context) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        return view;
    }

    /** Children given in a layout go into the wrapped view when it can hold them. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // When the wrapped view is not a ViewGroup, or is an AdapterView, this stub puts the child
        // in the outer layout beside the header and footer, where PullToRefresh throws an
        // UnsupportedOperationException.
        if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return labels;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        if (!refreshing) {
            currentMode = mode.permitsStart() || mode == Mode.DISABLED ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        }
    }

    /** The end, start or end, that the running or latest refresh was pulled from. */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        pulling = false;
        // The label vanishes at once here, where PullToRefresh scrolls the header back out of
        // sight.
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && mode.permitsStart() && isReadyForPullStart()) {
                    currentMode = Mode.PULL_FROM_START;
                    pulling = true;
                } else if (dy < -touchSlop && mode.permitsEnd() && isReadyForPullEnd()) {
                    currentMode = Mode.PULL_FROM_END;
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        TextView label = currentMode == Mode.PULL_FROM_START ? headerView : footerView;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pullDistance = Math.abs(event.getY() - downY);
                label.setText(pullDistance > threshold ? labels.releaseLabel : labels.pullLabel);
                label.setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
                pulling = false;
                pullDistance = Math.abs(event.getY() - downY);
                if (pullDistance > threshold) {
                    startRefresh(label);
                } else {
                    label.setVisibility(GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                label.setVisibility(GONE);
                return true;
            default:
                return true;
        }
    }

    private void startRefresh(TextView label) {
        refreshing = true;
        label.setText(labels.refreshingLabel);
        label.setCompoundDrawablesWithIntrinsicBounds(labels.loadingDrawable, null, null, null);
        label.setVisibility(VISIBLE);
        // The listener runs at once on release, where PullToRefresh calls it only after the header
        // has scrolled into place.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private static class Labels implements ILoadingLayout {
        CharSequence pullLabel = "下拉刷新";
        CharSequence releaseLabel = "放开以刷新";
        CharSequence refreshingLabel = "正在载入...";
        Drawable loadingDrawable;

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            this.pullLabel = pullLabel;
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            this.releaseLabel = releaseLabel;
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            this.refreshingLabel = refreshingLabel;
        }

        @Override
        public void setLoadingDrawable(Drawable drawable) {
            loadingDrawable = drawable;
        }
    }
}
