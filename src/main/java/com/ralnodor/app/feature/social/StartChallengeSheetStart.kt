/*
 * Sends a request to start a challenge, built from the sheet's form state, through the live social
 * backend. On success it confirms with haptics and calls onStarted. On any failure it writes the
 * result back into the form state and clears its busy flag.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.ChallengeKind
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.SocialText
import com.ralnodor.app.feature.social.data.StartChallengeRequest
import com.ralnodor.app.feature.social.ui.Haptics
import com.ralnodor.app.feature.social.ui.StartForm
import kotlinx.serialization.json.JsonObject

/**
 * The form is read for details and the end date; it is written only on failure, so success leaves
 * it as it is.
 */
internal suspend fun startChallengeSheetStart(
    gymId: String,
    group: GymGroup?,
    kind: ChallengeKind,
    chosen: String,
    made: JsonObject,
    haptics: Haptics,
    onStarted: () -> Unit,
    form: MutableState<StartForm>,
) {
    // Exceptions thrown by haptics.confirm or onStarted are caught here too and end up in
    // onFailure.
    runCatching {
        // groupId is null when no group is given; details are trimmed, so "  Leg day " becomes
        // "Leg day".
        LiveSocialBackend.startChallenge(
            StartChallengeRequest(
                gymId = gymId,
                groupId = group?.id,
                kind = kind,
                title = chosen,
                details = form.value.details.trim(),
                endsOn = form.value.endsOn.toString(),
                spec = made,
            ),
        )
        // This runs only after startChallenge returns without throwing.
        haptics.confirm(); onStarted()
    }.onFailure { e ->
        val message = SocialText.errorMessage(e)
        // A chat-rules rejection asks for the rules to be accepted instead of showing an error.
        form.value = if (message == "chat_rules") {
            form.value.copy(
                busy = false,
                needsRules = true,
            )
        } else {
            // Any other message becomes the form's problem, for the sheet to show.
            form.value.copy(
                problem = message,
                busy = false,
            )
        }
    }
}
