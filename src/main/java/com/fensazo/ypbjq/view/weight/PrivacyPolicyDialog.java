/*
 * Shows a consent prompt with two tappable document titles and a Disagree and an Agree button. In
 * onCreate it builds text with clickable and colored spans, then shows a separate, non-cancelable
 * AlertDialog that hosts the inflated layout. Each tapped title opens WebActivity with a URL and a
 * page title as extras. Each button stores a boolean under "agreement" through SpUtils, notifies
 * the optional listener, then dismisses the AlertDialog.
 */
package com.fensazo.ypbjq.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.ypbjq.R;
import com.fensazo.ypbjq.controller.activity.WebActivity;

public class PrivacyPolicyDialog extends Dialog {
    /**
     * Kept because every span click and the AlertDialog builder need a Context, and each link
     * starts WebActivity from it.
     */
    private Context mContext;
    private AlertDialog dialog;
    public PrivacyPolicyDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_privacy_policy, null);
        TextView content = view.findViewById(R.id.sa_content);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("亲爱的用户，欢迎使用本软件!!!\n为了保护您的隐私和个人信息，\n在您使用本软件前请认真阅读\n《隐私政策》和《用户协议》，\n在您同意并接受全部条款后\n方可使用本软件，\n谢谢您的合作!!!");
        // Both spans pass the page address as "pass_data" and the heading as "pass_name", which
        // WebActivity receives as extras.
        ClickableSpan privacyLink = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("pass_data","https://docs.example/ay/ayypbj/privacy_policy.html");
                intent.putExtra("pass_name","隐私政策");
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Clears the default underline so the links stand out only by the color spans
                // added below.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan agreementLink = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("pass_data","https://docs.example/ay/ayypbj/user_agreemen.html");
                intent.putExtra("pass_name","用户协议");
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Character ranges of 《隐私政策》 and 《用户协议》 in the text above
        span.setSpan(privacyLink, 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(agreementLink, 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(span);

        // Each colored range is six characters, 46 to 52 and 53 to 59, matching the clickable
        // ranges exactly.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6222")), 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6222")), 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan onClick
        // methods.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a pressed link from showing a colored selection box.
        content.setHighlightColor(Color.TRANSPARENT);
        // Sets the text again now that the color spans and movement method are in place.
        content.setText(span);
        builder.setView(view);
        // With cancel disabled, back presses and outside taps do not close the prompt, so the user
        // must press one of the two buttons.
        builder.setCancelable(false);
        // The visible window is this separate AlertDialog, not the PrivacyPolicyDialog itself. It
        // is kept in a field so the button handlers can dismiss it.
        dialog = builder.show();

        TextView disagree = view.findViewById(R.id.sa_disagree);
        disagree.setOnClickListener(v -> {
            // The flag is written before the callback runs, so a listener reading "agreement"
            // already sees false.
            SpUtils.getInstance().putBoolean("agreement",false);
            if (listener != null) {
                listener.OnCenterItemClick(PrivacyPolicyDialog.this, disagree);
            }
            dialog.dismiss();
        });

        TextView agree = view.findViewById(R.id.sa_agree);
        agree.setOnClickListener(v -> {
            SpUtils.getInstance().putBoolean("agreement",true);
            if (listener != null) {
                listener.OnCenterItemClick(PrivacyPolicyDialog.this, agree);
            }
            dialog.dismiss();
        });

    }

    /**
     * Null until setOnCenterClickListener is called, and both button handlers skip the callback in
     * that case.
     */
    private OnCenterItemClickListener listener;
    public void setOnCenterClickListener(OnCenterItemClickListener listener){
        this.listener = listener;
    }

    /**
     * The callback receives the tapped TextView, so the caller tells agree and disagree apart by
     * comparing its id.
     */
    public interface OnCenterItemClickListener {
        void OnCenterItemClick(PrivacyPolicyDialog dialog, View view);
    }
}
