package com.ralnodor.app.feature.tools.timer

/** A corner of the screen for the mini timer. [raw] is its stored form. */
enum class MiniCorner(val raw: String) {
    /**
     * Raw strings are the form stored under KEY, so renaming one loses saved corners.
     */
    TopLeading("topLeading"),
    TopTrailing("topTrailing"),
    BottomLeading("bottomLeading"),
    BottomTrailing("bottomTrailing");

    val isBottom: Boolean get() = this == BottomLeading || this == BottomTrailing

    val isRight: Boolean get() = this == TopTrailing || this == BottomTrailing

    companion object {
        /** Preference key for the mini timer's corner. */
        const val KEY: String = "gymTimer.miniCorner"
    }
}
