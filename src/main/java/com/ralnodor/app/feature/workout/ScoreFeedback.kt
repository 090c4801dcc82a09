package com.ralnodor.app.feature.workout

/** The feedback a saved block score gets: the confirming double-click haptic. */
class ScoreFeedback private constructor() {
    fun onScoreSaved() = Haptics.doubleClick()

    companion object {
        @JvmField
        val INSTANCE = ScoreFeedback()
    }
}
