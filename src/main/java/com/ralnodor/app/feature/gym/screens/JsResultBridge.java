package com.ralnodor.app.feature.gym.screens;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.jetbrains.annotations.Nullable;

// Called from JavaScript off the main thread. The pending callback is taken
// once and then run with the result on the main thread.
public final class JsResultBridge {
    /**
     * This field is written by other code and cleared by done. Volatile so the JavaScript thread
     * sees the latest value.
     */
    public volatile kotlin.jvm.functions.Function1 pendingCallback;

    @JavascriptInterface
    public final void done(@Nullable String raw) {
        kotlin.jvm.functions.Function1 callback = this.pendingCallback;
        // Cleared before posting, so a second done call posts a null callback, which
        // StringCallbackRunnable ignores.
        this.pendingCallback = null;
        // raw may be null and is passed on unchanged.
        new Handler(Looper.getMainLooper()).post(new StringCallbackRunnable(callback, raw));
    }
}
