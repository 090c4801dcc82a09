package com.ralnodor.app.feature.tools;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ViewFlasher {
    /**
     * Built lazily on the first post (what ToolsActionFunction variant 0 builds), then shared by
     * every later post.
     */
    public static final Lazy mainHandler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
    public static WeakReference viewRef;

    // Posts to the last registered view on the main thread, if it is still alive.
    public static void postToView(final int code) {
        WeakReference weakReference = viewRef;
        if (weakReference != null) {
            final View view = (View) weakReference.get();
            if (view != null) {
                ((Handler) mainHandler.getValue()).post(() -> view.performHapticFeedback(code));
            }
        }
    }

    public static void flashPrimary() {
        // The code passed depends on the API level: 16 or 17 from API 30 on, 1 or 0 below it.
        postToView(Build.VERSION.SDK_INT >= 30 ? 16 : 1);
    }

    public static void flashSecondary() {
        postToView(Build.VERSION.SDK_INT >= 30 ? 17 : 0);
    }

    public static void flash(int code) {
        postToView(code);
    }

    public static void flash() {
        flashPrimary();
    }

    public static void play(int code) {
        postToView(code);
    }

    public static void performHaptic(int code) {
        postToView(code);
    }

    public static void notification() {
        flashPrimary();
    }

    // A clock tick, the light feedback of a changed selection.
    public static void selection() {
        postToView(4);
    }
}
