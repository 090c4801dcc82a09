package com.ralnodor.app.feature.social

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.PublishedWorkout
import java.time.LocalDate

/**
 * What the group screens ask of the calendar side, set by whoever owns the calendar. A null hook
 * hides or skips the action that needs it.
 */
object SocialHooks {
    /** Copies a posted workout onto the member's calendar for a day. */
    @Volatile
    var logWorkout: (suspend (GymContext, PublishedWorkout, LocalDate) -> Unit)? = null

    /**
     * Opens a sent workout in the calendar's editor. Answers "tooNew" when the workout needs a
     * newer app, "busy" when another workout is being built, anything else when it opened.
     */
    @Volatile
    var editWorkout: (suspend (GymContext, PublishedWorkout, LocalDate) -> String?)? = null
}
