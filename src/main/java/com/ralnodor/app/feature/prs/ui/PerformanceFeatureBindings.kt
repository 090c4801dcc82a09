package com.ralnodor.app.feature.prs.ui

import app.workout.report.PrsActions

/** The PRs feature as the rest of the app reaches it, handed out when the feature starts. */
object PerformanceFeatureBindings {
    /** The PR entry points the workout and program screens call. */
    val entryPoints: PrsActions get() = PrsPresenter.Instance

    /** The presenter the cached PR state is read through. */
    val presentation: PrsActions get() = PrsPresenter.Secondary
}
