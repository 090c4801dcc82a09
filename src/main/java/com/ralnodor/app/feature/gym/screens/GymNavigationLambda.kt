package com.ralnodor.app.feature.gym.screens

import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymAnnouncementDetailRoute
import com.ralnodor.app.feature.gym.model.GymAnnouncement

/** Opens an announcement of the gym [gymId] ([kind] 0, the only one built): its detail route. */
class GymNavigationLambda(
    private val kind: Int,
    private val nav: NavHostController,
    private val gymId: String,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        nav.navigate(GymAnnouncementDetailRoute(gymId, (item as GymAnnouncement).id))
    }
}
