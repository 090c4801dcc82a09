package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.HeroWod
import com.ralnodor.app.feature.social.ui.Haptics
import com.ralnodor.app.feature.social.ui.ScoredBlockChoice
import com.ralnodor.app.feature.social.ui.StartForm
import kotlinx.coroutines.CoroutineScope

/**
 * Starts a challenge from the start sheet's state: the same send as [submitChallenge], with the
 * sheet's suggested title and unit given as nullable values (null reads as blank).
 */
@Suppress("UNCHECKED_CAST")
internal fun startChallenge(
    sheetState: MutableState<*>,
    gymId: String,
    scope: CoroutineScope,
    block: ScoredBlockChoice,
    hero: HeroWod?,
    lift: Pair<*, *>?,
    targetValue: Double?,
    suggested: String?,
    unit: String?,
    group: GymGroup?,
    haptics: Haptics,
    onStarted: () -> Unit,
) {
    submitChallenge(
        suggested.orEmpty(),
        scope,
        sheetState as MutableState<StartForm>,
        block,
        hero,
        lift as Pair<String, String>?,
        targetValue,
        unit.orEmpty(),
        gymId,
        group,
        haptics,
        onStarted,
    )
}
