package com.dorlano.autumntale.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dorlano.autumntale.R;

/**
 * A spinner with a line of text (layout loading_dialog) shown while work is running.
 */
public class LoadingProgressDialog extends Dialog {

    private final TextView tvPrompt;

    /**
     * Builds the dialog with the theme themeResId; touching outside doesn't close it.
     */
    public LoadingProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.loading_dialog);
        setCanceledOnTouchOutside(false);
        tvPrompt = findViewById(R.id.tv_load_dialog);
    }

    /**
     * Sets the text under the spinner.
     */
    public void setmTextPrompt(String text) {
        tvPrompt.setText(text);
    }
}
