package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import com.ralnodor.app.feature.gym.model.GymInfo
import app.theme.AppColors

/**
 * The delete sheet's last item: Delete, enabled for the owner once the typed name matches the
 * gym's (case and outer spaces ignored, as [DeleteGymDialog] compares) and nothing is loading; a
 * tap hands the gym to [onConfirm].
 */
class GymSaveSection(
    private val isOwner: Boolean,
    private val colors: AppColors,
    private val inputState: androidx.compose.runtime.MutableState<Any?>,
    private val gymInfo: GymInfo,
    private val isLoading: Boolean,
    private val onConfirm: (GymInfo) -> Unit,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        drawComposable(composer, changed) {
            val typed = inputState.value as String? ?: ""
            val nameMatches = typed.trim().lowercase() == gymInfo.name.trim().lowercase()
            GymPrimaryButton(
                text = "Delete",
                enabled = isOwner && !isLoading && nameMatches,
                loading = isLoading,
                onClick = { onConfirm(gymInfo) },
            )
        }
    }
}
