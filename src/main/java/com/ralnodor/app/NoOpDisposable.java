/*
 * Disposable effect result whose dispose step does nothing, so disposing it runs no cleanup.
 */
package com.ralnodor.app;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposable implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
