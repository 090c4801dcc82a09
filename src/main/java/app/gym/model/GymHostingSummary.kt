package app.gym.model

import com.ralnodor.app.feature.gym.model.GymHostingSummary.Tone

/** A hosting summary: a status line, its tone, a list of facts and an optional note. */
data class GymHostingSummary(
    val status: String,
    val tone: Tone,
    val facts: List<Fact>,
    val note: String?,
) {
    /**
     * The empty companion object lets extension factories be declared on
     * GymHostingSummary.Companion.
     */
    companion object
}
