/*
 * Holds the gym id and the sell screen's state holders so that one suspending run call can hand
 * them all to load, which gets every holder and the gym id.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

internal class LoadSellScreenEffect(
    private val gymId: String,
    private val settings: MutableState<DeskSettings?>,
    private val products: MutableState<List<DeskProduct>>,
    private val productsRead: MutableState<Boolean>,
    private val guests: MutableState<List<Guest>>,
    private val desk: MutableState<DeskSales?>,
    private val done: MutableState<Sale?>,
    private val loadProblem: MutableState<String>,
) {
    suspend fun run() {
        // Arguments go in the same order as the constructor fields.
        load(gymId, settings, products, productsRead, guests, desk, done, loadProblem)
    }
}
