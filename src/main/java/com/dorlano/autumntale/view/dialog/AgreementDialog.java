package com.dorlano.autumntale.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dorlano.autumntale.R;

/**
 * The privacy agreement shown on the first start (layout dialog_agreement). It can't be dismissed
 * by back or by touching outside: the user answers with tv_agree or tv_no_agree, whose clicks the
 * caller sets.
 */
public class AgreementDialog extends Dialog {

    /**
     * Builds the dialog with the agreementDialog style.
     */
    public AgreementDialog(Context context) {
        super(context, R.style.agreementDialog);
        setContentView(R.layout.dialog_agreement);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
