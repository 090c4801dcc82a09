/*
 * Hosting summary of strings and an optional four-value Tone; meta and count may be null.
 */
package com.ralnodor.app.feature.gym.model

data class GymHostingSummary(
    val iconEmoji: String,
    val label: String,
    val meta: String?,
    val count: String?,
    val tone: Tone?,
) {
    enum class Tone { Good, Warning, Off, Quiet }
}
