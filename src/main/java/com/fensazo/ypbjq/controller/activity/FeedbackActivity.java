/*
 * Collects free-text feedback and, when the confirm button is tapped, passes it to the library's
 * share helper with the title 意见反馈.
 */
package com.fensazo.ypbjq.controller.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.fensazo.ypbjq.R;
import com.fensazo.ypbjq.utils.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.et_input)
    EditText et_input;

    @Override
    protected int loadLayoutID() {
        return R.layout.activity_input;
    }

    @Override
    protected void loadView() {
        setTitleBar();
        et_input.setHint("请输入您的意见");
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.bt_confirm)
    void send() {
        // The input is passed exactly as typed, so empty input is passed on as an empty string.
        GTShareUtils.shareText(this, "意见反馈", et_input.getText().toString());
    }
}
