package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableIntState
import com.ralnodor.app.feature.prs.ui.PrsPresenter
import app.workout.report.PrsActions

/** Syncs the PRs and bumps the load counter, also when the sync fails. */
internal suspend fun syncPrsLoaded(prs: PrsActions?, loaded: MutableIntState) {
    if (prs == null) return
    // runCatching also absorbs a failed cast, so the counter is bumped regardless.
    runCatching { (prs as PrsPresenter).syncPerformances() }
    loaded.value += 1
}
