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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.ralnodor.app.feature.gym.shifts.GymShifts
import com.ralnodor.app.feature.gym.shifts.ShiftFormatter
import com.ralnodor.app.feature.gym.shifts.ShiftsServer
import com.ralnodor.app.feature.gym.shifts.loadShifts
import com.ralnodor.app.feature.gym.shifts.reloadShifts
import com.ralnodor.app.feature.gym.shifts.shareShiftsExcel
import kotlinx.coroutines.launch

/**
 * The staff shifts destination for the gym its route names: the staff totals and the shifts of
 * the loaded range, with reload and the Excel export of that range.
 */
@Composable
internal fun GymShiftsScreen(nav: NavHostController) {
    // The entry this destination draws for (during a transition the controller's current entry
    // may already be another one).
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry ?: nav.currentBackStackEntry
    val route = remember(entry) { entry?.toRoute<GymShiftsRoute>() } ?: return
    val gymId = route.gymId
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Blank dates let the server pick the current pay period; loadShifts mirrors the range back.
    val fromText = remember { mutableStateOf("") }
    val toText = remember { mutableStateOf("") }
    val data: MutableState<GymShifts?> = remember { mutableStateOf(null) }
    val problem: MutableState<String?> = remember { mutableStateOf(null) }
    val isSharing = remember { mutableStateOf(false) }

    LaunchedEffect(gymId) {
        loadShifts(ShiftsServer, gymId, fromText, toText, data, problem, clearProblem = true)
    }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            TextButton(onClick = { nav.popBackStack() }) { Text("Back") }
            Text("Staff hours", Modifier.weight(1f).padding(top = 12.dp))
            TextButton(onClick = {
                scope.launch { reloadShifts(ShiftsServer, gymId, fromText, toText, data, problem) }
            }) { Text("Reload") }
            val loaded = data.value
            // Export needs loaded shifts, and one export at a time.
            TextButton(
                enabled = loaded != null && !isSharing.value,
                onClick = {
                    if (loaded != null) {
                        isSharing.value = true
                        scope.launch { shareShiftsExcel(context, loaded, problem, isSharing) }
                    }
                },
            ) { Text("Excel") }
        }
        problem.value?.let { Text(it, Modifier.padding(16.dp)) }
        val shifts = data.value
        if (shifts == null) {
            if (problem.value == null) CircularProgressIndicator(Modifier.padding(24.dp))
        } else {
            Text("${shifts.from} – ${shifts.to}", Modifier.padding(horizontal = 16.dp))
            LazyColumn(Modifier.fillMaxWidth()) {
                items(shifts.totals) { total ->
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
                        Text(total.name, Modifier.weight(1f))
                        Text("${total.shifts} · ${ShiftFormatter.formatDuration(total.roundedMinutes)}")
                    }
                }
                items(shifts.shifts) { shift ->
                    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
                        Text(shift.name)
                        val locale = java.util.Locale.getDefault()
                        val start = ShiftFormatter.formatInZone(shift.clockIn, shifts.zone, locale)
                        val end = if (shift.open) "now" else ShiftFormatter.formatInZone(shift.clockOut, shifts.zone, locale)
                        Text("$start – $end · ${ShiftFormatter.formatDuration(shift.roundedMinutes)}")
                    }
                }
            }
        }
    }
}
