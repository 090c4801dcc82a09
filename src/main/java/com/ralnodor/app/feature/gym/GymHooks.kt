package com.ralnodor.app.feature.gym

import app.data2.AppHooks

/** Plugs the gym feature into the app-wide hooks; run each time the gym routes are built. */
object GymHooks {
    fun install() {
        // Saved workouts that came from a gym are told apart through the gym's inbox.
        AppHooks.audienceResolver = WorkoutAudienceResolver
        // Pull-to-refresh reloads the gym account's memberships and what hangs on them.
        AppHooks.refreshHandler = { GymAccount.refreshEverything() }
    }
}
