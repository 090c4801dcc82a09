/*
 * Holds the callbacks the workout screens invoke, each defaulting to a no-op so callers pass only
 * those they handle; onRefresh is a suspend function and must be called from a coroutine.
 */
package com.ralnodor.app.feature.workout

import com.ralnodor.app.data.model.BlockScore

class WorkoutScreenCallbacks(
    val onBack: () -> Unit = {},
    val onPercent: () -> Unit = {},
    val onPlates: () -> Unit = {},
    val onTimer: () -> Unit = {},
    val onShowDay: (java.time.LocalDate) -> Unit = {},
    val onSelectWorkout: (String) -> Unit = {},
    val onShare: () -> Unit = {},
    val onCoachGotIt: () -> Unit = {},
    val onOpenItem: (String) -> Unit = {},
    val onViewSummary: () -> Unit = {},
    val onSaveScore: (String, BlockScore) -> Unit = { _, _ -> },
    val onSeeWhiteboard: (title: String, summary: String) -> Unit = { _, _ -> },
    val onRefresh: suspend () -> Unit = {},
)
