/*
 * Draws one of two list bodies, chosen by kind, from the items, palette and state captured at
 * construction. Kind 0 has three cases: null items give a loading placeholder, an empty list gives
 * "No guests yet.", and otherwise each Guest gets a row with its name, summary and an optional
 * contact line, where tapping the row runs a SelectGuestAction built over that guest and state.
 * Any other kind shows only a message, chosen by whether items is empty and, when it is not,
 * quoting the String held in state. Both paths call Q() and draw nothing when the changed bits
 * equal 16 and D() returns true.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.*
import app.shared.Outlines
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale
import com.ralnodor.app.feature.gym.billing.MiscFunctionSwitch
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents

/**
 * Composable content lambda: kind 0 renders the guest list of a gym section,
 * any other kind renders the empty-result message of the athlete list.
 */
class GuestListContent2(
    @JvmField val items: List<*>?,
    @JvmField val palette: AppColors,
    @JvmField val state: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The composer and the changed flags arrive untyped as the second and third arguments, and
     * scope is never read; the result is always Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val palette = this.palette
        val state = this.state
        val items = this.items
        when (kind) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                // Skip test on the changed bits: with changed = 16, 16 and 0x11 is 16, so D() is
                // consulted; with changed = 17 the result is 17, so the body always runs.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.ui.m_2.a
                    // Null and empty are kept apart: null gives a full-width placeholder 56 high,
                    // while an empty list gives the text line with contentPadding.
                    if (items == null) {
                        // Guests not loaded yet
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        // Each of the three branches opens with its own constant and closes with
                        // q(false) before leaving, so the W/q calls stay balanced whichever branch
                        // runs.
                        composerImpl.W(546320667)
                        GymUiComponents.LoadingPlaceholder(
                            androidx.compose.foundation.layout.m0_2.h(
                                androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f), 56
                            ), null, composerImpl, 6, 2
                        )
                        composerImpl.q(false)
                    } else if (items.isEmpty()) {
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(-243832312)
                        val style = TypeScale.bodyLarge
                        val color = palette.secondaryText
                        androidx.compose.material3.O0_2.b(
                            "No guests yet.",
                            androidx.compose.foundation.layout.c_2.s(modifier, GymUiComponents.contentPadding),
                            color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                            composerImpl, 54, 0, 65528
                        )
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(-243660231)
                        // Rows follow list order; an element that is not a Guest fails the cast
                        // with ClassCastException.
                        items.forEachIndexed { index, item ->
                            val guest = item as Guest
                            composerImpl.W(546330274)
                            // A divider goes before every row except the first, so three guests
                            // give two dividers; the W/q pair around it still runs for index 0.
                            if (index > 0) {
                                GymUiComponents.SectionDivider(0.0f, composerImpl, 0, 1)
                            }
                            composerImpl.q(false)
                            val rowModifier = androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f)
                            composerImpl.W(-2016705996)
                            // onClick is rebuilt and stored with g0 only when guestChanged is true
                            // or M() returns Composer.Empty; otherwise the value from M() is
                            // reused as this row's click action.
                            val guestChanged = composerImpl.g(guest)
                            var onClick = composerImpl.M()
                            val empty = androidx.compose.runtime.Composer.Empty
                            if (guestChanged || onClick === empty) {
                                onClick = SelectGuestAction(guest, state, 0)
                                composerImpl.g0(onClick)
                            }
                            val clickAction = onClick as Function0<Unit>
                            composerImpl.q(false)
                            val paddedModifier = androidx.compose.foundation.layout.c_2.s(
                                AppComponents.clickableItem(rowModifier, clickAction, false, 7),
                                GymUiComponents.contentPadding
                            )
                            composerImpl.W(-2016703768)
                            var semanticsBlock = composerImpl.M()
                            // The semantics block captures nothing, so unlike onClick it is
                            // created only when M() returns Composer.Empty and never depends on
                            // the guest.
                            if (semanticsBlock === empty) {
                                semanticsBlock = MiscFunctionSwitch(21)
                                composerImpl.g0(semanticsBlock)
                            }
                            val properties = semanticsBlock as Function1<Any?, Unit>
                            composerImpl.q(false)
                            val rowSemantics = androidx.compose.ui.semantics.m_2.b(paddedModifier, true, properties)
                            // Inlined column layout node
                            val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                                androidx.compose.foundation.layout.h.c,
                                androidx.compose.ui.Alignment.Start, composerImpl, 0
                            )
                            val compositeKey = composerImpl.P
                            val localMap = composerImpl.n()
                            val materialized = androidx.compose.ui.a_2.d(composerImpl, rowSemantics)
                            val constructor = androidx.compose.ui.node.g_2.b
                            composerImpl.a0()
                            if (composerImpl.O) {
                                composerImpl.m(constructor)
                            } else {
                                composerImpl.j0()
                            }
                            androidx.compose.runtime.c_2.O(composerImpl, measurePolicy, androidx.compose.ui.node.g_2.f)
                            androidx.compose.runtime.c_2.O(composerImpl, localMap, androidx.compose.ui.node.g_2.e)
                            val setCompositeKey = androidx.compose.ui.node.g_2.g
                            // The key goes through Outlines.applyCompositeKey only when O is true
                            // or M() returns something other than compositeKey, so with O false
                            // and an equal value the call is skipped.
                            if (composerImpl.O || composerImpl.M() != compositeKey) {
                                Outlines.applyCompositeKey(compositeKey, composerImpl, compositeKey, setCompositeKey)
                            }
                            androidx.compose.runtime.c_2.O(composerImpl, materialized, androidx.compose.ui.node.g_2.d)
                            // The name uses bodyLarge raised to FontWeight.W600 in primaryText;
                            // the guestSummary line below uses labelLarge in secondaryText.
                            val name = guest.name
                            val nameStyle = FontStyles.withFontWeight(TypeScale.bodyLarge, androidx.compose.ui.text.font.FontWeight.W600)
                            androidx.compose.material3.O0_2.b(
                                name, null, palette.primaryText, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, nameStyle, composerImpl, 0, 0, 65530
                            )
                            val summary = ReceiptFormat.guestSummary(guest)
                            val labelStyle = TypeScale.labelLarge
                            androidx.compose.material3.O0_2.b(
                                summary, null, palette.secondaryText, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, labelStyle, composerImpl, 0, 0, 65530
                            )
                            // Only the non-null values among email and phone are joined, with a
                            // middle dot between them: both give "email · phone", one gives that
                            // value alone. None, or a lone empty string, gives "", which takeIf
                            // turns into null so that no contact line is drawn.
                            val contact = listOfNotNull(guest.email, guest.phone)
                                .joinToString(" \u00b7 ")
                                .takeIf { it.length > 0 }
                            // This W/q pair runs whether or not contact is null, so rows with and
                            // without a contact line make the same calls around it.
                            composerImpl.W(525373617)
                            if (contact != null) {
                                androidx.compose.material3.O0_2.b(
                                    contact, null, palette.secondaryText, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, labelStyle, composerImpl, 0, 0, 65530
                                )
                            }
                            composerImpl.q(false)
                            // Each row ends with q(true), unlike the q(false) calls that close
                            // each W.
                            composerImpl.q(true)
                        }
                        composerImpl.q(false)
                    }
                }
                return Unit
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // items must be non-null here, or !! throws NullPointerException. A non-empty
                    // list gives the quoted message, and state.value must then be a String: "row"
                    // gives No one matches "row".
                    val message = if (!items!!.isEmpty()) {
                        Outlines.concat3("No one matches \"", state.value as String, "\".")
                    } else {
                        "No athletes yet. Active members at the gyms you coach show up here."
                    }
                    val style = TypeScale.labelLarge
                    androidx.compose.material3.O0_2.b(
                        message, null, palette.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65530
                    )
                }
                return Unit
            }
        }
    }
}
