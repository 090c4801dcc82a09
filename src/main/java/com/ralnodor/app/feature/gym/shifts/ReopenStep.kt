package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.MutableState

/** Where a closed pay period's reopen request stands: [Idle] until asked, [Pending] while it runs. */
sealed interface ReopenStep

data object Idle : ReopenStep

data object Pending : ReopenStep

/** True while [state] holds a running reopen request; the Reopen button stays off meanwhile. */
fun isPending(state: MutableState<*>): Boolean = state.value == Pending

/** A sheet that draws content of its own; ResetStateAction 9 closes the dialog only while one shows. */
interface CustomContentScope

/** The sheet value that ResetStateAction 10 clears, and only while the dialog state still holds it. */
val itemSpace: Any = Any()
