/*
 * Home screen. It lists audio sources, opens the list screen for the tapped source in 格式转换 mode,
 * and opens the personal centre from a button. While the agreement flag is unset it shows the
 * privacy dialog on every launch, and disagreeing finishes the activity.
 */
package com.fensazo.ypbjq.controller.activity;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.ypbjq.R;
import com.fensazo.ypbjq.utils.base.BaseActivity;
import com.fensazo.ypbjq.view.weight.PrivacyPolicyDialog;

public class MainActivity extends BaseActivity {

    @BindView(R.id.lv_sources)
    ListView lv_sources;

    @Override
    protected int loadLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void loadView() {
        setStatuBar(R.color.theme_color, false);
        // The flag is read on every creation and this class never writes it, so the dialog comes
        // back on each launch until something else stores agreement as true.
        if (!SpUtils.getInstance().getBoolean("agreement")) {
            PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(this);
            // 同意 goes on; 不同意 closes the app.
            privacyPolicyDialog.setOnCenterClickListener((dialog, view) -> {
                dialog.dismiss();
                // Both buttons dismiss the dialog, but only the disagree button finishes the
                // activity.
                if (view.getId() == R.id.sa_disagree) {
                    finish();
                }
            });
            privacyPolicyDialog.show();
        }
    }

    @Override
    protected void loadData() {
        lv_sources.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, DownloadedMusicActivity.class);
            // The clicked item is cast to String, so the list's adapter must hold strings. The
            // same string becomes the next screen's title.
            intent.putExtra("pass_name", (String) parent.getItemAtPosition(position));
            intent.putExtra("f", "格式转换");
            startActivity(intent);
        });
    }

    @OnClick(R.id.bt_center)
    void openPersonalCenter() {
        OpenActivity(this, "个人中心", PersonalCenterActivity.class);
    }
}
