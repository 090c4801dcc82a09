/*
 * Asks the shared gym account to refresh the gyms for this gym id, then passes the gym id and all
 * eight sell-screen state holders unchanged to load, so the refresh call always comes before
 * loading.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount

/** Refreshes the gym account, then loads what the sell screen shows. */
private suspend fun loadSellData(
    gymId: String,
    settings: MutableState<DeskSettings?>,
    products: MutableState<List<DeskProduct>>,
    productsRead: MutableState<Boolean>,
    guests: MutableState<List<Guest>>,
    desk: MutableState<DeskSales?>,
    done: MutableState<Sale?>,
    loadProblem: MutableState<String>,
) {
    GymAccount.instance.refreshGymsIfStale(gymId)
    load(gymId, settings, products, productsRead, guests, desk, done, loadProblem)
}
