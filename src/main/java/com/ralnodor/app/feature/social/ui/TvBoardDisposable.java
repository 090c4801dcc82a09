package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.G_2;

import app.workout.report.ReasonRegistry;

/** Removes the "tv-board" reason when disposed. */
public final class TvBoardDisposable implements G_2 {
    @Override
    public final void dispose() {
        ReasonRegistry.removeReason("tv-board");
    }
}
