/*
 * Asks for a file name. On confirm it hands the typed text to the listener, if one is set, and
 * then dismisses in either case.
 */
package com.fensazo.ypbjq.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.fensazo.ypbjq.R;

public class EnterNameDialog extends Dialog {
    private OnCenterItemClickListener listener;

    public EnterNameDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_enter_name);
        EditText name = findViewById(R.id.et_name);
        findViewById(R.id.bt_confirm).setOnClickListener(v -> {
            if (listener != null) {
                // The text is passed without checks, so an empty name reaches the listener as an
                // empty string. The listener runs before dismiss.
                listener.OnCenterItemClick(this, name.getText().toString());
            }
            dismiss();
        });
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(EnterNameDialog dialog, String filename);
    }
}
