/*
 * Records the user's acceptance of chat rules version 1 through an RPC, then passes the same
 * arguments on to submitChallenge. The form state carries results back to the UI: busy is cleared
 * once the RPC succeeds, and problem receives a readable message if any step fails.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.HeroWod
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.SocialText
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.ui.Haptics
import com.ralnodor.app.feature.social.ui.ScoredBlockChoice
import com.ralnodor.app.feature.social.ui.StartForm
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Records the user's rules acceptance, then posts their submission. */
internal suspend fun acceptRulesAndSubmit(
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
) {
    try {
        SupabaseQueries.rpc(
            "accept_chat_rules",
            buildJsonObject { put("p_version", 1) },
        )
        // Busy is cleared only after the RPC returns, so a failed RPC leaves it unchanged.
        form.value = form.value.copy(busy = false)
        // The store is refreshed before submitChallenge runs, so the submission starts only after
        // this reload completes.
        SocialStore.refresh()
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
    } catch (cancel: CancellationException) {
        // Cancellation is rethrown so that the coroutine stops instead of showing an error in the
        // form.
        throw cancel
    } catch (error: Throwable) {
        // Any other failure, whether from the RPC, the refresh or submitChallenge, becomes the
        // form's problem text, and busy is not reset here.
        form.value = form.value.copy(
            problem = SocialText.errorMessage(error),
        )
    }
}
