package com.ralnodor.app.nav

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.GymContextStore
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** Whether the Gym and Me tabs are offered: while the user has a gym context. */
object GymTabs {
    val enabled: StateFlow<Boolean> = GymContextStore.current
        .map { it != null }
        .stateIn(AppContainer.mainScope, SharingStarted.Eagerly, GymContextStore.current.value != null)
}
