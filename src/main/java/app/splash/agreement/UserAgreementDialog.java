/*
 * Shows a consent dialog that cannot be cancelled, with links to the user agreement and the
 * privacy policy, and records the user's answer. AgreementChecker.showIfNeeded reads the
 * user_agreement integer from default MMKV and shows the dialog only while it is below 1.
 * Confirming stores 1, dismisses the dialog, notifies AppInitializer and then runs the caller's
 * listener. Cancelling finishes the host activity and exits the process. Each link is a LinkSpan
 * that runs a UserAgreementAction or a PrivacyPolicyAction.
 */
package app.splash.agreement;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.app.base.util.DensityUtils;
import com.meimanyuan.app.R;
import com.tencent.mmkv.MMKV;

import app.base.application.AppInitializer;
import app.base.dialog.BaseDialog;
import ad.sdk.common.util.ContextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserAgreementDialog extends BaseDialog implements View.OnClickListener {
    /**
     * A single static instance; the marker constructor receives null and only delegates to the
     * no-argument one.
     */
    public static final AgreementChecker companion = new AgreementChecker(null);

    public static final class AgreementChecker {
        public final boolean showIfNeeded(Context context, Function0<Unit> confirmListener) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(confirmListener, "confirmListener");

            // A missing key reads as 0, so on a fresh install the dialog appears; once confirm
            // stores 1, the check fails and nothing is shown.
            if (MMKV.defaultMMKV().decodeInt("user_agreement", 0) < 1) {
                new UserAgreementDialog(context, confirmListener).show();
                // Returns true as soon as the dialog is shown, before the user answers; the
                // listener runs later, and only on confirm.
                return true;
            }
            return false;
        }

        public AgreementChecker() {
        }

        public AgreementChecker(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final class LinkSpan extends ClickableSpan {
        public final Function0<Unit> listener;

        @Override
        public void onClick(View widget) {
            Intrinsics.checkNotNullParameter(widget, "widget");
            listener.invoke();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            Intrinsics.checkNotNullParameter(ds, "ds");
            // textColor is set last in the constructor, but spans are drawn only after the text is
            // laid out, when the color is already assigned.
            ds.setColor(getTextColor(UserAgreementDialog.this));
            ds.setUnderlineText(true);
        }

        public LinkSpan(Function0<Unit> function) {
            Intrinsics.checkNotNullParameter(function, "listener");
            this.listener = function;
        }
    }

    public final TextView contentText;
    public final View cancelView;
    public final View confirmView;
    public final Function0<Unit> confirmListener;
    public final int textColor;

    public UserAgreementDialog(Context context, Function0<Unit> confirmListener) {
        super(context, R.style.y);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(confirmListener, "confirmListener");

        this.confirmListener = confirmListener;
        setContentView(R.layout.cn);
        // With cancelable off, back presses and outside touches cannot close the dialog, so the
        // user must tap cancel or confirm.
        setCancelable(false);
        contentText = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);

        // LinkMovementMethod lets taps on the ClickableSpans reach LinkSpan.onClick; without it
        // the links would not respond.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        String info = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了更好的向你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。你可阅读《用户服务协议》和《隐私保护政策》了解详细信息。如果你同意，请点击下方按钮开始接受我们的服务。";
        SpannableString string = new SpannableString(info);
        // 链接范围对应文中的《用户服务协议》和《隐私保护政策》
        string.setSpan(new LinkSpan(new UserAgreementAction(context)), 85, 93, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each span is 8 characters long, 85 to 93 and 94 to 102, with exclusive ends, leaving the
        // one character at index 93 between them. Any edit to the text means recomputing both
        // ranges.
        string.setSpan(new LinkSpan(new PrivacyPolicyAction(context)), 94, 102, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.setText(string);

        textColor = DensityUtils.getColor(context, R.color.dc);
    }

    public static final int getTextColor(UserAgreementDialog dialog) {
        return dialog.textColor;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            // The activity is looked up before dismiss and then finished, and System.exit(0) ends
            // the whole process, so no later startup step runs.
            Activity act = ContextUtils.getActivity(getContext());
            dismiss();
            act.finish();
            System.exit(0);
        } else if (id == R.id.tv_confirm) {
            // Stores 1 before any other step, so later launches skip the dialog even if the
            // listener below throws.
            MMKV.defaultMMKV().encode("user_agreement", 1);
            dismiss();
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // AppInitializer is notified before confirmListener runs, so the caller's continuation
            // always comes after that step.
            AppInitializer.Companion.onAgreementAccepted(context);
            confirmListener.invoke();
        }
    }
}
