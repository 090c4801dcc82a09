/*
 * Holds five notification switches, each on by default, and reads or updates them by string keys
 * that match their serial names. Callers can walk rows, read each switch with value and save a
 * toggle with with, which returns a new copy.
 */
package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationPrefs(
    @SerialName("score_beaten") val scoreBeaten: Boolean = true,
    @SerialName("pr_beaten") val prBeaten: Boolean = true,
    val callouts: Boolean = true,
    val challenges: Boolean = true,
    val chat: Boolean = true,
) {
    /**
     * Any unknown column reads as true, the same as every switch's default.
     */
    fun value(column: String): Boolean = when (column) {
        "score_beaten" -> scoreBeaten
        "pr_beaten" -> prBeaten
        "callouts" -> callouts
        "challenges" -> challenges
        "chat" -> chat
        else -> true
    }

    /**
     * An unknown column returns this instance as is; with("chat", false), for example, gives a
     * copy with only chat off.
     */
    fun with(column: String, on: Boolean): NotificationPrefs = when (column) {
        "score_beaten" -> copy(scoreBeaten = on)
        "pr_beaten" -> copy(prBeaten = on)
        "callouts" -> copy(callouts = on)
        "challenges" -> copy(challenges = on)
        "chat" -> copy(chat = on)
        else -> this
    }

    companion object {
        /**
         * These rows are in a different order from the constructor, and each row's first argument
         * is a column key that value and with accept.
         */
        @JvmField
        val rows: List<DetailRow> = listOf(
            DetailRow(
                "chat", "Group Chat", "New messages in your groups.",
            ),
            DetailRow(
                "score_beaten", "Someone Beats Your Score",
                "On a workout from your coach.",
            ),
            DetailRow(
                "pr_beaten", "Someone Beats Your 1RM",
                "Someone in a group with you.",
            ),
            DetailRow(
                "callouts", "Callouts",
                "Off also means nobody can call you out.",
            ),
            DetailRow(
                "challenges", "Challenges", "When one starts or ends.",
            ),
        )
    }
}
