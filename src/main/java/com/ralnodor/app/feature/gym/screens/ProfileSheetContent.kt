/*
 * Builds the profile-editing parts as composable lambdas chosen by kind, sharing a pending-change
 * state and the gym UI state. Kind 0 draws a sheet with a Cancel bar and the profile form, both
 * wired to callbacks held in remember. Any other kind draws a section titled by whether a profile
 * exists, filled by a BrandingContent lambda.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.branding.BrandingContent
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.remember

/** Profile sheet and the section that opens it, selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class ProfileSheetContent(
    private val profile: GymProfile?,
    private val pendingChange: MutableState<(() -> Unit)?>,
    private val ui: MutableState<GymState>,
    private val kind: Int,
    ) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        val composer = p2
        when (kind) {
            0 -> {
                if ((p3 and 0x11) == 16 && composer.skipping) { composer.skipToGroupEnd(); return }
                drawComposable(composer, p3) {
                // Both callbacks are created through remember without keys, so the same instances
                // are kept across recompositions.
                AppComponents.SheetTopBar(
                    title = "",
                    label = "Cancel",
                    onClick = remember { StateResetAction(pendingChange, 10) } as () -> Unit,
                )
                // Kind 0 needs a non-null profile, since profile!! throws otherwise; the busy flag
                // is read from ui on each recomposition.
                ProfileForm(
                    profile!!.userId,
                    profile,
                    null,
                    ui.value.isBusy,
                    remember { GymFormStateUpdater(pendingChange as MutableState<Any?>, 1) },
                    null
                )
                }
            }
            else -> {
                if ((p3 and 0x11) == 16 && composer.skipping) { composer.skipToGroupEnd(); return }
                drawComposable(composer, p3) {
                // A null profile gives "Your Details", any existing profile "Edit Details".
                GymUiComponents.GymSection(title = if (profile == null) "Your Details" else "Edit Details") {
                    BrandingContent(pendingChange, ui, 6)(this, currentComposer, 0)
                }
                }
            }
        }
    }
}
