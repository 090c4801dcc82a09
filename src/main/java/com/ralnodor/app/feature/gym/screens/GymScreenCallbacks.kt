package com.ralnodor.app.feature.gym.screens

import app.gym.model.GymMembership
import com.ralnodor.app.feature.gym.model.GymInfo

/** The gym home's actions: refresh, a route to open, and what each gym card's buttons do. */
class GymScreenCallbacks(
    val onRefresh: suspend () -> Unit = {},
    @JvmField val onNavigate: (Any) -> Unit = {},
    @JvmField val onOpenGym: (GymMembership) -> Unit = {},
    @JvmField val onLeaveGym: (GymMembership) -> Unit = {},
    @JvmField val onShareGym: (GymMembership) -> Unit = {},
    @JvmField val onEditGym: (GymMembership) -> Unit = {},
    @JvmField val onInviteStaff: () -> Unit = {},
) {
    /** [onNavigate] under the name the gym rows' actions use. */
    @JvmField val onOpen: (Any) -> Unit = onNavigate

    /** Opens one of the owner's gym screens, through the route [GymNavigationAction] gives it. */
    fun onOpenGymFeature(feature: GymFeature, gym: GymInfo) {
        val kind = when (feature) {
            GymFeature.Members -> 5
            GymFeature.Dues -> 6
            GymFeature.Announcements -> 7
            GymFeature.Leaderboard -> 8
            GymFeature.Privacy -> 9
            GymFeature.CheckIns -> 10
            GymFeature.Schedule -> 11
            GymFeature.Shifts -> 4
            GymFeature.Sell -> 12
            GymFeature.Guests -> 13
            GymFeature.Expiring -> 14
            GymFeature.Payments -> 15
            GymFeature.Collections -> 16
            GymFeature.Waivers -> 17
        }
        GymNavigationAction(this, gym, kind).invoke()
    }
}

/** The gym home's actions under the name the summary card and account rows give them. */
typealias GymHomeHandlers = GymScreenCallbacks
