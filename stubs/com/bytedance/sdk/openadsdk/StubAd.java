/*
 * Unlike the SDK, which renders downloaded creatives, an ad here is one TextView made on first
 * show and reused after, keeping its first tap listener.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the CSJ ad SDK (see TTAdSdk): what its ads share. An ad shows as a placeholder, a
 * solid block with a word on it, that a tap acts on; destroying the ad takes it off the screen.
 */
abstract class StubAd {

    static final int ERROR_CODE = 400;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final Context context;
    final AdSlot slot;
    View view;

    StubAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /** SDK callbacks arrive on the main thread, after the call that asked for them. */
    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Why the SDK refuses to load for this slot, or null when it loads. */
    static String refusal(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) {
            return "SDK not initialized";
        }
        String codeId = slot.getCodeId();
        return codeId == null || codeId.trim().isEmpty() || "null".equals(codeId) ? "code id is blank" : null;
    }

    final View placeholder(String word, int color, View.OnClickListener onTap) {
        if (view == null) {
            TextView text = new TextView(context);
            text.setText(word + " " + slot.getCodeId());
            text.setTextColor(Color.WHITE);
            text.setTextSize(20);
            text.setGravity(Gravity.CENTER);
            text.setBackgroundColor(color);
            text.setOnClickListener(onTap);
            view = text;
        }
        return view;
    }

    /** Shows the placeholder over the whole of the given parent. */
    final void showIn(ViewGroup parent, String word, int color, View.OnClickListener onTap) {
        parent.addView(placeholder(word, color, onTap),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    final void remove() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
