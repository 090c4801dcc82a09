package com.ralnodor.app.feature.program.hero

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.h
import androidx.compose.runtime.i
import com.ralnodor.app.feature.prs.ui.PrsPresenter
import app.workout.report.PrsActions

/// Refreshes the signed-in PRs, then bumps the loaded counter whether or not
///    the refresh succeeded, so the progress line always settles.
    internal suspend fun loadPrs(prs: PrsActions?, signedIn: State<Any?>, loaded: MutableIntState) {
    // A null PrsActions or a signed-out viewer returns before the bump, leaving the counter
    // unchanged.
    val manager = prs ?: return
    if (!(signedIn.value as Boolean)) return
    // A failed sync is swallowed so the bump below still runs.
    runCatching {
        (manager as PrsPresenter).syncPerformances()
    }
    val count = (loaded as MutableIntState).h()
    (loaded as MutableIntState).i(count + 1)
}
