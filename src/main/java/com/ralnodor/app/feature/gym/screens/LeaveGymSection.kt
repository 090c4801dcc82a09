/*
 * Draws the leave action for a gym membership. With kind 0 it draws the button bare; with any
 * other kind it places it inside a GymSection with a rejoin hint, whose content is a remembered
 * kind-0 instance built from the same fields. The button's label follows the membership status,
 * and a tap only writes a ConfirmLeaveGym value, carrying the membership and gym name, into
 * sheetState. Unlike DeleteGymSection and GymCodeSection, the busy flag comes from a MutableState
 * read at draw time rather than from a GymUiState fixed at construction.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.drawComposable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import com.ralnodor.app.feature.gym.GymState as GymUiState
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.ui.GymActionButton
import com.ralnodor.app.feature.gym.ui.GymSection
import app.gym.model.GymMembership
import app.theme.AppColors

/** "Leave Gym" (or "Withdraw Request" when pending) inside its gym section. */
class LeaveGymSection(
    @JvmField val member: GymMembership,
    @JvmField val gymName: String,
    @JvmField val colors: AppColors,
    @JvmField val sheetState: MutableState<Any?>,
    @JvmField val uiState: MutableState<Any?>,
    // 0: the section's content; otherwise the lazy item that wraps it in a GymSection
    @JvmField val kind: Int,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(
        p1: Any,
        p2: Composer,
        p3: Int,
    ) {
        val composer = p2
        val intValue = p3
        when (kind) {
            0 -> {
                // With flags 16 and a skipping composer, the previous button stays in place; flags
                // 17 always redraw it.
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else { drawComposable(composer, intValue) {
                    // Pending status gives "Withdraw Request" and every other status gives "Leave
                    // Gym", but both labels write the same ConfirmLeaveGym value. uiState must
                    // hold a GymUiState, because the cast for isBusy runs on every draw.
                    GymActionButton(
                        label =
                            if (member.status == GymMemberStatus.Pending) {
                                "Withdraw Request"
                            } else {
                                "Leave Gym"
                            },
                        onClick = {
                            sheetState.value =
                                GymFormState.ConfirmLeaveGym(
                                    membership = member,
                                    gymName = gymName,
                                )
                        },
                        color = colors.danger,
                        enabled = !(uiState.value as GymUiState).isBusy,
                    ) }
                }
            }
            else -> {
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else { drawComposable(composer, intValue) {
                    // The content lambda is remembered with the current fields, and its kind-0
                    // instance shares sheetState and uiState with this one.
                    GymSection(
                        subtitle = "You can rejoin later with the join code.",
                        content =
                            rememberComposableLambda(
                                -2052754538,
                                true,
                                LeaveGymSection(member, gymName, colors, sheetState, uiState, 0),
                            ) as @Composable ColumnScope.() -> Unit,
                    ) }
                }
            }
        }
    }
}
