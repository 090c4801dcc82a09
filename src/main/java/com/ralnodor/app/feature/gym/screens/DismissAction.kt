package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator

/** A card's action that leaves where it is: kind 6, "Open Gym Tab", switches to the Gym tab. */
class DismissAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> TabNavigator.selectTab(AppTab.Gym)
        }
    }
}
