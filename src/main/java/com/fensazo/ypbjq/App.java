/*
 * Initialises the shared library's preference and toast helpers with the application context
 * before any screen can use them.
 */
package com.fensazo.ypbjq;

import android.app.Application;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SpUtils.getInstance().init(this);
        ToastUtils.init(this);
    }
}
