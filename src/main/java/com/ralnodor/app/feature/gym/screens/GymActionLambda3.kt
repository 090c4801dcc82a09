/*
 * Draws one of several small clickable controls, picked by the state number fixed at construction,
 * and gives every one of them the same onClick. States 0 to 7 read a composer and an int from the
 * second and third arguments, draw a row, card, text link or nav button, and return Unit. States 1
 * and 3 wrap a new instance in state 0 or 2, so a card and the control inside it share one
 * handler. Any other state reads a Modifier from the first argument and returns a built value
 * instead of Unit.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents
import helpers.ComposeHelpers
import icons.AppIcons
import icons.GymIcons

/**
 * Only invoke's when reads state. Values 0 to 7 pick a drawn control, and any other value,
 * negatives included, falls to the Modifier branch. onClick is the only callback, so every state
 * reports to the same handler.
 */
class GymActionLambda3(
    @JvmField val state: Int,
    @JvmField val onClick: () -> Unit
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The argument types depend on state. States 0 to 7 cast p2 to a composer and p3 to Number and
     * never read p1. The fallback casts p1 to Modifier and p2 to m_2. Passing any other types
     * makes the matching cast throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (state) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.i
                // The test below keeps bits 0x10 and 0x01 of changed. With changed = 16 the result
                // is 16 and D() decides. With 17 the result is 17, and with 0 it is 0, so both of
                // those always draw the row.
                val changed = (p3 as Number).toInt()
                // Nothing changed and the composer may skip this group.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The string slot that GymJoinCreateLambda fills with a subtitle is null here.
                    GymActionRows.ActionRow(432, 24, 0L, composer, GymIcons.changePassword(), "Change Password", null, onClick, false)
                }
                return Unit
            }
            1 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The card content is a new instance in state 0 with the same onClick. So this
                    // branch draws the Change Password row inside a card titled Sign-In, and both
                    // reach one handler.
                    GymUiComponents.InfoCard(null, "Sign-In", null, null, 0L, null,
                            androidx.compose.runtime.internal.f_2.c(-1628620316, GymActionLambda3(0, onClick), composer), composer, 1572912, 61)
                }
                return Unit
            }
            2 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    GymUiComponents.TextLinkButton("Back to Sign In", onClick, 0L, false, composer, 6, 12)
                }
                return Unit
            }
            3 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // This nests the same way as state 1, but with state 2 inside and a null
                    // title, so the card holds only the Back to Sign In link.
                    GymUiComponents.InfoCard(null, null, null, null, 0L, null,
                            androidx.compose.runtime.internal.f_2.c(-1303168836, GymActionLambda3(2, onClick), composer), composer, 1572864, 63)
                }
                return Unit
            }
            4 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    AppComponents.NavTextButton("Cancel", onClick, null, false, 0L, null, composer, 6, 60)
                }
                return Unit
            }
            5 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    AppComponents.NavIconButton(AppIcons.add(), "Add a custom exercise", onClick, null, 0L, 26f, false, composer, 196656, 88)
                }
                return Unit
            }
            6 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    AppComponents.NavIconButton(AppIcons.settings(), "Settings", onClick, null, 0L, 26f, false, composer, 196656, 88)
                }
                return Unit
            }
            7 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // This button keeps the add icon from state 5 but passes 0.0f where states 5
                    // and 6 pass 26f, and it passes different trailing ints.
                    AppComponents.NavIconButton(AppIcons.add(), "New group", onClick, null, 0L, 0.0f, false, composer, 48, 120)
                }
                return Unit
            }
            else -> {
                val modifier = p1 as androidx.compose.ui.Modifier
                val composer = p2 as androidx.compose.runtime.m_2
                // Remembered interaction source, created on first composition.
                val remembered = com.stripe.bbpos.bbdevice.v.i(composer, -1400942458, 1835938734)
                // A new interaction source is built only when the stored value is Composer.Empty. Otherwise
                // the stored one is reused, so the same source is kept across recompositions.
                val interactionSource = (if (remembered === androidx.compose.runtime.Composer.Empty) ComposeHelpers.rememberInteractionSource(composer) else remembered) as androidx.compose.foundation.interaction.MutableInteractionSource
                composer.q(false)
                // The returned value is built from the incoming modifier, the reused interaction
                // source and onClick. Callers get it back instead of Unit.
                val result = androidx.compose.foundation.i.b(modifier, interactionSource, null, false, null, onClick, 28)
                composer.q(false)
                return result
            }
        }
    }
}
