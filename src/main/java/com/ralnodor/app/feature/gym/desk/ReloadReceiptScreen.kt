/*
 * Refreshes the sale and desk settings of the receipt screen by delegating to loadReceipt
 * unchanged.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

internal suspend fun reloadReceiptScreen(saleId: String, staff: Boolean, sale: MutableState<Sale?>, gymId: String, settings: MutableState<DeskSettings?>, problem: MutableState<String>) {
    loadReceipt(saleId, staff, sale, gymId, settings, problem)
}
