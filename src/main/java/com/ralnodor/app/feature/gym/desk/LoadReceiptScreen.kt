/*
 * Fills sale and settings for the receipt screen by passing all arguments to loadReceipt.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

internal suspend fun loadReceiptScreen(saleId: String, staff: Boolean, sale: MutableState<Sale?>, gymId: String, settings: MutableState<DeskSettings?>, problem: MutableState<String>) {
    loadReceipt(saleId, staff, sale, gymId, settings, problem)
}
