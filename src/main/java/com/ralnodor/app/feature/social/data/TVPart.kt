/*
 * Lists the parts a TV display can show, each pairing a raw key used for lookup with a display
 * title and detail.
 */
package com.ralnodor.app.feature.social.data

enum class TVPart(val raw: String, val title: String, val detail: String) {
    Workout("workout", "Workout", "Today\u2019s workout, on a screen of its own."),
    Whiteboard("whiteboard", "Whiteboard", "Scores for today\u2019s scored blocks."),
    Challenges("challenges", "Challenges", "Running challenges and their top five."),
    Callouts("callouts", "Callouts", "Who called out who, and how it went.");

    /**
     * Exact, case-sensitive match; null or an unknown key gives null.
     */
    companion object { fun fromRaw(value: String?): TVPart? = entries.firstOrNull { it.raw == value } }

    /** Only these two parts show challenge data. */
    val needsChallenges: Boolean get() = this == Challenges || this == Callouts
}
