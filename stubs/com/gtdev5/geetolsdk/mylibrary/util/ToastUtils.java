/*
 * Call init before showLongToast.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the SDK's ToastUtils. */
public class ToastUtils {
    private static Context context;

    public static void init(Context c) {
        context = c;
    }

    public static void showLongToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
