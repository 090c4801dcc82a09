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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.ralnodor.app.feature.gym.reports.PaymentsRange
import com.ralnodor.app.feature.gym.reports.PaymentsReport
import com.ralnodor.app.feature.gym.reports.loadPayments
import java.time.LocalDate

/**
 * The payments destination for the gym its route names: the payments report of the chosen range
 * (this month, last month, this year), reloaded whenever the range changes.
 */
@Composable
internal fun GymPaymentsScreen(nav: NavHostController) {
    val route = nav.currentBackStackEntry?.toRoute<GymPaymentsRoute>() ?: return
    val gymId = route.gymId
    val today = remember { LocalDate.now() }
    val range = remember { mutableStateOf(PaymentsRange.ThisMonth) }
    val shown: MutableState<Pair<LocalDate, LocalDate>> =
        remember { mutableStateOf(PaymentsRange.ThisMonth.dates(today)!!) }
    val report: MutableState<PaymentsReport?> = remember { mutableStateOf(null) }
    val problem: MutableState<String?> = remember { mutableStateOf(null) }

    LaunchedEffect(gymId, shown.value) { loadPayments(gymId, shown, report, problem) }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            TextButton(onClick = { nav.popBackStack() }) { Text("Back") }
            Text("Payments", Modifier.weight(1f).padding(top = 12.dp))
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            PaymentsRange.entries.forEach { option ->
                val dates = option.dates(today) ?: return@forEach
                TextButton(onClick = {
                    range.value = option
                    shown.value = dates
                }) { Text(if (range.value == option) "[${option.title}]" else option.title) }
            }
        }
        problem.value?.let { Text(it, Modifier.padding(16.dp)) }
        val loaded = report.value
        if (loaded == null) {
            if (problem.value == null) CircularProgressIndicator(Modifier.padding(24.dp))
        } else {
            LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                items(loaded.rows, key = { it.id }) { row ->
                    Text(
                        "${row.day(loaded.zone)}  ${row.name}  ${row.description}  " +
                            "%d.%02d %s".format(row.amountCents / 100, row.amountCents % 100, (row.currency ?: loaded.currency).uppercase()),
                        Modifier.padding(vertical = 4.dp),
                    )
                }
            }
        }
    }
}
