/*
 * Sends one call-out for a mark to a member through the backend, with the unit taken from the unit
 * system. On success onSent runs. Any failure becomes a message in problem, and busy is cleared on
 * every outcome.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.CallOutRequest
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.SocialPerson
import com.ralnodor.app.feature.social.data.SocialText
import com.ralnodor.app.feature.social.data.UnitSystem
import com.ralnodor.app.feature.social.ui.CalloutMark

/** Send a call-out to [target]. */
internal suspend fun sendCallOut(
    gymId: String,
    group: GymGroup?,
    target: SocialPerson,
    mark: CalloutMark,
    system: UnitSystem,
    onSent: () -> Unit,
    problem: androidx.compose.runtime.MutableState<String?>,
    busy: androidx.compose.runtime.MutableState<Boolean>,
) {
    try {
        runCatching {
            LiveSocialBackend.callOut(
                CallOutRequest(
                    gymId = gymId,
                    groupId = group?.id,
                    member = target.member,
                    kind = mark.kind,
                    workoutId = mark.workoutId,
                    blockId = mark.blockId,
                    metric = mark.metric,
                    unit = if (system == UnitSystem.Metric) "kg" else "lb",
                ),
            )
            // This runs only after callOut returns without throwing; an exception from onSent is
            // also caught and shown in problem.
            onSent()
        }.onFailure { problem.value = SocialText.errorMessage(it) }
    } finally {
        // busy is never set to true here, so the caller must set it before calling.
        busy.value = false
    }
}
