package com.ralnodor.app

import com.ralnodor.app.feature.gym.GymAddGuestRoute
import com.ralnodor.app.feature.gym.GymReceiptRoute
import com.ralnodor.app.feature.gym.GymSellRoute
import com.ralnodor.app.feature.gym.GymSettingsDetail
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

    /** The tapped gym's settings, as the first commit's settings click opens it (SettingsHooks.appRef, NavAction(2)). */
    fun gym(gym: SettingsGym) = GymSettingsDetail(gym.id)

    fun addGuest(gymId: String) = GymAddGuestRoute(gymId)

    fun sellDropIn(gymId: String, guestId: String) = GymSellRoute(gymId, guestId = guestId, dropIn = true)

    fun receipt(gymId: String, saleId: String, staff: Boolean) = GymReceiptRoute(gymId, saleId, staff)
}
