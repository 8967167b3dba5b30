// Stand-in for TwinklingRefreshLayout 1.0.x: a FrameLayout around one list with pull-to-refresh and pull-up load-more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The first child is the list. Dragging it down from its top (up from its bottom) by more than the header
 * height and letting go starts a refresh (a load-more); {@link #startRefresh()} and {@link #startLoadMore()}
 * do the same from code. A spinner shows until finishRefreshing() / finishLoadmore().
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true, enableLoadmore = true, refreshing, loadingMore;
    private final ProgressBar header, footer;
    private final int headHeight, touchSlop;
    private float downY;
    private int dragDirection; // 1 pulling down, -1 pulling up, 0 none

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = spinner(context, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = spinner(context, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar spinner(Context context, int gravity) {
        ProgressBar bar = new ProgressBar(context);
        bar.setVisibility(GONE);
        bar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(header);
        addView(footer);
    }

    private View list() {
        View child = getChildAt(0);
        return child == header || child == footer ? null : child;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /** Shows the header spinner and calls onRefresh, unless refresh is off or one is already running. */
    public void startRefresh() {
        if (!enableRefresh || refreshing || loadingMore) return;
        refreshing = true;
        if (header.getParent() == null) addView(header);
        header.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh(this);
    }

    /** Shows the footer spinner and calls onLoadMore, unless load-more is off or a load is already running. */
    public void startLoadMore() {
        if (!enableLoadmore || refreshing || loadingMore) return;
        loadingMore = true;
        if (footer.getParent() == null) addView(footer);
        footer.setVisibility(VISIBLE);
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void finishLoadmore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragDirection = direction(ev.getY() - downY);
        }
        return dragDirection != 0;
    }

    private int direction(float dy) {
        View list = list();
        if (list == null || refreshing || loadingMore) return 0;
        if (dy > touchSlop && enableRefresh && !list.canScrollVertically(-1)) return 1;
        if (dy < -touchSlop && enableLoadmore && !list.canScrollVertically(1)) return -1;
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) dragDirection = direction(dy);
                View list = list();
                if (dragDirection == 0 || list == null) return true;
                float offset = dragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                list.setTranslationY(offset);
                if (dragDirection > 0 && listener != null) listener.onPullingDown(this, offset / headHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float fraction = Math.abs(dy / 2) / headHeight;
                if (list() != null) list().setTranslationY(0);
                int dir = dragDirection;
                dragDirection = 0;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (dir > 0) {
                    if (listener != null) listener.onPullDownReleasing(this, fraction);
                    if (released && fraction >= 1) startRefresh();
                } else if (dir < 0 && released && fraction >= 1) {
                    startLoadMore();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
