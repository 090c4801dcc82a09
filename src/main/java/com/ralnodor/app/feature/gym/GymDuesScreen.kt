package com.ralnodor.app.feature.gym

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.gym.model.GymDuesPeriod
import com.ralnodor.app.feature.gym.model.GymDuesStatus
import kotlinx.coroutines.launch

/**
 * The dues destination for the gym its route names: the members of the roster with their mark for
 * the chosen month, the month switcher and the marks staff set.
 */
@Composable
internal fun GymDuesScreen(nav: NavHostController) {
    val route = nav.currentBackStackEntry?.toRoute<GymDuesRoute>() ?: return
    GymDuesScreen(nav, route.gymId)
}

/** The dues destination for [gymId]; Back pops [nav]. */
@Composable
internal fun GymDuesScreen(nav: NavController, gymId: String) {
    val state by GymAccount.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val period = state.duesPeriod

    LaunchedEffect(gymId) {
        GymAccount.refreshGymsIfStale(gymId)
        GymAccount.loadRoster(gymId)
        GymAccount.loadDues(gymId, period)
        GymAccount.loadDuesYear(gymId, period.year)
    }

    // Switching the month loads that month's marks; the year totals follow the month's year.
    fun switchTo(to: GymDuesPeriod) {
        scope.launch {
            GymAccount.loadDues(gymId, to)
            if (to.year != state.duesYear) GymAccount.loadDuesYear(gymId, to.year)
        }
    }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            TextButton(onClick = { nav.popBackStack() }) { Text("Back") }
            Text("Dues", Modifier.weight(1f).padding(top = 12.dp))
        }
        GymDuesBody(state, gymId, period, onSwitch = ::switchTo) { userId, status, cents ->
            scope.launch {
                GymAccount.setDues(gymId, userId, period, status, cents)
                GymAccount.loadDuesYear(gymId, period.year)
            }
        }
    }
}

/**
 * The month switcher, the month's paid total and the roster with each member's mark for [period];
 * [onMark] gets the member, the new mark (null clears it) and the amount kept from the record.
 */
@Composable
internal fun GymDuesBody(
    state: GymState,
    gymId: String,
    period: GymDuesPeriod,
    onSwitch: (GymDuesPeriod) -> Unit,
    onMark: (String, GymDuesStatus?, Int?) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            TextButton(onClick = {
                val prev = if (period.month == 1) GymDuesPeriod(period.year - 1, 12) else GymDuesPeriod(period.year, period.month - 1)
                onSwitch(prev)
            }) { Text("<") }
            Text(period.displayName(), Modifier.weight(1f).padding(top = 12.dp))
            TextButton(onClick = {
                val next = if (period.month == 12) GymDuesPeriod(period.year + 1, 1) else GymDuesPeriod(period.year, period.month + 1)
                onSwitch(next)
            }) { Text(">") }
        }
        state.duesYearTotals[period.month]?.let { cents ->
            Text("Paid this month: %d.%02d".format(cents / 100, cents % 100), Modifier.padding(horizontal = 16.dp))
        }
        state.errorMessage?.let { Text(it, Modifier.padding(16.dp)) }
        val roster = state.rostersByGym[gymId]
        if (roster == null || state.isLoadingDues) {
            CircularProgressIndicator(Modifier.padding(24.dp))
        }
        if (roster != null) {
            LazyColumn(Modifier.fillMaxSize()) {
                items(roster, key = { it.userId }) { entry ->
                    val record = state.duesByMember[entry.userId]
                    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
                        Text(entry.displayName)
                        Row {
                            GymDuesStatus.entries.forEach { status ->
                                val chosen = record?.status == status
                                TextButton(onClick = {
                                    // Tapping the chosen mark again clears it.
                                    onMark(entry.userId, if (chosen) null else status, record?.amountCents)
                                }) { Text(if (chosen) "[${status.name}]" else status.name) }
                            }
                        }
                    }
                }
            }
        }
    }
}
