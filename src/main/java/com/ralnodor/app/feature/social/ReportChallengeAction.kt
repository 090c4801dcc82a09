/*
 * A suspending no-argument action that reports the given challenge to the live backend, sending
 * the string "challenge", the challenge id and the chosen reason's id.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.Reason

internal class ReportChallengeAction(
    private val challenge: Challenge,
    private val reason: Reason,
) : suspend () -> Unit {
    override suspend fun invoke() {
        LiveSocialBackend.report("challenge", challenge.id, reason.id)
    }
}
