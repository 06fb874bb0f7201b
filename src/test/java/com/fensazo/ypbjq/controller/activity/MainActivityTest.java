/*
 * Checks the privacy dialog across three launches (disagree, link then agree, and after agreement)
 * and the home screen's two ways to open other screens.
 */
package com.fensazo.ypbjq.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.text.*;
import android.text.style.*;
import android.widget.*;

import com.fensazo.ypbjq.*;
import com.gtdev5.geetolsdk.mylibrary.util.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void privacyDialogUntilAgreed() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // In a fresh test the agreement flag is unset, so the dialog appears. Disagreeing finishes
        // the activity and does not store the flag.
        ShadowDialog.getLatestDialog().findViewById(R.id.sa_disagree).performClick();
        assertFalse(SpUtils.getInstance().getBoolean("agreement"));
        assertTrue(activity.isFinishing());

        // The second launch shows the dialog again because nothing was stored.
        activity = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.sa_content);
        Spanned text = (Spanned) content.getText();
        // 《隐私政策》 is six characters long, so the range start to start + 6 covers exactly the link
        // title.
        int start = text.toString().indexOf("《隐私政策》");
        ClickableSpan link = text.getSpans(start, start + 6, ClickableSpan.class)[0];
        // The span must begin at the title itself, not earlier in the text.
        assertEquals(start, text.getSpanStart(link));
        link.onClick(content);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://docs.example/ay/ayypbj/privacy_policy.html", web.getStringExtra("pass_data"));

        // Agreeing stores the flag and leaves no dialog showing.
        dialog.findViewById(R.id.sa_agree).performClick();
        assertTrue(SpUtils.getInstance().getBoolean("agreement"));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
        // The shown-dialog count is unchanged after a third launch, which proves no dialog appears
        // once the user has agreed.
        int shownBefore = ShadowDialog.getShownDialogs().size();
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(shownBefore, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void opensSourcesAndPersonalCenter() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((ListView) activity.findViewById(R.id.lv_sources)).performItemClick(null, 9, 9);
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadedMusicActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("录音文件", list.getStringExtra("pass_name"));
        assertEquals("格式转换", list.getStringExtra("f"));
        activity.findViewById(R.id.bt_center).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets Butter Knife take clicks again
        Intent center = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), center.getComponent().getClassName());
        assertEquals("个人中心", center.getStringExtra("pass_name"));
    }
}
