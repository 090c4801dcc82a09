package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.gym.model.GymProfile

/**
 * Where the gym account stands: Idle until a session and its profile are loaded, then Ready with
 * the signed-in user's profile.
 */
sealed interface GymLoadState {

    /** No session, or the session's profile is not loaded yet. */
    data object Idle : GymLoadState

    /** Signed in, with the user's profile row. */
    data class Ready(val profile: GymProfile) : GymLoadState
}
