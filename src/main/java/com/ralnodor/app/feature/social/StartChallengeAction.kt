package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.HeroWod
import com.ralnodor.app.feature.social.ui.Haptics
import com.ralnodor.app.feature.social.ui.ScoredBlockChoice
import com.ralnodor.app.feature.social.ui.StartForm
import kotlinx.coroutines.CoroutineScope

/** The "Start challenge" button action. */
internal fun startChallengeAction(
    suggested: String,
    scope: CoroutineScope,
    form: MutableState<StartForm>,
    block: ScoredBlockChoice,
    hero: HeroWod?,
    lift: Pair<String, String>?,
    targetValue: Double?,
    unit: String,
    gymId: String,
    group: GymGroup,
    haptics: Haptics,
    onStarted: () -> Unit,
): () -> Unit = {
    submitChallenge(
        suggested,
        scope,
        form,
        block,
        hero,
        lift,
        targetValue,
        unit,
        gymId,
        group,
        haptics,
        onStarted,
    )
}
