// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a pull-to-refresh / pull-up-to-load container.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

/**
 * 下拉刷新、上拉加载更多的容器：包住一个内容视图（通常是列表），把刷新与加载更多交给
 * OnMultiPurposeListener，由 finishRefresh / finishLoadMore 结束。
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    /** Height of the header or footer while it runs, and the pull that starts it, in dp. */
    private static final int BAR_DP = 60;

    private final Bar header;
    private final Bar footer;
    private final int barHeight;
    private final int touchSlop;
    private View content;
    private OnMultiPurposeListener listener;
    private RefreshState state = RefreshState.None;
    private boolean noMoreData;
    private float downY;
    /** 1 while the header is pulled, -1 while the footer is pulled, 0 otherwise. */
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        barHeight = (int) (BAR_DP * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new Bar(context);
        footer = new Bar(context);
    }

    /**
     * Puts the header above and the footer below the content (the first child of the layout
     * file), which takes the height left between them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the listener that gets refresh, load-more and every move of the header and footer. */
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts a refresh as a full pull would. Returns false while a refresh or load-more runs. */
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    /** Starts a load-more as a full pull-up would. Returns false while busy or with no more data. */
    public boolean autoLoadMore() {
        if (state != RefreshState.None || noMoreData) {
            return false;
        }
        startLoadMore();
        return true;
    }

    /** Ends a running refresh and closes the header; does nothing when no refresh runs. */
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state != RefreshState.Refreshing) {
            return this;
        }
        // The header closes at once, and the state goes back to None within this call, so
        // listeners see RefreshFinish only in passing. SmartRefreshLayout animates the close and
        // stays in RefreshFinish until the close ends.
        setState(RefreshState.RefreshFinish);
        header.show(0, null);
        if (listener != null) {
            listener.onHeaderFinish(header, success);
        }
        setState(RefreshState.None);
        return this;
    }

    /** Ends a running refresh successfully after delayed milliseconds. */
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh(true);
            }
        }, delayed);
        return this;
    }

    /** Ends a running load-more and closes the footer; does nothing when no load-more runs. */
    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state != RefreshState.Loading) {
            return this;
        }
        // Closes the footer at once as well, with no closing animation.
        setState(RefreshState.LoadFinish);
        footer.show(0, null);
        if (listener != null) {
            listener.onFooterFinish(footer, success);
        }
        setState(RefreshState.None);
        return this;
    }

    /** Ends a running load-more and stops further ones until setNoMoreData(false). */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    /** Takes the gesture from the content once it is pulled past its top or bottom edge. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            startDrag(ev.getY() - downY);
        }
        return dragging != 0;
    }

    /** Moves the header or footer with the finger and runs it on release when pulled far enough. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    startDrag(ev.getY() - downY);
                }
                if (dragging != 0) {
                    drag(Math.abs(ev.getY() - downY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Begins pulling the header (down at the top) or the footer (up at the bottom). */
    private void startDrag(float dy) {
        if (state != RefreshState.None) {
            return;
        }
        if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            dragging = 1;
        } else if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
            dragging = -1;
        }
    }

    private void drag(float distance) {
        int offset = Math.min((int) distance / 2, barHeight * 2);
        boolean far = offset >= barHeight;
        if (dragging > 0) {
            setState(far ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            header.show(offset, far ? "释放立即刷新" : "下拉可以刷新");
            if (listener != null) {
                // isDragging is always true in this stub, which reports moves only while the
                // finger drags. SmartRefreshLayout also reports its animated moves, with false.
                listener.onHeaderMoving(header, true, offset / (float) barHeight, offset, barHeight, barHeight * 2);
            }
        } else {
            setState(far && !noMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            footer.show(offset, noMoreData ? "没有更多数据了" : far ? "释放立即加载" : "上拉加载更多");
            if (listener != null) {
                listener.onFooterMoving(footer, true, offset / (float) barHeight, offset, barHeight, barHeight * 2);
            }
        }
    }

    private void release() {
        dragging = 0;
        if (state == RefreshState.ReleaseToRefresh) {
            if (listener != null) {
                listener.onHeaderReleased(header, barHeight, barHeight * 2);
            }
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            if (listener != null) {
                listener.onFooterReleased(footer, barHeight, barHeight * 2);
            }
            startLoadMore();
        } else {
            header.show(0, null);
            footer.show(0, null);
            setState(RefreshState.None);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        // The header jumps straight to full height, where SmartRefreshLayout animates it open.
        header.show(barHeight, "正在刷新...");
        if (listener != null) {
            listener.onHeaderStartAnimator(header, barHeight, barHeight * 2);
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        footer.show(barHeight, "正在加载...");
        if (listener != null) {
            listener.onFooterStartAnimator(footer, barHeight, barHeight * 2);
            listener.onLoadMore(this);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (listener != null) {
            listener.onStateChanged(this, oldState, newState);
        }
    }

    /** The header and footer: one line of text whose height follows the pull. */
    private static class Bar extends TextView implements RefreshHeader, RefreshFooter {

        Bar(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(Color.GRAY);
            setHeight(0);
        }

        /** Shows text at height pixels; height 0 hides the bar. */
        void show(int height, String text) {
            setText(text);
            setHeight(height);
        }
    }
}
