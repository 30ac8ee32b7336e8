/*
 * Scrolls its content vertically on its own while isScrolled is true. A java.util.Timer task
 * computes each step on its own thread and sends it as a Message to a Handler, which performs the
 * scroll. Message 1 scrolls to arg1. Message 2 first calls ScrollLinstener.scrollEnd and then
 * scrolls to arg1. Each setScrolled cancels the current timer and starts a fresh one. The end of
 * the content is detected by comparing the child's measured height with a computed bottomY. Touch
 * handling, manual 200 px steps and currentIndex follow the same scheme as the horizontal variant.
 */
package com.dorlano.autumntale.view.scrollview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Autoscroll view
 */

public class AutoScrollView extends NestedScrollView {

    //Timer
    Timer timer;

    //handler
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Any what other than 1 or 2 is ignored. In both handled cases arg1 is an absolute Y
            // offset, not a delta.
            if (msg.what == 1) {
                AutoScrollView.this.scrollTo(0, msg.arg1);
            } else if (msg.what == 2) {
                // The end callback runs before the rewind to the top, and only when a listener has
                // been set.
                if (mScrollLinstener != null) {
                    mScrollLinstener.scrollEnd();
                }
                AutoScrollView.this.scrollTo(0, msg.arg1);
            }
        }
    };

    //handler eexcute time
    private long duration = 5;
    //scroll flag
    private boolean isScrolled = false;
    //scroll step
    private int currentIndex = 0;
    private long period = 1000;//滚动时间间隔
    /**
     * The scroll offset last recorded by a tick or a manual step. upScroll and dowmScroll
     * recompute it from getScrollY() before use.
     */
    private int currentY = -1;
    private int type = -1;//同时有手动和自动滚动屏蔽手动滚动(自己调整的逻辑) 0:自动滚动 其他手动滚动 默认手动滚动
    private int tvContentHeight = 0;

    private double x;//按下的x坐标
    private double y;//按下的y坐标

    public AutoScrollView(Context context) {
        this(context, null);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    public void setTextContentHeight(int contentHeight) {
        tvContentHeight = contentHeight+1200;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With type 0, pressing cancels the timer and releasing starts a new one. On every
        // release, currentIndex takes the current offset, so the ticks resume from where the
        // finger left the content.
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
                // A vertical drag of more than 20 px either way asks the parent to stop
                // intercepting this gesture.
                if ((moveY > 20 || moveY < -20)&&(moveX <50 || moveX >-50)) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // 滑动事件
                break;
            case MotionEvent.ACTION_UP:
                if (type == 0) {
                    setScrolled(true);
                }
                currentIndex = getScrollY();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 拦截所有触摸事件
        Log.d("test", "onInterceptTouchEvent");
        // Returning true sends every touch to this view's own onTouchEvent, so its children never
        // receive touches.
        return true;
    }



    /**
     * 获取滚动的状态（公开的方法，外面可以控制滚动的状态）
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
        // A new timer is started even when scrolled is false. Its task reads the flag on its first
        // run and cancels itself.
        this.isScrolled = scrolled;
        if (timer != null) {
            timer.cancel();
        }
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

    //自己调整的逻辑
    public void setType(int type) {
        this.type = type;
    }



    private void autoScroll() {
        // TimerTask runs on the Timer's own thread, so scrolling goes through the handler. The task
        // cancels only its own timer, never one a later setScrolled put in the field.
        final Timer timer = new Timer();
        this.timer = timer;
        // The first run is immediate, then one every getSpeed() ms. The interval is read only
        // here, so setSpeed takes effect at the next setScrolled. At the default of 5 ms and 1 px
        // per tick, that is about 200 px per second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean scroll = isScrolled;
                    Message msg = new Message();
                    msg.what = 1;
                if (scroll) {
                    Log.d("testS","currentY = " + currentY + " getScrollY() = " + getScrollY() + "getHeight()="+getHeight()+"==="+duration);



                    // The child at index 0 must be a LinearLayout that holds at least one child.
                    // Otherwise the cast or the log line below throws on the timer thread.
                    LinearLayout linearLayout = (LinearLayout) AutoScrollView.this.getChildAt(0);
                    Log.d("testS", "getChildAt = " + AutoScrollView.this.getChildAt(0).getMeasuredHeight()+" getChildCount() = "+linearLayout.getChildAt(0).getHeight()+" getChildCount() = "+linearLayout.getChildCount());
                    int bottomY=getScrollY() + getHeight();
                    // For views shorter than 1500 px, bottomY adds a second view height plus 120,
                    // so the end is declared earlier. For example, scrollY 1000 and height 800
                    // give 2720, which already counts as the end for a child 2700 px tall.
                    if(getHeight()<1500)
                     bottomY=getScrollY() + getHeight() + getHeight()+120;
                    Log.d("testS","bottomY = " + bottomY );
                    // At the end, the rewind to 0 and the end callback are delayed 1500 ms. The
                    // timer stops there, so only one such message is queued.
                    if (AutoScrollView.this.getChildAt(0).getMeasuredHeight() <=
                            bottomY) {
                        //滚动到底部
                        currentIndex = 0;
                        // Rewinding the step counter here means a later restart begins again from
                        // the top.
                        msg.arg1 = currentIndex;
                        msg.what = 2;
                        handler.sendMessageDelayed(msg,1500);
                        timer.cancel();

                    } else {
                        currentY = AutoScrollView.this.getScrollY();
                        // The view advances one pixel per tick. The handler scrolls to the new
                        // currentIndex on its own thread.
                        currentIndex++;
                        msg.arg1 = currentIndex;
                        handler.sendMessage(msg);
                    }
                } else {
                    // With the flag off, the timer stops on its first run, and nothing is
                    // scrolled.
                    timer.cancel();
                }
            }
        }, 0, getSpeed());
    }

        /**
         * 外面手动控制上下滚动事件  手动滚动向上的距离
         */

        public void upScroll() {
            // While auto-scroll is off, the view moves up 200 px, clamped at 0, through the
            // handler. currentIndex is moved back in every case. For example, an offset of 150
            // goes to 0, and 450 goes to 250.
            if (!isScrolled) {
                Message msg=new Message();
                msg.what=1;
                currentY = getScrollY();
                if (currentY > 200) {
                    currentY = currentY - 200;
                } else {
                    currentY = 0;
                }
                msg.arg1=currentY;
                handler.sendMessage(msg);
            }
            if (currentIndex > 200) {
                currentIndex = currentIndex - 200;
            } else {
                currentIndex = 0;
            }
        }

        /**
         * 外面手动控制上下滚动事件  手动滚动向下的距离
         */

        public void dowmScroll() {
            // Needs a child at index 0. While auto-scroll is off, the view moves down 200 px if
            // the offset is still below the child's measured height, and otherwise wraps to 0.
            // currentIndex always grows by 200.
            if (!isScrolled) {
                Message msg = new Message();
                msg.what = 1;
                currentY = getScrollY();
                int measuredHeight = getChildAt(0).getMeasuredHeight();//查view的长度
                if (measuredHeight > currentY) {
                    currentY = currentY + 200;
                } else {
                    currentY = 0;
                }
                msg.arg1 = currentY;
                handler.sendMessage(msg);
            }
            currentIndex = currentIndex + 200;
        }

        /**
         * 滚动到指定位置
         *
         * @param position 目标位置
         */
        public void scrollToPoint(int position) {
            // Setting currentIndex first lets a running timer continue from this position rather
            // than from its old step.
            currentIndex = position;
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = position;
            handler.sendMessage(msg);
        }

        /**
         * Unlike the step methods, this rewinds the view to the top even while auto-scroll is
         * running.
         */
        public void reSetPosition() {
            currentIndex = 0;
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = 0;
            handler.sendMessage(msg);
        }
    /**
     * Optional: when it is null, the handler skips the end callback but still rewinds.
     */
    private ScrollLinstener mScrollLinstener ;
    public void setmScrollLinstener(ScrollLinstener mScrollLinstener){
        this.mScrollLinstener=mScrollLinstener;
    }
    public interface ScrollLinstener{
        void scrollEnd();
    }

    }
