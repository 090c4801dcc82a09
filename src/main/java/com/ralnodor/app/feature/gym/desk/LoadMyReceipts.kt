/*
 * Fills list with the gym's receipts by delegating to loadReceipts unchanged.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

internal suspend fun loadMyReceipts(gymId: String, list: MutableState<List<MyReceipt>>, problem: MutableState<String>) {
    loadReceipts(gymId, list, problem)
}
