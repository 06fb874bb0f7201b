/*
 * Shows the membership expiry time from the library's saved data when the user is a member, and a
 * not-a-member message otherwise.
 */
package com.fensazo.ypbjq.controller.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.fensazo.ypbjq.R;
import com.fensazo.ypbjq.utils.base.BaseActivity;

public class VipActivity extends BaseActivity {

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
        DataSaveUtils data = DataSaveUtils.getInstance();
        // getVip is read only on the member branch, so nothing is read from it for non-members.
        tv_text.setText(data.isVip() ? "会员到期时间：" + data.getVip().getTime() : "您还不是会员");
    }
}
