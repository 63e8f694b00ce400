/*
 * Builds and shows a modal privacy notice whose message contains two clickable titles, each
 * opening WebViewActivity with type "agreement" or "policy". loadDialog creates a new Dialog on
 * every call, styles the message with colour, size and click spans, and wires the close and
 * confirm buttons. removeDialog dismisses whichever dialog loadDialog created last. Only the
 * confirm button reports back, through the ButtonPositiveView callback given to setButtonOnclick.
 */
package com.base.baseapp.fragment.Dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.activity.WebViewActivity;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;

public class PrivacyPolicy_Dialog {


    private Dialog mDialog;
    private Context mContext;

    @SuppressLint("StaticFieldLeak")
    public static PrivacyPolicy_Dialog instance;
    /**
     * This callback is optional; while it is null, confirm only closes the dialog.
     */
    private ButtonPositiveView buttonPositiveView;

    public void setButtonOnclick(ButtonPositiveView po) {
        this.buttonPositiveView = po;
    }

    public PrivacyPolicy_Dialog(Context context) {
        this.mContext = context;
    }

    /**
     * 加载dialog的方法
     */
     public void loadDialog() {
        mDialog = new Dialog(mContext, R.style.dialog3);
        View rooView = LayoutInflater.from(mContext).inflate(R.layout.dialog_privacy_policy, null);
        TextView includeTag = rooView.findViewById(R.id.tv_cont_but);

        SpannableStringBuilder Builder = new SpannableStringBuilder("感谢您选择使用成长GPS！我们做了诸多有利于保护个人信息的努力，为了更好的保障你的个人权益，在您使用在使用我们的产品前，请您认真阅读《用户协议》和《隐私政策声明》的全部内容，了解个人信息的使用情况与自主选择的权利。");

        ForegroundColorSpan colorSpanReg = new ForegroundColorSpan(Color.parseColor("#3AD29F"));
        ForegroundColorSpan colorSpanAgre = new ForegroundColorSpan(Color.parseColor("#3AD29F"));

        // The offsets are fixed indices into the literal. 66 to 72 spans six characters and 73 to
        // 81 spans eight, matching the lengths of the two bracketed titles. Any edit to the text
        // before or inside them must move these numbers, and the click spans below, in step.
        Builder.setSpan(colorSpanReg, 66, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Builder.setSpan(colorSpanAgre, 73, 81, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Sets the whole message to 40 pixels, because the one-argument AbsoluteSizeSpan takes
        // pixels, not density-independent units.
        Builder.setSpan(new AbsoluteSizeSpan(40), 0, "感谢您选择使用成长GPS！我们做了诸多有利于保护个人信息的努力，为了更好的保障你的个人权益，在您使用在使用我们的产品前，请您认真阅读《用户协议》和《隐私政策声明》的全部内容，了解个人信息的使用情况与自主选择的权利。".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Both link handlers pass the same view id to the double-click check.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_cont_but)) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "policy");
                    ActivityJumpHelper.goTo(mContext, WebViewActivity.class, intent);
                }
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super drops the default underline and link colour, so
                // the colour from the foreground span above stays visible.
                ds.setUnderlineText(false);
            }
        }, 73, 81, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_cont_but)) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "agreement");
                    ActivityJumpHelper.goTo(mContext, WebViewActivity.class, intent);
                }
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 66, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps on the text to the ClickableSpan handlers; without it the
        // links would be drawn but would not respond.
        includeTag.setMovementMethod(LinkMovementMethod.getInstance());
        includeTag.setText(Builder);

        rooView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        rooView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                mDialog.dismiss();
                if (buttonPositiveView!=null)
                    buttonPositiveView.onclick();
            }
        });

        // This must come before setContentView, because window features cannot be requested once
        // content has been added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        // The back key and outside touches are both disabled, leaving the close icon and the
        // confirm button as the only ways out.
        mDialog.setCancelable(false);
        mDialog.setContentView(rooView);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }
    public interface ButtonPositiveView {
        void onclick();
    }

    public void removeDialog(){
        // The null check lets this be called before loadDialog has ever created a dialog.
        if (mDialog!=null)mDialog.dismiss();
    }
}
