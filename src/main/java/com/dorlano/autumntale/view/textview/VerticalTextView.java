/*
 * Lays its text out with a StaticLayout whose line width is the view's height, then draws that
 * layout rotated so that the lines run upward. onMeasure builds the layout, or keeps it when the
 * line length is unchanged, and takes the layout's total height as the view's width; onDraw only
 * draws the cached layout. setText and setTextSize drop the cache and ask for a new measure, while
 * setTextColor only repaints, since a colour doesn't change the layout's size.
 */
package com.dorlano.autumntale.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Shows text turned a quarter turn anticlockwise, for reading with the phone held in landscape
 * (top edge to the right) while the window underneath stays in portrait. Each line runs from the
 * bottom of the view to the top and the lines follow each other from left to right, so the view
 * grows in width with the text and scrolls horizontally (AutoHScrollView) the way a teleprompter
 * scrolls up.
 */
public class VerticalTextView extends View {

    /**
     * The StaticLayout keeps this paint, so a new colour shows on the next draw without rebuilding
     * the layout.
     */
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private StaticLayout layout;

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are white text at 28 sp, turned into pixels with the display's metrics.
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28,
                getResources().getDisplayMetrics()));
    }

    /**
     * Sets the text shown; null shows nothing.
     */
    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        // Dropping the layout makes the next onMeasure build it again with the new text.
        layout = null;
        requestLayout();
        invalidate();
    }

    /**
     * Sets the text size in sp.
     */
    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        layout = null;
        requestLayout();
        invalidate();
    }

    /**
     * Sets the text colour (a colour value).
     */
    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the length of a line; with no limit given, the display height is used.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().heightPixels
                : MeasureSpec.getSize(heightMeasureSpec);
        // Padding comes off the line length, with 1 as the floor so the layout never gets a zero
        // or negative width; for example, a height of 1000 with 20 px padding top and bottom gives
        // 960 px per line.
        int lineLength = Math.max(1, height - getPaddingTop() - getPaddingBottom());
        // The layout is rebuilt only when it was dropped or the available line length changed.
        if (layout == null || layout.getWidth() != lineLength) {
            layout = new StaticLayout(text, paint, lineLength, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        }
        // The width is the thickness of all the lines: a layout 300 px high with 10 px padding on
        // each side asks for 320, which resolveSize keeps unless the parent's spec is exact or
        // smaller.
        int width = layout.getHeight() + getPaddingLeft() + getPaddingRight();
        // The height is used as it is, also under AT_MOST, so a line always spans the full height.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first measure, and after setText or setTextSize until the next measure, there
        // is no layout to draw.
        if (layout == null) {
            return;
        }
        canvas.save();
        // Maps a layout point (along the line u, across the lines v) to (left + v, bottom - u).
        canvas.translate(getPaddingLeft(), getHeight() - getPaddingBottom());
        // With a height of 1000 and a bottom padding of 20, the start of a line (u = 0) sits at y
        // = 980, and its end at u = 960 reaches y = 20, the edge of a 20 px top padding.
        canvas.rotate(-90);
        layout.draw(canvas);
        // Pairs with save so that the translation and rotation don't carry into later drawing on
        // this canvas.
        canvas.restore();
    }
}
