package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.ralnodor.app.backend.GymMember
import com.ralnodor.app.ui.components.AppBottomSheet
import theme.LocalAppColors

/**
 * The sheet a coach sends [plan] from: the first commit's [PlanSendSheetContent] over the gyms the
 * coach staffs ([loadStaffedGyms], the first picked) and the chosen gym's roster with who already
 * holds the plan ([loadRoster]). Save grants the plan to the newly ticked and takes it back from the
 * unticked ([PlanSendSheetAction]); [members] is the plan screen's roster, null while it loads.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SendPlanSheet(plan: WorkoutPlan, members: List<GymMember>?, onDismiss: () -> Unit) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val gyms = remember { mutableStateOf<Any?>(emptyList<CoachingGym>()) }
    val gymId = remember { mutableStateOf<Any?>(null) }
    val loading = remember { mutableStateOf(true) }
    val roster = remember { mutableStateOf<List<Member>>(emptyList()) }
    val had = remember { mutableStateOf<Set<String>>(emptySet()) }
    val picked = remember { mutableStateOf<Any?>(emptySet<String>()) }
    val saving = remember { mutableStateOf<Any?>(false) }
    val error = remember { mutableStateOf<Any?>(null) }
    val search = remember { mutableStateOf<Any?>("") }
    LaunchedEffect(plan.slug) {
        loadStaffedGyms(
            null, gyms as MutableState<List<CoachingGym>>, gymId as MutableState<String?>, loading,
            error as MutableState<String?>,
        )
    }
    LaunchedEffect(plan.slug, gymId.value) {
        loadRoster(
            plan, gymId as MutableState<String?>, loading, roster, had, picked as MutableState<Set<String>>,
            error as MutableState<String?>,
        )
    }
    val ticked = picked.value as Set<String>
    // A swipe or an outside tap closes the sheet only while no save is running.
    AppBottomSheet(onDismiss = GuardedAction(onDismiss, saving, 0)) {
        PlanSendSheetContent(
            plan, onDismiss, scope, ticked - had.value, had.value - ticked,
            members != null && gymId.value != null && !loading.value,
            saving, gymId, error, search, colors, gyms, roster.value, search, picked, search,
        )(this, currentComposer, 0)
    }
}
