package com.ralnodor.app

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.GymContextStore
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.GymHome
import com.ralnodor.app.nav.TabNavigator
import kotlinx.coroutines.flow.StateFlow

/** The signed-in session as the tools and workout screens read it. */
object AppSession {
    /** The gym the user trains at now; null while signed out or without one. */
    fun currentGym(): StateFlow<GymContext?> = GymContextStore.current

    fun loggedIn(): StateFlow<Boolean> = AppContainer.signedIn

    /** Shows the gym tab at its home, where [gym] (or joining one, without a gym) is shown. */
    fun openGym(gym: GymContext?) {
        TabNavigator.navigateTo(AppTab.Gym, GymHome)
    }
}
