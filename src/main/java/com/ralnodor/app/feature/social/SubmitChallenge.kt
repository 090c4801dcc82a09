package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.ChallengeKind
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.HeroWod
import com.ralnodor.app.feature.social.ui.Haptics
import com.ralnodor.app.feature.social.ui.ScoredBlockChoice
import com.ralnodor.app.feature.social.ui.StartForm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Sends the start form as a new challenge of its kind: the scored block for a best score, the
 * benchmark's Rx or scaled metric for a hero WOD, the lift's metric for a lift, who enters for a
 * custom one, each with its goal, target and unit. A blank title takes [suggested]. The form is
 * marked busy while [startChallengeSheetStart] runs.
 */
internal fun submitChallenge(
    suggested: String,
    scope: CoroutineScope,
    form: MutableState<StartForm>,
    block: ScoredBlockChoice,
    hero: HeroWod?,
    lift: Pair<String, String>?,
    targetValue: Double?,
    unit: String,
    gymId: String,
    group: GymGroup?,
    haptics: Haptics,
    onStarted: () -> Unit,
) {
    val current = form.value
    val kind = current.kind ?: ChallengeKind.Custom
    val spec = buildJsonObject {
        when (kind) {
            ChallengeKind.Score -> {
                put("workout", block.workoutId)
                put("block", block.blockId)
            }
            ChallengeKind.Result -> hero?.let { put("metric", if (current.scaled) it.scaledKey else it.rxKey) }
            ChallengeKind.Lift -> lift?.let { put("metric", it.first) }
            ChallengeKind.Custom -> put("enters", current.who)
            ChallengeKind.Workouts -> Unit
        }
        if (current.goal.isNotEmpty()) put("goal", current.goal)
        targetValue?.let { put("target", it.toString()) }
        if (unit.isNotEmpty()) put("unit", unit)
    }
    val title = current.title?.trim()?.takeIf { it.isNotEmpty() } ?: suggested
    form.value = current.copy(busy = true, problem = "")
    scope.launch {
        startChallengeSheetStart(gymId, group, kind, title, spec, haptics, onStarted, form)
    }
}
