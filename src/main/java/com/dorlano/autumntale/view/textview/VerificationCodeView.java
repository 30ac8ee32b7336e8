/*
 * A TextView used as a code-request button. startCountdown disables it and rewrites its text once
 * a second until the time runs out; then showNormal restores the enabled state, colour and text
 * that the constructor read once. At most one CountDownTimer is live, held in timer: a new
 * countdown cancels the old one, and detaching from the window cancels it too.
 */
package com.dorlano.autumntale.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorlano.autumntale.R;

/**
 * The "get code" button of the SMS login and bind screens. After a code is sent it counts down
 * ("59秒后重新获取" ...) disabled and in vc_disableColor, then shows vc_text again and can be
 * pressed. Attributes: vc_text (else the view's own text), vc_textSize, vc_normalColor,
 * vc_disableColor.
 */
public class VerificationCodeView extends AppCompatTextView {

    /**
     * Fixed at construction; showNormal writes these back after every countdown.
     */
    private final String normalText;
    private final int normalColor;
    private final int disableColor;
    private CountDownTimer timer;

    /**
     * Built from a layout.
     */
    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);
        String text = a.getString(R.styleable.VerificationCodeView_vc_text);
        // The text falls back first to the text set in the layout, then to the string resource, so
        // an empty android:text also gives the resource.
        if (text == null) {
            text = getText().length() > 0 ? getText().toString() : context.getString(R.string.tv_login_get_verification_code);
        }
        normalText = text;
        // Read before showNormal runs, so getCurrentTextColor still returns the colour that the
        // layout or theme gave.
        normalColor = a.getColor(R.styleable.VerificationCodeView_vc_normalColor, getCurrentTextColor());
        disableColor = a.getColor(R.styleable.VerificationCodeView_vc_disableColor, 0xFF999999);
        // getDimension returns pixels, hence COMPLEX_UNIT_PX; without the attribute the size stays
        // as the layout set it.
        if (a.hasValue(R.styleable.VerificationCodeView_vc_textSize)) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.VerificationCodeView_vc_textSize, getTextSize()));
        }
        // Comes after the last read, because a recycled TypedArray can no longer be read.
        a.recycle();
        showNormal();
    }

    /**
     * Disables the button and counts down from seconds; at 0 it can be pressed again.
     */
    public void startCountdown(int seconds) {
        // Without this, a second call would leave two timers writing the text in turn.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        setTextColor(disableColor);
        // Set at once so the full count shows before the first tick arrives.
        setText(seconds + "秒后重新获取");
        // seconds * 1000L is long arithmetic, so large counts can't overflow an int.
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 58,990 ms left shows (58990 + 999) / 1000 = 59, and the last second
                // shows 1, never 0.
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // Cleared so that onDetachedFromWindow and the next startCountdown don't cancel a
                // timer that has already finished.
                timer = null;
                showNormal();
            }
        };
        timer.start();
    }

    private void showNormal() {
        setEnabled(true);
        setTextColor(normalColor);
        setText(normalText);
    }

    /**
     * Stops the countdown when the screen closes.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
