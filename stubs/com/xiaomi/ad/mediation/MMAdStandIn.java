// Stand-in for the Xiaomi ad SDK (an ad service that no registry serves): what its loaders and
// ads share. Nothing is fetched: a load answers on the main looper a moment after the call, with
// a placeholder ad, or with an error when the tag id is empty, onCreate wasn't called or the
// config carries no activity.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class MMAdStandIn {
    public static final long LOAD_MILLIS = 500;

    protected final Handler mMain = new Handler(Looper.getMainLooper());
    private final String mTagId;
    private boolean mCreated;

    protected MMAdStandIn(Context context, String tagId) {
        mTagId = tagId;
    }

    public void onCreate() {
        mCreated = true;
    }

    /** The error a load with this config answers, or null when it loads. */
    protected MMAdError check(MMAdConfig config) {
        if (TextUtils.isEmpty(mTagId)) {
            return new MMAdError(-1, "empty tag id");
        }
        if (!mCreated) {
            return new MMAdError(-5, "load before onCreate");
        }
        return config.activity == null ? new MMAdError(-2, "no activity in the config") : null;
    }

    protected void later(Runnable answer) {
        mMain.postDelayed(answer, LOAD_MILLIS);
    }

    /** Answers later: the error that check gives, or else the ad that ad makes. */
    protected <A> void answer(MMAdConfig config, Supplier<A> ad, Consumer<A> loaded,
                              Consumer<MMAdError> failed) {
        MMAdError error = check(config);
        later(() -> {
            if (error == null) {
                loaded.accept(ad.get());
            } else {
                failed.accept(error);
            }
        });
    }

    protected static ViewGroup containerOf(MMAdConfig config) {
        return config.container;
    }

    /**
     * Adds a plain placeholder to parent: one solid colour, the word "Ad" and, when word isn't
     * null, one button with that word.
     */
    public static FrameLayout placeholder(ViewGroup parent, int width, int height, int color,
                                          String word, View.OnClickListener onClick) {
        Context context = parent.getContext();
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setTextColor(Color.WHITE);
        text.setTextSize(32);
        view.addView(text, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        if (word != null) {
            Button button = new Button(context);
            button.setText(word);
            button.setOnClickListener(onClick);
            view.addView(button, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        parent.addView(view, new FrameLayout.LayoutParams(width, height));
        return view;
    }

    /** Shows a placeholder ad in container, below what it holds; its button closes it. */
    public static void showIn(ViewGroup container, int color) {
        placeholder(container, -1, -2, color, "Close", v -> container.removeView((View) v.getParent()));
    }

    /** The window's content frame, where a full-screen ad goes. */
    public static ViewGroup contentOf(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
