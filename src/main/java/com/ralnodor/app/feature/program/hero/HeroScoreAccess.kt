package com.ralnodor.app.feature.program.hero

/// What a viewer can do with a Hero WOD score.
    enum class HeroScoreAccess {
    /**
     * SignedOut is its own case, kept apart from None.
     */
    SignedOut,
    CanLog,
    None,
}
