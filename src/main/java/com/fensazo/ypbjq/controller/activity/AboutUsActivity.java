/*
 * Shows the app name followed by " v" and the installed version name, under the shared title bar
 * whose title comes from pass_name.
 */
package com.fensazo.ypbjq.controller.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.fensazo.ypbjq.R;
import com.fensazo.ypbjq.utils.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_text)
    TextView tv_text;

    @Override
    protected int loadLayoutID() {
        return R.layout.activity_text;
    }

    @Override
    protected void loadView() {
        setTitleBar();
    }

    @Override
    protected void loadData() {
        try {
            // Example: a version name of 1.0 gives "<app name> v1.0". If the package lookup
            // throws, the text is left as the layout set it.
            tv_text.setText(getString(R.string.app_name) + " v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
        }
    }
}
