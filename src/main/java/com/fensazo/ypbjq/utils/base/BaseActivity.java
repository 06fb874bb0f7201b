/*
 * Base class for the app's screens. onCreate sets the subclass's layout, binds views, then calls
 * loadView and loadData in that order, so both can use bound fields and loadData can rely on what
 * loadView set up. It also provides helpers for the status bar colour, the shared title bar,
 * starting a screen with a title, and running an ffmpeg command whose success opens the preview
 * screen.
 */
package com.fensazo.ypbjq.utils.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.fensazo.ypbjq.R;
import com.fensazo.ypbjq.controller.activity.AudioPreviewActivity;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(loadLayoutID());
        // Binding has to follow setContentView because the views exist only after the layout is
        // inflated.
        ButterKnife.bind(this);
        loadView();
        loadData();
    }

    protected abstract int loadLayoutID();

    protected abstract void loadView();

    protected abstract void loadData();

    protected void setStatuBar(int colorRes, boolean dark) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        // Passing false clears every system UI flag on the decor view, not only the light-status
        // one.
        getWindow().getDecorView().setSystemUiVisibility(dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }

    /** The shared title bar: pass_name as the title, the back arrow closes. */
    protected void setTitleBar() {
        ((TextView) findViewById(R.id.tv_title_text)).setText(getIntent().getStringExtra("pass_name"));
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
    }

    public void OpenActivity(Context context, String passName, Class<?> cls) {
        // The given context starts the screen, and it need not be this activity.
        context.startActivity(new Intent(context, cls).putExtra("pass_name", passName));
    }

    /**
     * On finish the preview screen opens with outFile as pass_data. On error only a toast is shown
     * and the preview screen is not opened.
     */
    public void executeFFmpegCmd(String[] cmd, String outFile) {
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                startActivity(new Intent(BaseActivity.this, AudioPreviewActivity.class)
                        .putExtra("pass_name", "音频预览").putExtra("pass_data", outFile));
            }

            @Override
            public void onError(String message) {
                ToastUtils.showLongToast("转换失败");
            }
        });
    }
}
