/*
 * A progress dialog whose message can be changed. Because it is not cancelable, back presses and
 * outside taps cannot close it, and the caller must call cancelDialog.
 */
package com.fensazo.ypbjq.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.fensazo.ypbjq.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }

    public void setTxt(String txt) {
        ((TextView) findViewById(R.id.tv_loading)).setText(txt);
    }

    public void showDialog() {
        show();
    }

    public void cancelDialog() {
        dismiss();
    }
}
