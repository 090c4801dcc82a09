/*
 * A DisposableEffectResult whose dispose does nothing, for effects that need no cleanup.
 */
package com.ralnodor.app.ui.components;

public final class NoOpDisposable implements androidx.compose.runtime.DisposableEffectResult {
   @Override
   public final void dispose() {
   }
}
