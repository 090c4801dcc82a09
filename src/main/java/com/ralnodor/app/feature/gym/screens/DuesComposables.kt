package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import androidx.compose.runtime.drawComposable
import app.gym.model.GymDuesPeriod
import com.ralnodor.app.feature.gym.GymDuesBody
import com.ralnodor.app.feature.gym.GymDuesScreen
import com.ralnodor.app.feature.gym.GymState

/**
 * The dues screen's body for one month, as compiled callers hand it in: the month switcher goes
 * through [onMonthSelect], a mark through [onMark] (member id, mark or null, cents); it draws
 * [GymDuesBody], the body of the dues destination.
 */
@Suppress("UNUSED_PARAMETER")
fun PeriodDuesBody(
    st: GymState,
    gymId: String,
    period: GymDuesPeriod,
    month: Int,
    payers: List<*>,
    onMonthChange: (Any?) -> Unit,
    onSelectionReset: () -> Unit,
    onMark: (Any?, Any?, Any?) -> Unit,
    onFormUpdate: (Any?) -> Unit,
    onVisibleReset: () -> Unit,
    onFlagSet: () -> Unit,
    onScreenCallback: (Any?) -> Unit,
    onMonthSelect: (Any?) -> Unit,
    onMarkSave: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    drawComposable(composer, changed) {
        GymDuesBody(st, gymId, period, onSwitch = { onMonthSelect(it) }) { userId, status, cents ->
            onMark(userId, status, cents)
        }
    }
}

/** The dues destination for [gymId] as the gym navigation hosts it: draws [GymDuesScreen]. */
@Composable
fun DuesScreen(navController: NavController, gymId: String) {
    GymDuesScreen(navController, gymId)
}
