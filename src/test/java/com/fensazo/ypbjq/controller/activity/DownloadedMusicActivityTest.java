/*
 * Tests the music list screen against one real audio file. It covers listing the file and
 * returning its path in 选择 mode, toggling the preview mark, and converting in 格式转换 mode through
 * the format and name dialogs, including failure when the source is gone. Before each test, ffmpeg
 * writes a 0.3-second tone, which is registered with the shadow media player so playback can
 * succeed.
 */
package com.fensazo.ypbjq.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.fensazo.ypbjq.*;
import com.fensazo.ypbjq.utils.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.*;

import java.io.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DownloadedMusicActivityTest {
    private String song;

    @Before
    public void writeSong() throws Exception {
        // The file sits one folder below qqmusic, so finding it shows that subfolders are
        // searched.
        File file = new File(Environment.getExternalStorageDirectory(), "qqmusic/a/song.wav");
        file.getParentFile().mkdirs();
        song = file.getPath();
        // Runs the ffmpeg binary found on the PATH, so it must be installed. waitFor makes sure
        // the file is complete before the test goes on.
        new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=duration=0.3", song).start().waitFor();
        // Registers the path with the shadow player as 300 ms long with no preparation delay, so
        // prepare and start on this file succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    private DownloadedMusicActivity open(String passName, String f) {
        Intent intent = new Intent().putExtra("pass_name", passName).putExtra("f", f);
        // setup runs create, start, and resume, so the bound views and the list's rows exist
        // before any assertion.
        return Robolectric.buildActivity(DownloadedMusicActivity.class, intent).setup().get();
    }

    private View row(DownloadedMusicActivity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Only the first row is used because each test has exactly one song, at position 0.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void listsAndReturnsPath() {
        // No file is written for the first title's source, so its no-data view is visible.
        assertEquals(View.VISIBLE, open("咪咕下载的音乐", "选择").findViewById(R.id.ll_no_data).getVisibility());
        DownloadedMusicActivity activity = open("QQ音乐下载的音乐", "选择");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals("QQ音乐下载的音乐", ((TextView) activity.findViewById(R.id.tv_title_text)).getText());
        assertEquals("song.wav", ((TextView) row(activity, R.id.item_click)).getText());
        row(activity, R.id.item_click).performClick();
        // The code 0 is the value of Activity.RESULT_CANCELED, and the chosen path comes back in
        // the path extra.
        assertEquals(0, shadowOf(activity).getResultCode());
        assertEquals(song, shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewShowsAndHidesMark() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of every player created from here on, so index 0 is the first player
        // the row tap creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        DownloadedMusicActivity activity = open("QQ音乐下载的音乐", "选择");
        row(activity, R.id.uuuu).performClick();
        // END is the state after release, so the player is already released when the click
        // returns, yet the mark stays visible.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(View.VISIBLE, row(activity, R.id.donghua).getVisibility());
        // Tapping the mark itself hides it again.
        row(activity, R.id.donghua).performClick();
        assertEquals(View.GONE, row(activity, R.id.donghua).getVisibility());
    }

    @Test
    public void convertsAndPreviews() throws Exception {
        DownloadedMusicActivity activity = open("QQ音乐下载的音乐", "格式转换");
        String record = FilePathUtils.getRecordUrl(activity);
        // Each output is the typed name plus the format's extension in the record folder. For
        // example, rb1 with the name x must give record + "x.mp3".
        convert(activity, R.id.rb1, "x", record + "x.mp3");
        convert(activity, R.id.rb6, "y", record + "y.flac");
        convert(activity, R.id.rb4, "z", record + "z.wma");

        Intent intent = new Intent().putExtra("pass_name", "音频预览").putExtra("pass_data", song);
        AudioPreviewActivity preview = Robolectric.buildActivity(AudioPreviewActivity.class, intent).setup().get();
        TextView button = preview.findViewById(R.id.bt_confirm);
        // Because the file is registered as playable, playback starts and the label begins as 暂停,
        // then flips after one tap.
        assertEquals("暂停", button.getText());
        button.performClick();
        assertEquals("播放", button.getText());
        shadowOf(Looper.getMainLooper()).idle(); // lets Butter Knife take clicks again
        // Deleting the source makes the following conversions fail, and the helper detects this
        // through the toast.
        new File(song).delete(); // an unreadable source
        convert(activity, R.id.rb6, "v", null);
        convert(activity, R.id.rb1, "w", null);
    }

    private void convert(DownloadedMusicActivity activity, int format, String name, String out) throws Exception {
        row(activity, R.id.item_click).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.rg)).check(format);
        dialog.findViewById(R.id.bt_confirm).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        dialog.findViewById(R.id.bt_confirm).performClick();
        Intent next = null;
        // Polls up to 300 times at 100 ms intervals, about 30 seconds, and stops once an activity
        // is started or a new toast appears. ffmpeg runs off the main thread, so the loop idles
        // the main looper to let posted results run.
        for (int i = 0, t = ShadowToast.shownToastCount(); i < 300 && next == null && ShadowToast.shownToastCount() == t; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // The latest dialog, which is the name dialog, must be dismissed whatever the outcome.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        if (out == null) {
            assertEquals("转换失败", ShadowToast.getTextOfLatestToast());
            return;
        }
        assertEquals(AudioPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(out, next.getStringExtra("pass_data"));
        // A non-empty output file shows that ffmpeg actually wrote it.
        assertTrue(new File(out).length() > 0);
    }
}
