/*
 * Cleanup result for a disposable effect that holds no state; each dispose call asks the
 * ReasonRegistry singleton to drop the tv-board reason.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.DisposableEffectResult;

import app.workout.report.ReasonRegistry;

/** Removes the "tv-board" reason when disposed. */
public final class TvBoardDisposable implements DisposableEffectResult {
    @Override
    public final void dispose() {
        ReasonRegistry.INSTANCE.removeReason("tv-board");
    }
}
