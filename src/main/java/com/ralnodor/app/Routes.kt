package com.ralnodor.app

import com.ralnodor.app.feature.gym.GymAccountSettingsRoute
import com.ralnodor.app.feature.gym.GymAddGuestRoute
import com.ralnodor.app.feature.gym.GymReceiptRoute
import com.ralnodor.app.feature.gym.GymSellRoute
import com.ralnodor.app.feature.settings.SettingsGym
import com.ralnodor.app.nav.GymHome
import com.ralnodor.app.nav.LiftingTools
import com.ralnodor.app.nav.RecentlyDeleted as RecentlyDeletedRoute

/** The typed routes the settings and desk screens navigate to, under the names they use. */
object Routes {
    /** The gym tab's home, which lists the user's gyms and offers joining and creating one. */
    val Gyms: GymHome get() = GymHome
    val JoinGym: GymHome get() = GymHome
    val CreateGym: GymHome get() = GymHome
    val Tools: LiftingTools get() = LiftingTools
    val RecentlyDeleted: RecentlyDeletedRoute get() = RecentlyDeletedRoute

    /** The gym account settings, opened at the tapped gym. */
    fun gym(gym: SettingsGym) = GymAccountSettingsRoute(gym.id)

    fun addGuest(gymId: String) = GymAddGuestRoute(gymId)

    fun sellDropIn(gymId: String, guestId: String) = GymSellRoute(gymId, guestId = guestId, dropIn = true)

    fun receipt(gymId: String, saleId: String, staff: Boolean) = GymReceiptRoute(gymId, saleId, staff)
}
