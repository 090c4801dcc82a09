/*
 * Adapts a one-argument callback to Runnable by fixing its string argument at construction, so it
 * can be used wherever a Runnable is expected.
 */
package com.ralnodor.app.feature.program.exercises;

import kotlin.jvm.functions.Function1;

public final class StringCallbackRunnable implements Runnable {
    public final Function1 callback;
    public final String value;

    public StringCallbackRunnable(String value, Function1 callback) {
        this.callback = callback;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.invoke(this.value);
    }
}
