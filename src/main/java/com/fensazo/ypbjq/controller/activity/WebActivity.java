/*
 * Loads the address passed as pass_data into a web view under the shared title bar.
 */
package com.fensazo.ypbjq.controller.activity;

import android.webkit.WebView;

import butterknife.BindView;

import com.fensazo.ypbjq.R;
import com.fensazo.ypbjq.utils.base.BaseActivity;

public class WebActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int loadLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void loadView() {
        setTitleBar();
    }

    @Override
    protected void loadData() {
        // The extra is handed to loadUrl as given, with no default value.
        webview.loadUrl(getIntent().getStringExtra("pass_data"));
    }
}
