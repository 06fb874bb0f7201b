/*
 * Records a login on the device only. The confirm button sets the login flag, saves the typed
 * phone number, and closes the screen so the screen beneath can read both values again.
 */
package com.fensazo.ypbjq.controller.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.ypbjq.R;
import com.fensazo.ypbjq.utils.base.BaseActivity;

/** Stores the phone number as the login; the maker's sign-in server is not part of this app. */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_input)
    EditText et_input;

    @Override
    protected int loadLayoutID() {
        return R.layout.activity_input;
    }

    @Override
    protected void loadView() {
        setTitleBar();
        et_input.setHint("请输入手机号");
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.bt_confirm)
    void login() {
        // Both keys are written before finish, so a screen resumed afterwards sees the flag and
        // the number together. Any text, including an empty one, is stored without checks.
        SpUtils.getInstance().putBoolean("login", true);
        SpUtils.getInstance().putString("login_phone", et_input.getText().toString());
        finish();
    }
}
