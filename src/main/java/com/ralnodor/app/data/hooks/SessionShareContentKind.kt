package com.ralnodor.app.data.hooks

/** Holds the kind of a cell in a shared session's report. */
object SessionShareContent {
    enum class Kind {
        Normal,
        Best,
        PersonalBest,
        Unmeasured,
        More,
    }
}
