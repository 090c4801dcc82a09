/*
 * A suspending no-argument action that asks the live backend to end the given challenge by its id.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.LiveSocialBackend

internal class EndChallengeAction(private val challenge: Challenge) : suspend () -> Unit {
    override suspend fun invoke() {
        LiveSocialBackend.endChallenge(challenge.id, "end")
    }
}
