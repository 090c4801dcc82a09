/*
 * A suspending no-argument action that ends the given challenge through the live backend, passing
 * "remove" as the second argument instead of "end".
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.LiveSocialBackend

internal class RemoveChallengeAction(private val challenge: Challenge) : suspend () -> Unit {
    override suspend fun invoke() {
        LiveSocialBackend.endChallenge(challenge.id, "remove")
    }
}
