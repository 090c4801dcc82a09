package com.ralnodor.app.feature.gym.screens

import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymBrandingRoute
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.nav.GroupMembers
import com.ralnodor.app.nav.ManageGroups

/** Navigation callbacks for the gym screens, selected by [kind]. */
class GymNavAction(
    private val nav: NavHostController,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Each kind expects its own argument type; a wrong type throws rather than being ignored.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> nav.navigate(GymBrandingRoute(value as String))
            // A null value throws here instead of navigating.
            1 -> nav.navigate(value!!)
            else -> {
                // The cast sits outside the try, so a value that is not a GymGroup throws instead
                // of falling back.
                val group = value as GymGroup
                // Falls back to the group list when the members route can't be opened.
                try {
                    nav.navigate(GroupMembers(group.id))
                } catch (e: Throwable) { nav.navigate(ManageGroups) }
            }
        }
    }
}
