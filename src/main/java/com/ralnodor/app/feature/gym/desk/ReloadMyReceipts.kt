/*
 * Refreshes the gym's receipts into list by delegating to loadReceipts.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

internal suspend fun reloadMyReceipts(gymId: String, list: MutableState<List<MyReceipt>>, problem: MutableState<String>) {
    loadReceipts(gymId, list, problem)
}
