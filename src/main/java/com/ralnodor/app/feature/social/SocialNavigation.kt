package com.ralnodor.app.feature.social

import androidx.navigation.NavHostController

/**
 * Where the group screens hand a member off to the calendar side, set by whoever owns the
 * calendar. A null hook skips the action that needs it.
 */
object SocialNavigation {
    /** Opens a member's copy of a workout: (nav, workout id, origin, group id). */
    @Volatile
    var openWorkout: ((NavHostController, String, String, String) -> Unit)? = null
}
