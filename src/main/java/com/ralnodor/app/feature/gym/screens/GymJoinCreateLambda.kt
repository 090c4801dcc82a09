/*
 * Draws the join-or-create choice, with state picking the layout. State 0 draws two action rows
 * separated by a divider, one calling onJoinGym and one calling onCreateGym. Any other state draws
 * a Get Started card whose content is a new state-0 instance with the same callbacks and gymState.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import icons.GymIcons

class GymJoinCreateLambda(
    @JvmField val onJoinGym: () -> Unit,
    @JvmField val gymState: GymState,
    @JvmField val onCreateGym: () -> Unit,
    @JvmField val state: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (state) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                // Nothing changed and the composer may skip this group.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    GymActionRows.ActionRow(432, 24, 0L, composer, app.icons.c_2.i(), "Join a Gym", "With a code from your coach",
                            onJoinGym, false)
                    GymUiComponents.SectionDivider(56f, composer, 6, 0)
                    // Only the subtitle depends on gymState.hasOwnerCode. True shows the
                    // owner-code text and false shows the owners and trainers text. In both cases
                    // a tap still calls onCreateGym.
                    GymActionRows.ActionRow(48, 24, 0L, composer, GymIcons.createGym(), "Create a Gym",
                            if (gymState.hasOwnerCode) "You already have an owner code" else "For gym owners and personal trainers", onCreateGym,
                            false)
                }
                return Unit
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The card's title and text are fixed strings. Only the nested rows depend on
                    // gymState.
                    GymUiComponents.InfoCard(null, "Get Started",
                            "You can be in one gym at a time, as a member or as its owner.", null, 0L, null,
                            androidx.compose.runtime.internal.f_2.c(-1018734272, GymJoinCreateLambda(onJoinGym, gymState, onCreateGym, 0), composer), composer,
                            1573296, 57)
                }
                return Unit
            }
        }
    }
}
