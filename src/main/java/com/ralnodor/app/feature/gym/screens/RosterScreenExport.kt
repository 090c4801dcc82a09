/*
 * Exports the gym's members as an Excel or CSV file, then shares it, clearing the caller's
 * exporting flag between the two steps.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymMemberExporter
import com.ralnodor.app.feature.gym.GymState

internal suspend fun rosterScreenExport(
    gymId: String,
    context: Context,
    excel: Boolean,
    state: State<GymState>,
    isExporting: MutableState<Boolean>,
) {
    // If the state holds no membership for this gym id, this is null and nothing is exported or
    // shared.
    val file = state.value.findMembershipForGym(gymId)?.gym?.let {
        GymAccount.exportMembers(it, excel)
    }
    // The flag is reset before sharing, so it clears even when no file came back.
    isExporting.value = false
    file?.let {
        GymMemberExporter.shareFile(
            context = context,
            file = it,
            mime = if (excel) "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" else "text/csv",
            subject = it.nameWithoutExtension,
        )
    }
}
