/*
 * Draws an action chip inside a section card, and switchIndex picks which part to draw. Any index
 * other than 0 draws a SectionCard with a notice about separate copies. That card's content is a
 * new PlainSectionLambda at index 0, which draws the IconChip.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.f_2
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.ui.GymUiComponents.IconChip
import com.ralnodor.app.feature.gym.ui.GymGroup as SectionCard
import com.ralnodor.app.nav.SendTarget
import kotlin.jvm.functions.Function3

class PlainSectionLambda(
    val title: String,
    val settings: GymState,
    val count: Int,
    val selection: SendTarget,
    val onClick: () -> Unit,
    val switchIndex: Int
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (switchIndex) {
            0 -> {
                // Skip when no inputs changed and the composer allows skipping.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val busy = settings.isBusy
                    // The chip is enabled only when count is positive and selection has a gymId.
                    // For example, count 0 or a null gymId disables it.
                    val enabled = count > 0 && selection.gymId != null
                    IconChip(title, busy, enabled, onClick, null, null, composer, 0)
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SectionCard(
                        null,
                        "Each person gets their own copy. Editing yours later won't change theirs.",
                        null,
                        f_2.c(
                            -1856704701,
                            PlainSectionLambda(title, settings, count, selection, onClick, 0),
                            composer
                        ),
                        composer, 3120, 5
                    )
                }
            }
        }
    }
}
