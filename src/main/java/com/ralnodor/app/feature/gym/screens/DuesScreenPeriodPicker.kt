package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import app.gym.model.GymDuesPeriod
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymDuesStatus
import kotlinx.coroutines.launch

/**
 * The dues screen's mark callback: (member id, new mark or null to clear it, amount in cents)
 * stores the mark for the month [periodState] shows, then reloads that year's totals.
 */
class DuesScreenPeriodPicker(
    private val gymId: String,
    private val periodState: MutableState<*>,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(userId: Any?, status: Any?, cents: Any?) {
        val period = periodState.value as GymDuesPeriod
        AppContainer.mainScope.launch {
            GymAccount.setDues(gymId, userId as String, period, status as GymDuesStatus?, cents as Int?)
            GymAccount.loadDuesYear(gymId, period.year)
        }
    }
}
