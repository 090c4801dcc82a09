package com.ralnodor.app.feature.tools.timer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The formats the timer can describe. */
@Serializable
enum class TimerMode(
    val title: String,
    /** One line describing the mode. */
    val blurb: String,
) {
    /**
     * SerialName values are the serialized form, so changing one stops stored modes from decoding.
     */
    @SerialName("forTime")
    ForTime("For Time", "Counts up until you stop it or hit the time cap."),

    @SerialName("amrap")
    Amrap("AMRAP", "Counts down. Tap +1 each time you finish a round."),

    /**
     * EMOM, Intervals and Countdown return false from countsRoundsByHand.
     */
    @SerialName("emom")
    Emom("EMOM", "A new round at the top of every interval."),

    @SerialName("intervals")
    Intervals("Intervals", "Work, then rest, for the rounds you set. Tabata is 20 on, 10 off, 8 rounds."),

    @SerialName("countdown")
    Countdown("Countdown", "Counts down once."),
    ;

    /** True for the modes whose rounds are counted by hand: AMRAP and For Time. */
    public val countsRoundsByHand: Boolean
        get() = this == ForTime || this == Amrap
}
