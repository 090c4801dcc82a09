package com.ralnodor.app.feature.gym.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.ui.ListDialog
import ids.sameId
import theme.GymTypography
import theme.LocalWodPalette

/**
 * Shows the gym's invite code for members to join with, and copies it. Without a code loaded the
 * dialog says so and offers nothing to copy.
 */
@Composable
internal fun InviteMembersDialog(gymId: String, onDismiss: () -> Unit) {
    val state by GymAccount.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val code = state.inviteCodes[gymId] ?: state.inviteCodes.entries.firstOrNull { sameId(it.key, gymId) }?.value
    val palette = LocalWodPalette.current
    ListDialog(
        title = "Invite Members",
        onDismiss = onDismiss,
        confirmText = if (code != null) "Copy Code" else null,
        onConfirm = if (code != null) ({ copyJoinCode(context, code); onDismiss() }) else null,
    ) {
        item {
            if (code != null) {
                Text("Members join with this code:", color = palette.textSecondary, style = GymTypography.body)
                Text(code, color = palette.textPrimary, style = GymTypography.sectionTitle)
            } else {
                Text("This gym has no invite code yet.", color = palette.textSecondary, style = GymTypography.body)
            }
        }
    }
}
