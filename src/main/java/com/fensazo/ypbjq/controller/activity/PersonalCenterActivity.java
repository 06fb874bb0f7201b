/*
 * Shows the personal center screen: a title from the "pass_name" extra, the masked login phone and
 * the VIP expiry, which are redrawn on every onResume. One click handler sends each row to another
 * screen, a web page, sharing, a contact chat, a logout confirmation or account cancellation.
 * Login state is the SpUtils "login_phone" string, where empty means logged out. Logout clears
 * that string and calls onResume directly to redraw. loadData is empty; all binding happens in
 * loadView and onResume.
 */
package com.fensazo.ypbjq.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.fensazo.ypbjq.R;
import com.fensazo.ypbjq.model.Model_Main;
import com.fensazo.ypbjq.utils.base.BaseActivity;

public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;

    @BindView(R.id.tv_title_text)
    TextView tv_title_text;

    @BindView(R.id.ll_login)
    LinearLayout ll_login;

    @BindView(R.id.login_name)
    TextView login_name;

    @BindView(R.id.vip_time)
    TextView vip_time;

    @Override
    protected int loadLayoutID() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void loadView() {
        setStatuBar(R.color.theme_color, false);
        String passName = getIntent().getStringExtra("pass_name");
        tv_title_text.setText(passName);
        iv_title_left.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        String login_phone = SpUtils.getInstance().getString("login_phone");
        // When logged out, the row shows a login prompt and stays clickable so that a tap opens
        // the login flow.
        if (TextUtils.isEmpty(login_phone)) {
            login_name.setText("点击登录");
            ll_login.setClickable(true);
        } else {
            ll_login.setClickable(false);
            try {
                // Keeps the first three and the characters from the eighth onward; for example,
                // "13812345678" becomes "138****5678". A number shorter than seven characters
                // throws StringIndexOutOfBoundsException and is shown unmasked.
                login_name.setText(login_phone.substring(0,3)+"****" + login_phone.substring(7));
            }catch (Exception e){
                login_name.setText(login_phone);
            }
        }

        // Shows only the first 10 characters of the expiry string, or the whole string if it is
        // shorter. For non-VIP users the text is left unchanged.
        if (DataSaveUtils.getInstance().isVip()){
            try {
                vip_time.setText("会员到期时间："+DataSaveUtils.getInstance().getVip().getTime().substring(0,10));
            }catch (Exception e){
                vip_time.setText("会员到期时间："+DataSaveUtils.getInstance().getVip().getTime());
            }
        }
    }

    /**
     * Butter Knife binds every listed id to this method. The back arrow also gets this listener in
     * loadView, and both lead to finish.
     */
    @OnClick({R.id.iv_title_left, R.id.ll_vip, R.id.ll_user_agreement, R.id.ll_share, R.id.ll_cancel_login,
            R.id.ll_privacy_policy, R.id.ll_contact,R.id.ll_exit_login,R.id.ll_feedback,R.id.ll_login,
            R.id.ll_about_us})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_login:
            case R.id.ll_vip:
            case R.id.ll_about_us:
            case R.id.ll_feedback:
                // Model_Main maps the clicked id to the extra value and the target activity class.
                OpenActivity(this, Model_Main.getInstance(this).PassData(v.getId()),
                        Model_Main.getInstance(this).GoToActivityClass(v.getId()));
                break;
            case R.id.ll_user_agreement:
                Intent intent1= new Intent(this, WebActivity.class);
                intent1.putExtra("pass_name","用户协议");
                intent1.putExtra("pass_data","https://cdn.docs-host.example/ay/ayypbj/user_agreemen.html");
                startActivity(intent1);
                break;
            case R.id.ll_privacy_policy:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("pass_name","隐私政策");
                intent.putExtra("pass_data","https://cdn.docs-host.example/ay/ayypbj/privacy_policy.html");
                startActivity(intent);
                break;

            case R.id.ll_contact:
                // With an empty contact number the tap does nothing. Otherwise a chat URI carrying
                // the number is opened only if the package checked below is installed, and a toast
                // is shown if it is not.
                String num = DataSaveUtils.getInstance().getContract().getNum();
                if (!TextUtils.isEmpty(num)){
                    if (checkApkExist(PersonalCenterActivity.this, "com.tencent.mobileqq")) {
                        ContextCompat.startActivity(PersonalCenterActivity.this, new Intent(
                                        Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + num + "&version=1")),
                                null);
                    } else {
                        Toast.makeText(PersonalCenterActivity.this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ll_share:
                GTShareUtils.shareText(this,"", DataSaveUtils.getInstance().getUpdate().getShare_url());
                break;
            case R.id.ll_exit_login:
                if (TextUtils.isEmpty(SpUtils.getInstance().getString("login_phone"))){
                    ToastUtils.showLongToast("您还未登录哦~");
                }else {
                    CenterDialog centerDialog = new CenterDialog(this, R.layout.dialog_log_out, new int[]{R.id.tv_cancel, R.id.tv_determine}, false);
                    centerDialog.setOnCenterClickListener((dialog, view) -> {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                centerDialog.dismiss();
                                break;
                            case R.id.tv_determine:
                               // Clears both the login flag and the phone, then reruns onResume so
                               // the labels switch to the logged-out state.
                               SpUtils.getInstance().putBoolean("login",false);
                               SpUtils.getInstance().putString("login_phone","");
                                onResume();
                                break;
                        }
                    });
                    centerDialog.show();
                }
                break;
            case R.id.ll_cancel_login:
                if (TextUtils.isEmpty(SpUtils.getInstance().getString("login_phone"))){
                    ToastUtils.showLongToast("您还未登录哦~");
                }else {
                    startActivity(new Intent(this,LogoutActivity.class));
                }
                break;
        }
    }

    /**
     * Returns false for a null or empty name. getApplicationInfo throws NameNotFoundException for
     * an unknown package, which maps to false. The GET_UNINSTALLED_PACKAGES flag also counts
     * packages that were uninstalled but kept their data.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
