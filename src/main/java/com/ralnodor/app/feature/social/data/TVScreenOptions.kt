package com.ralnodor.app.feature.social.data

/** One choice of the screen a TV holds on; a null [screen] holds none, so the TV moves between them. */
data class TVScreenOption(val screen: TVScreenName?, val label: String)

/** The choices of the TV screen selector, in the order they are shown. */
val tvScreenOptions: List<TVScreenOption> = listOf(
    TVScreenOption(null, "Auto"),
    TVScreenOption(TVScreenName.Workout, "Workout"),
    TVScreenOption(TVScreenName.Board, "Whiteboard"),
)

/** The parts after the workout, which always leads: the ones a layout lets the gym reorder. */
fun secondaryParts(parts: List<TVPart>): List<TVPart> = parts.filter { it != TVPart.Workout }
