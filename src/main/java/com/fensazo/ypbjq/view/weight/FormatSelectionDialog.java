/*
 * Lets the user pick an output format from a radio group. On confirm it passes the checked
 * button's id to the listener, if one is set, and then dismisses.
 */
package com.fensazo.ypbjq.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.widget.RadioGroup;

import com.fensazo.ypbjq.R;

public class FormatSelectionDialog extends Dialog {
    private OnCenterItemClickListener listener;

    public FormatSelectionDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_format_selection);
        RadioGroup rg = findViewById(R.id.rg);
        findViewById(R.id.bt_confirm).setOnClickListener(v -> {
            if (listener != null) {
                // When nothing is checked, getCheckedRadioButtonId returns -1, and that value is
                // passed on unchanged.
                listener.OnCenterItemClick(this, rg.getCheckedRadioButtonId());
            }
            dismiss();
        });
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(FormatSelectionDialog dialog, int checkedId);
    }
}
