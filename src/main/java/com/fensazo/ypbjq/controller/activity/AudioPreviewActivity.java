/*
 * Plays the audio file whose path arrives as pass_data and also shows that path as text. One
 * button toggles play and pause, and its label follows the player's state. The player is created
 * with the activity, prepared and started once in loadData, and released in onDestroy.
 */
package com.fensazo.ypbjq.controller.activity;

import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fensazo.ypbjq.R;
import com.fensazo.ypbjq.utils.base.BaseActivity;

/** Plays pass_data; the button pauses and resumes. */
public class AudioPreviewActivity extends BaseActivity {

    @BindView(R.id.bt_confirm)
    Button bt_confirm;

    private MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected int loadLayoutID() {
        return R.layout.activity_confirm;
    }

    @Override
    protected void loadView() {
        setTitleBar();
        ((TextView) findViewById(R.id.tv_text)).setText(getIntent().getStringExtra("pass_data"));
    }

    @Override
    protected void loadData() {
        try {
            // prepare runs synchronously here. If any of these three calls throws, the calls after
            // it are skipped and the label below is computed from whatever state the player is
            // left in.
            mediaPlayer.setDataSource(getIntent().getStringExtra("pass_data"));
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
        }
        bt_confirm.setText(mediaPlayer.isPlaying() ? "暂停" : "播放");
    }

    @OnClick(R.id.bt_confirm)
    void playOrPause() {
        // The label is read back from isPlaying after the call rather than set from the branch
        // taken, so it shows the player's actual state.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        bt_confirm.setText(mediaPlayer.isPlaying() ? "暂停" : "播放");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }
}
