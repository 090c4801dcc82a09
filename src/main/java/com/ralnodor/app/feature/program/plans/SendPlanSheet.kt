package com.ralnodor.app.feature.program.plans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.backend.GymMember
import com.ralnodor.app.backend.GymSession
import com.ralnodor.app.ui.components.AppBottomSheet
import com.ralnodor.app.ui.components.AppComponents
import kotlinx.coroutines.launch
import theme.LocalAppColors

/**
 * The sheet a coach sends [plan] from. Each of the gym's [members] (null while they load) is ticked
 * when it already holds the plan from this gym; Save grants the plan to the newly ticked and takes it
 * back from the unticked, then closes. A failed save keeps the sheet open and shows why.
 */
@Composable
fun SendPlanSheet(plan: WorkoutPlan, members: List<GymMember>?, onDismiss: () -> Unit) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val gymId = GymSession.gym.collectAsStateWithLifecycle().value?.gymId
    var granted by remember(plan.slug, gymId) { mutableStateOf(emptySet<String>()) }
    var selected by remember(plan.slug, gymId) { mutableStateOf(emptySet<String>()) }
    var saving by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(plan.slug, gymId) {
        if (gymId != null) {
            val ids = runCatching { PlanSending.recipients(plan, gymId) }.getOrDefault(emptySet())
            granted = ids
            selected = ids
        }
    }
    val onSave: () -> Unit = {
        if (gymId != null && !saving) {
            saving = true
            error = null
            scope.launch {
                val result = runCatching {
                    PlanSending.send(plan, selected - granted, gymId)
                    PlanSending.unsend(plan, granted - selected, gymId)
                }
                saving = false
                if (result.isSuccess) onDismiss() else error = result.exceptionOrNull()?.message ?: "Couldn't send the plan."
            }
        }
    }
    AppBottomSheet(onDismiss = onDismiss) {
        AppComponents.SheetHeader(
            "Send " + plan.name,
            null,
            "Cancel",
            onDismiss,
            if (saving) "Saving…" else "Save",
            onSave,
            gymId != null && members != null && !saving,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
                .padding(bottom = Dimens.bottomInset),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
        ) {
            if (members == null) {
                CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally), color = colors.primary)
            } else {
                for (member in members) {
                    val id = member.userId.lowercase()
                    val ticked = id in selected
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = !saving) { selected = if (ticked) selected - id else selected + id }
                            .padding(horizontal = Dimens.page, vertical = Dimens.small),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(member.displayName, Modifier.weight(1f), color = colors.textPrimary, style = TypeScale.body)
                        if (ticked) Text("✓", color = colors.accent, style = TypeScale.body)
                    }
                }
            }
            error?.let { Text(it, Modifier.padding(horizontal = Dimens.page), color = colors.danger, style = TypeScale.caption) }
        }
    }
}
