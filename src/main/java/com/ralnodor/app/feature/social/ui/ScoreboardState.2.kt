package com.ralnodor.app.feature.social.ui

class ScoreboardState {
    /**
     * A scoreboard is in exactly one of these phases at a time.
     */
    enum class Phase { Loading, Loaded, Failed }
}
