/*
 * Maps a personal-centre row's view id to the title passed as pass_name and to the activity class
 * that row opens, using one shared instance.
 */
package com.fensazo.ypbjq.model;

import android.content.Context;

import com.fensazo.ypbjq.R;
import com.fensazo.ypbjq.controller.activity.AboutUsActivity;
import com.fensazo.ypbjq.controller.activity.FeedbackActivity;
import com.fensazo.ypbjq.controller.activity.LoginActivity;
import com.fensazo.ypbjq.controller.activity.VipActivity;

/** For the rows ll_login, ll_vip, ll_about_us, ll_feedback: the title (pass_name) and the screen. */
public class Model_Main {
    private static final Model_Main instance = new Model_Main();

    /**
     * The context argument is not used, and every caller gets the same eagerly created instance.
     */
    public static Model_Main getInstance(Context context) {
        return instance;
    }

    public String PassData(int viewId) {
        // Any id other than the first three, not only ll_feedback, falls through to 意见反馈.
        // GoToActivityClass tests the ids in the same order, so each title stays paired with its
        // screen.
        return viewId == R.id.ll_login ? "登录" : viewId == R.id.ll_vip ? "会员中心" : viewId == R.id.ll_about_us ? "关于我们" : "意见反馈";
    }

    public Class<?> GoToActivityClass(int viewId) {
        return viewId == R.id.ll_login ? LoginActivity.class : viewId == R.id.ll_vip ? VipActivity.class
                : viewId == R.id.ll_about_us ? AboutUsActivity.class : FeedbackActivity.class;
    }
}
