/*
 * Runnable that passes a stored string, which may be null, to a stored one-argument callback.
 * JsResultBridge posts it to the main looper.
 */
package com.ralnodor.app.feature.gym.screens;

public final class StringCallbackRunnable implements Runnable {
    public final kotlin.jvm.functions.Function1 $callback;
    public final String $value;

    public StringCallbackRunnable(kotlin.jvm.functions.Function1 $callback, String $value) {
        this.$callback = $callback;
        this.$value = $value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        kotlin.jvm.functions.Function1 callback = this.$callback;
        // The callback is null when JsResultBridge.done runs with no pending callback, such as on
        // a second call. In that case nothing happens.
        if (callback != null) {
            callback.invoke(this.$value);
        }
    }
}
