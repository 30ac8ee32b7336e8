/*
 * Scrolls its content sideways on its own while isScrolled is true, one pixel per tick of a
 * Handler on the creating thread's looper. setScrolled clears the queued ticks and starts a new
 * chain. A tick that sees no change in scroll offset since the previous one takes the end as
 * reached, stops the loop and rewinds to the left edge. With type 0, a touch pauses the loop and
 * lifting the finger resumes it from the current offset. upScroll and dowmScroll move 200 px at a
 * time and keep currentIndex, the next auto-scroll offset, in step.
 */
package com.dorlano.autumntale.view.scrollview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Autoscroll view
 */

public class AutoHScrollView extends HorizontalScrollView {
    private double x;//按下的x坐标
    private double y;//按下的y坐标

    //handler
    private final Handler handler = new Handler();
    //handler eexcute time
    private long duration = 50;
    //scroll flag
    private boolean isScrolled = false;
    //scroll step
    private int currentIndex = 0;
    /**
     * Despite its comment, the tick chain uses this only at the end. It is the sleep before
     * stopping and the delay before the rewinding runnable is posted again.
     */
    private long period = 1;//滚动时间间隔
    /**
     * Scroll offset recorded on the previous tick. It starts at -1, so the first tick can never
     * match getScrollX() and count as the end.
     */
    private int currentX = -1;
    private int type = -1;//同时有手动和自动滚动屏蔽手动滚动(自己调整的逻辑) 0:自动滚动 其他手动滚动 默认手动滚动

    public AutoHScrollView(Context context) {
        this(context, null);
    }

    public AutoHScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * handle touch event
     *
     * @param ev param
     * @return bolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only type 0 ties touches to auto-scrolling: pressing stops the tick chain, and releasing
        // restarts it. Every event is still passed on to HorizontalScrollView for normal dragging.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
                x = ev.getX();//获取按下时的x坐标
                y = ev.getY();//获取按下时的y坐标
                if (type == 0)
                    setScrolled(false);
                break;
            case MotionEvent.ACTION_MOVE:
                double moveY = ev.getY() - y;
                double moveX = ev.getX() - x;
                Log.d("test","moveY = " + moveY + " moveX = " + moveX);
                // A vertical drag of more than 20 px either way asks the parent not to intercept
                // the rest of the gesture.
                if ((moveY > 20 || moveY < -20)&&(moveX <50 || moveX >-50) ) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // 滑动事件
                break;
            case MotionEvent.ACTION_UP:
                if (type == 0) {
                    // Taking the current offset before restarting makes the next tick continue
                    // from where the finger left the content instead of jumping back.
                    currentIndex = getScrollX();
                    setScrolled(true);
                }
                currentIndex = getScrollX();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 拦截所有触摸事件
        Log.d("test","onInterceptTouchEvent");
        // Returning true routes every touch to this view's own onTouchEvent, so its children never
        // receive touches.
        return true;
    }


    /**
     * 获取滚动的状态
     */

    public boolean isScrolled() {
        return isScrolled;
    }

    /**
     * set scroll status
     *
     * @param scrolled scrolled status
     */
    public void setScrolled(boolean scrolled) {
        this.isScrolled = scrolled;
        // Each call drops the runnables still queued and posts a new one, so only one loop runs.
        handler.removeCallbacksAndMessages(null);
        autoScroll();
    }

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public long getSpeed() {
        return duration;
    }

    public void setSpeed(long duration) {
        this.duration = duration;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Each run re-posts itself, so one setScrolled(true) produces a chain of ticks duration ms
     * apart. With the default of 50 ms and 1 px per tick, that is about 20 px per second.
     */
    private void autoScroll() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isScrolled) {
                    Log.d("test","currentX = " + currentX + " getScrollX() = " + getScrollX());
                    // HorizontalScrollView.scrollTo clamps at the content's right edge. An
                    // unchanged offset between two ticks therefore means the end was reached, or
                    // the content could not move.
                    if (currentX == getScrollX()) {//滚动到底部
                        try {
                            Thread.sleep(period);
                            // Clears the flag and the queued runnables. The re-post below then
                            // runs once, sees isScrolled false and ends the chain.
                            setScrolled(false);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        currentIndex = 0;
                        AutoHScrollView.this.scrollTo(0, 0);
                        handler.postDelayed(this, period);
                    } else {
                        currentX = getScrollX();
                        // The next tick is queued before this one moves the content by one pixel.
                        // For example, currentIndex 99 becomes 100 and the view scrolls to x=100.
                        handler.postDelayed(this, duration);
                        currentIndex++;
                        AutoHScrollView.this.scrollTo(currentIndex, 0);
                    }
                }
            }
        }, duration);
    }

    @Override
    public void fling(int velocityX) {
        // Scales fling velocity down a thousandfold, so a 3000 px/s fling becomes 3 and the
        // content barely glides after release.
        super.fling(velocityX / 1000);
    }


    /**
     * Moves the view back 200 px, clamped at 0, only while auto-scroll is off. currentIndex is
     * moved back in every case, so a running loop continues 200 px earlier. For example, an offset
     * of 150 goes to 0, and 450 goes to 250.
     */
    public void upScroll() {
        if (!isScrolled) {
            currentX = getScrollX();
            if (currentX > 200) {
                currentX = currentX - 200;
            } else {
                currentX = 0;
            }
            AutoHScrollView.this.scrollTo(currentX, 0);
        }
        if (currentIndex > 200) {
            currentIndex = currentIndex - 200;
        } else {
            currentIndex = 0;
        }
    }


    /**
     * Needs a child at index 0. While auto-scroll is off, the view moves 200 px right if the
     * offset is still below the child's measured width, and otherwise wraps to 0. currentIndex
     * always grows by 200.
     */
    public void dowmScroll() {
        if (!isScrolled) {
            currentX = getScrollX();
            int measuredWidth = getChildAt(0).getMeasuredWidth();//查view的长度
            if (measuredWidth > currentX) {
                currentX = currentX + 200;
            } else {
                currentX = 0;
            }
            AutoHScrollView.this.scrollTo(currentX, 0);
        }
        currentIndex = currentIndex + 200;
    }

    /**
     * Only rewinds the view when auto-scroll is off, but it always resets the next auto-scroll
     * offset to 0.
     */
    public void reSetPosition() {
        if (!isScrolled)
            scrollTo(0, 0);
        currentIndex = 0;
    }
}
