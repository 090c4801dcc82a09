package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.gym.model.GymDuesPeriod
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymDuesRecord
import kotlinx.coroutines.launch

/**
 * Saves one edited dues record for the month [periodState] shows, reloads the totals of the year
 * [yearState] holds, then runs [onSaved] when given.
 */
class DuesScreenMarkSave(
    private val gymId: String,
    private val periodState: MutableState<*>,
    private val yearState: MutableIntState,
    private val onSaved: (() -> Unit)?,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val record = arg as GymDuesRecord
        val period = periodState.value as GymDuesPeriod
        AppContainer.mainScope.launch {
            GymAccount.setDues(gymId, record.userId, period, record.status, record.amountCents)
            GymAccount.loadDuesYear(gymId, yearState.intValue)
            onSaved?.invoke()
        }
    }
}
