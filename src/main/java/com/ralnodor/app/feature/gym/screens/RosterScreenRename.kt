package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount

internal suspend fun rosterScreenRename(
    target: NamingTarget,
    gymId: String,
    name: String,
    naming: MutableState<String?>,
) {
    // An existing group is renamed, otherwise a new one is created
    val ok = if (target.existing != null) {
        GymAccount.renameGroup(target.existing, name)
    } else {
        GymAccount.addGroup(gymId, name)
    }
    // naming is cleared only on success, so after a failed create or rename it keeps its value.
    if (ok) naming.value = null
}
