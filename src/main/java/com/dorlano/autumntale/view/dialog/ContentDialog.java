package com.dorlano.autumntale.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlano.autumntale.R;

/**
 * A question with a confirm and a cancel button (layout dialog_input_edit_text). The buttons call
 * the DialogClickListener; confirm also closes the dialog and hands on the text of the input field.
 */
public class ContentDialog extends Dialog {

    private final TextView tvTitle;
    private final EditText edContent;
    private DialogClickListener dialogClickListener;

    /**
     * Builds the dialog with the dialog_style style.
     */
    public ContentDialog(Context context) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_input_edit_text);
        tvTitle = findViewById(R.id.tv_title);
        edContent = findViewById(R.id.ed_content);
        Button btnSure = findViewById(R.id.btn_sure);
        Button btnCancel = findViewById(R.id.btn_cancel);
        btnSure.setOnClickListener(v -> {
            String value = edContent.getText().toString();
            mHideDialog();
            if (dialogClickListener != null) {
                dialogClickListener.onSure(value);
            }
        });
        btnCancel.setOnClickListener(v -> {
            mHideDialog();
            if (dialogClickListener != null) {
                dialogClickListener.onCancel();
            }
        });
    }

    /**
     * Sets what the two buttons do.
     */
    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    /**
     * Shows message with the two buttons and no input field.
     */
    public void mShowDilaogTowButton(String message) {
        tvTitle.setText(message);
        edContent.setText("");
        edContent.setVisibility(View.GONE);
        show();
    }

    /**
     * Closes the dialog if it shows.
     */
    public void mHideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * What the dialog's buttons do.
     */
    public interface DialogClickListener {
        /**
         * Confirm was pressed; value is the input field's text.
         */
        void onSure(String value);

        /**
         * Cancel was pressed.
         */
        void onCancel();
    }
}
