/*
 * Opens a gym's staff screens from its action tiles: each method builds a route from the gym's id
 * and navigates the one NavController this navigator holds.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.GymCheckInsRoute
import com.ralnodor.app.feature.gym.GymCollectionsRoute
import com.ralnodor.app.feature.gym.GymGuestsRoute
import com.ralnodor.app.feature.gym.GymSellRoute
import com.ralnodor.app.feature.gym.model.GymInfo

/** Opens the staff screens of a gym from its action tiles ([GymActionTiles]). */
class GymNavigator(private val nav: NavController) {
    /**
     * Only the gym's id goes into the route; no other GymInfo field is passed along.
     */
    fun gymCheckins(gym: GymInfo) = nav.navigate(GymCheckInsRoute(gym.id))

    /**
     * Opens the sell route, GymSellRoute, under this method's own name.
     */
    fun gymPos(gym: GymInfo) = nav.navigate(GymSellRoute(gym.id))

    fun gymGuests(gym: GymInfo) = nav.navigate(GymGuestsRoute(gym.id))

    fun gymCollections(gym: GymInfo) = nav.navigate(GymCollectionsRoute(gym.id))
}
