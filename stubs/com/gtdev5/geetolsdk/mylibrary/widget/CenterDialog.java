/*
 * When dismiss is set, the dialog closes before the listener is called.
 */
package com.gtdev5.geetolsdk.mylibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Stand-in for the SDK's CenterDialog: a tap on one of clickIds calls the listener. */
public class CenterDialog extends Dialog {
    private OnCenterItemClickListener listener;

    public CenterDialog(Context context, int layoutId, int[] clickIds, boolean dismiss) {
        super(context);
        setContentView(layoutId);
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(v -> {
                if (dismiss) dismiss();
                if (listener != null) listener.OnCenterItemClick(this, v);
            });
        }
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view);
    }
}
