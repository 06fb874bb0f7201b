/*
 * Call init before any get or put; absent keys read as an empty string or false.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the SDK's SpUtils: settings kept in the app's SharedPreferences. */
public class SpUtils {
    private static final SpUtils instance = new SpUtils();
    private SharedPreferences sp;

    public static SpUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    public String getString(String key) { return sp.getString(key, ""); }

    public void putString(String key, String value) { sp.edit().putString(key, value).apply(); }

    public boolean getBoolean(String key) { return sp.getBoolean(key, false); }

    public void putBoolean(String key, boolean value) { sp.edit().putBoolean(key, value).apply(); }
}
