package storage

import app.util2.AppUtils
import app.workout.report.PrsActions

/** The PRs feature as the plan views reach it. */
object PrsSession {
    /** The actions the PRs feature registered; null until it registers them. */
    val viewModel: PrsActions? get() = AppUtils.cachedPerformanceState
}
