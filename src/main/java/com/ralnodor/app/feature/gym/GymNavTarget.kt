package com.ralnodor.app.feature.gym

import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A gym route waiting to be opened, set from outside the gym tab (a push tap, a link). The gym's
 * root effects open it on the Gym tab and clear it.
 */
object GymNavTarget {
    val pending = MutableStateFlow<Any?>(null)

    fun apply(target: Any?) {
        if (target == null) return
        pending.value = null
        TabNavigator.navigateTo(AppTab.Gym, target)
    }
}
