/*
 * Drives the personal centre through login and logout, its navigation rows, and the values it
 * reads from the library's saved data. The screen is expected to reread its state on resume, so
 * the test pauses and resumes the activity after changing stored values.
 */
package com.fensazo.ypbjq.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.os.*;
import android.webkit.*;
import android.widget.*;

import com.fensazo.ypbjq.*;
import com.gtdev5.geetolsdk.mylibrary.util.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh activity.
     */
    private final ActivityController<PersonalCenterActivity> controller = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
    private final PersonalCenterActivity activity = controller.get();

    @After
    public void unsetServer() {
        // Runs any pending main-thread work, then sets the three saved values back to null so the
        // next test starts without them.
        shadowOf(Looper.getMainLooper()).idle();
        DataSaveUtils.getInstance().set(null, null, null);
    }

    private Intent click(int id) {
        shadowOf(Looper.getMainLooper()).idle(); // lets Butter Knife take clicks again
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String loginName() {
        return ((TextView) activity.findViewById(R.id.login_name)).getText().toString();
    }

    @Test
    public void loginThenLogOut() {
        assertEquals("点击登录", loginName());
        // Exiting while logged out starts no screen and only shows a toast.
        assertNull(click(R.id.ll_exit_login));
        assertEquals("您还未登录哦~", ShadowToast.getTextOfLatestToast());
        // The row's intent is used to build a real LoginActivity because Robolectric does not
        // start activities on its own.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, click(R.id.ll_login)).setup().get();
        ((EditText) login.findViewById(R.id.et_input)).setText("13812345678");
        login.findViewById(R.id.bt_confirm).performClick();
        // Pausing and resuming makes the centre read the stored login again.
        controller.pause().resume();
        // An 11-digit number is shown as its first three digits, four stars, and its last four
        // digits.
        assertEquals("138****5678", loginName());

        click(R.id.ll_exit_login);
        // Confirming the exit dialog clears the login at once, without a resume.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        assertEquals("点击登录", loginName());
        assertFalse(SpUtils.getInstance().getBoolean("login"));

        // A 5-digit number is shown unchanged, unlike the 11-digit case, even though the login
        // flag is now false.
        SpUtils.getInstance().putString("login_phone", "12345");
        controller.pause().resume();
        assertEquals("12345", loginName());
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class, click(R.id.ll_cancel_login)).setup().get();
        logout.findViewById(R.id.bt_confirm).performClick();
        assertEquals("", SpUtils.getInstance().getString("login_phone"));
    }

    @Test
    public void rowsOpenTheirScreens() {
        // These three arrays are index-aligned: each row id pairs with the screen it opens and
        // that screen's title.
        int[] rows = {R.id.ll_vip, R.id.ll_about_us, R.id.ll_feedback};
        Class<?>[] screens = {VipActivity.class, AboutUsActivity.class, FeedbackActivity.class};
        String[] titles = {"会员中心", "关于我们", "意见反馈"};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = click(rows[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("pass_name"));
        }
        WebActivity web = Robolectric.buildActivity(WebActivity.class, click(R.id.ll_user_agreement)).setup().get();
        assertEquals("https://cdn.docs-host.example/ay/ayypbj/user_agreemen.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void serverAnswers() {
        TextView vipTime = activity.findViewById(R.id.vip_time);
        // With no saved data, the expiry text is empty and the contact row starts no screen.
        assertEquals("", vipTime.getText().toString());
        assertNull(click(R.id.ll_contact));
        // The three values are the expiry time, a contact number, and a share link. The screen
        // shows only the expiry's first ten characters.
        DataSaveUtils.getInstance().set("2027-01-31 12:00:00", "10001", "https://share.example/app");
        controller.pause().resume();
        assertEquals("会员到期时间：2027-01-31", vipTime.getText().toString());

        Intent share = click(R.id.ll_share);
        // Sharing opens a chooser that wraps a text intent carrying the saved link.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("https://share.example/app", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        assertNull(click(R.id.ll_contact));
        // Without the chat app's package installed, the contact row only shows a toast. Once the
        // package is installed, it opens a chat URI with the saved number as uin.
        assertEquals("本机未安装QQ应用", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001&version=1", click(R.id.ll_contact).getDataString());
    }
}
