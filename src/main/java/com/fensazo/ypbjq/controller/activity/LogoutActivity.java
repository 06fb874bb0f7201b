/*
 * Asks for confirmation under the title 注销账号. On confirm it sets the stored login flag to false,
 * sets the phone to an empty string, and closes the screen.
 */
package com.fensazo.ypbjq.controller.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.ypbjq.R;
import com.fensazo.ypbjq.utils.base.BaseActivity;

/** Closes the account: clears the stored login as 退出登录 does. */
public class LogoutActivity extends BaseActivity {

    @BindView(R.id.tv_text)
    TextView tv_text;

    @Override
    protected int loadLayoutID() {
        return R.layout.activity_confirm;
    }

    @Override
    protected void loadView() {
        // setTitleBar sets the title from pass_name first, and the following line then overwrites
        // it, so this screen's title stays fixed whatever the caller passes.
        setTitleBar();
        ((TextView) findViewById(R.id.tv_title_text)).setText("注销账号");
        tv_text.setText("注销后账号信息将被清除，确定注销吗？");
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.bt_confirm)
    void logout() {
        SpUtils.getInstance().putBoolean("login", false);
        // The phone is blanked rather than removed, so anything reading login_phone afterwards
        // gets an empty string.
        SpUtils.getInstance().putString("login_phone", "");
        finish();
    }
}
