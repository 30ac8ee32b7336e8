package com.dorlano.autumntale.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorlano.autumntale.R;

/**
 * A TextView that justifies its text: every line but the last of a paragraph is stretched to the
 * full width by spreading the spare space evenly between its characters, which suits Chinese text
 * without spaces. The last line of a paragraph follows the align attribute (left, center, right).
 * Text colours set through ForegroundColorSpan (see addText2Color) are kept per character.
 */
public class AlignTextView extends AppCompatTextView {

    /** Value of the align attribute: last lines start at the left edge. */
    private static final int ALIGN_LEFT = 0;
    /** Value of the align attribute: last lines are centred. */
    private static final int ALIGN_CENTER = 1;
    /** Value of the align attribute: last lines end at the right edge. */
    private static final int ALIGN_RIGHT = 2;

    private int align = ALIGN_LEFT;
    private final Rect clip = new Rect();

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
            align = a.getInt(R.styleable.AlignTextView_align, ALIGN_LEFT);
            a.recycle();
        }
    }

    /**
     * Recolours the text: [start1, end1) gets color1 and [start2, end2) gets color2 (colour values).
     * Earlier colour spans are dropped; ranges are clipped to the text and empty ranges are skipped.
     */
    public void addText2Color(int start1, int end1, int start2, int end2, int color1, int color2) {
        SpannableString text = new SpannableString(getText().toString());
        setColorSpan(text, start1, end1, color1);
        setColorSpan(text, start2, end2, color2);
        setText(text);
    }

    private static void setColorSpan(SpannableString text, int start, int end, int color) {
        int from = Math.max(0, start);
        int to = Math.min(text.length(), end);
        if (from < to) {
            text.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null || layout.getText().length() == 0) {
            super.onDraw(canvas);
            return;
        }
        CharSequence text = layout.getText();
        TextPaint paint = getPaint();
        paint.drawableState = getDrawableState();
        int left = getTotalPaddingLeft();
        int top = getTotalPaddingTop();
        int width = layout.getWidth();
        // Only the lines inside the visible part are drawn, which matters inside a scroll view.
        int firstLine = 0;
        int lastLine = layout.getLineCount() - 1;
        if (canvas.getClipBounds(clip)) {
            firstLine = layout.getLineForVertical(Math.max(0, clip.top - top));
            lastLine = layout.getLineForVertical(Math.max(0, clip.bottom - top));
        }
        for (int line = firstLine; line <= lastLine; line++) {
            int start = layout.getLineStart(line);
            int end = layout.getLineVisibleEnd(line);
            int lineEnd = layout.getLineEnd(line);
            boolean paragraphEnd = line == layout.getLineCount() - 1
                    || (lineEnd > 0 && text.charAt(lineEnd - 1) == '\n');
            float used = 0;
            int chars = 0;
            for (int i = start; i < end; i += Character.charCount(Character.codePointAt(text, i))) {
                used += paint.measureText(text, i, i + Character.charCount(Character.codePointAt(text, i)));
                chars++;
            }
            float x = left;
            float gap = 0;
            if (!paragraphEnd && chars > 1) {
                gap = Math.max(0, (width - used) / (chars - 1));
            } else if (align == ALIGN_CENTER) {
                x += (width - used) / 2;
            } else if (align == ALIGN_RIGHT) {
                x += width - used;
            }
            float baseline = top + layout.getLineBaseline(line);
            for (int i = start; i < end; ) {
                int next = i + Character.charCount(Character.codePointAt(text, i));
                paint.setColor(colorAt(text, i));
                canvas.drawText(text, i, next, x, baseline, paint);
                x += paint.measureText(text, i, next) + gap;
                i = next;
            }
        }
    }

    /**
     * Colour of the character at index: that of the last ForegroundColorSpan covering it, else the
     * current text colour.
     */
    private int colorAt(CharSequence text, int index) {
        if (text instanceof Spanned) {
            ForegroundColorSpan[] spans = ((Spanned) text).getSpans(index, index + 1, ForegroundColorSpan.class);
            if (spans.length > 0) {
                return spans[spans.length - 1].getForegroundColor();
            }
        }
        return getCurrentTextColor();
    }
}
