package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.Challenge

/** Joins [challenge], or leaves it when already joined (toggleChallengeJoin). */
internal class ChallengeJoinAction(private val challenge: Challenge) : suspend () -> Unit {
    override suspend fun invoke() {
        toggleChallengeJoin(challenge)
    }
}
