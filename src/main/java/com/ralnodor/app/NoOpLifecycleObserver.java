/*
 * Pause-or-dispose effect result whose callback does nothing when the effect pauses or leaves
 * composition.
 */
package com.ralnodor.app;

public final class NoOpLifecycleObserver implements androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult {
    @Override
    public final void runPauseOrOnDisposeEffect() {
    }
}
