package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Loads the coaching gyms for an outright owner who is signed in. */
internal suspend fun loadCoachingGyms(
    ownsOutright: Boolean,
    signedIn: State<Boolean>,
    coachingGyms: MutableState<List<CoachingGym>>,
) {
    if (!ownsOutright || !signedIn.value) return
    // A failed fetch is swallowed and leaves the previous gym list in place.
    runCatching { PlanSending.coachingGyms() }.onSuccess { coachingGyms.value = it }
}
