/*
 * Loads the gym's account map and stores it in the shared state.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.runtime.MutableState

internal suspend fun loadAccountsInto(gymId: String, accounts: MutableState<Map<String, Account>?>) {
    accounts.value = Accounting.loadAccounts(gymId)
}
