/*
 * Renders one of several composable bodies bound to a single MutableState<String>, chosen by kind,
 * with the composer as the second argument and change flags as the third. Kind 0 shows a search
 * field, kind 1 a row holding a GymTextField for a reason, and every other kind passes the state's
 * text to highlightedLabel. Kinds 0 and 1 write edits back through a FieldUpdater stored on an
 * earlier call, so the same state serves as search text or as reason text depending on the kind.
 * Each branch first checks the flags and may call Q() instead of rendering. The first argument is
 * never read.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.*
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.desk.FieldUpdater
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import outline.ComposeOutline

/** Composable bodies that render a text state; [kind] selects which body runs. */
class ScheduleContent(val queryState: MutableState<String>, val kind: Int) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.i
                // With flags of 16, (16 and 0x11) == 16, so D() decides; flags of 0, 1 or 17 never
                // match, and those calls always render.
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The value is read before the W group opens, so the field shows the state as
                    // of this call, while the callback below may come from an earlier call.
                    val query = queryState.value
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-1945925929)
                    // A FieldUpdater is built only when the value read back equals Composer.Empty; otherwise
                    // the stored instance is reused, so the search field keeps the same callback.
                    var onQueryChange = composerImpl.M()
                    if (onQueryChange == androidx.compose.runtime.Composer.Empty) {
                        // Code 14 goes to FieldUpdater together with the state; kind 1 passes 15
                        // instead, so the two fields get different updaters over the same state.
                        onQueryChange = FieldUpdater(queryState as MutableState<Any?>, 14)
                        composerImpl.g0(onQueryChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onChange = onQueryChange as (String) -> Unit
                    composerImpl.q(false)
                    // SearchField is emitted after q(false), so only the callback lookup sits
                    // inside the W/q pair.
                    GymUiComponents.SearchField(
                        query,
                        onChange,
                        "Search members",
                        androidx.compose.foundation.layout.c_2.v(androidx.compose.ui.m_2.a, 0.0f, 8f, 1),
                        composerImpl,
                        3504
                    )
                }
            }
            // Kind 1 builds a row node directly and places the reason field inside it, following
            // the same row set-up as the member rows in MemberListContent.
            1 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.ui.m_2.a
                    val rowModifier = androidx.compose.foundation.layout.c_2.s(
                        androidx.compose.foundation.layout.m0_2.j(
                            androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f), 48f, 0.0f, 2
                        ),
                        GymUiComponents.contentPadding
                    )
                    val alignment = androidx.compose.ui.Alignment.CenterVertically
                    val measurePolicy = androidx.compose.foundation.layout.h0_2.b(
                        androidx.compose.foundation.layout.h.a, alignment, composer, 48
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, rowModifier)
                    val constructor = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    // When O is true, m receives the constructor, and otherwise j0 is called; the
                    // measure policy, local map and materialized modifier then follow through
                    // c_2.O in that order.
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // The key hash is written only when O is true or when M() reads back a
                    // different value, so repeated calls with the same keyHash skip the write.
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        ComposeOutline.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // queryState is read here as the reason text, so typing in this field changes
                    // the same value that kinds 0 and 2 to 5 display.
                    val reason = queryState.value
                    composerImpl.W(415099728)
                    var onReasonChange = composerImpl.M()
                    // Same reuse rule as kind 0: a FieldUpdater with code 15 is built and stored
                    // only when M() returns Composer.Empty, under its own W marker.
                    if (onReasonChange == androidx.compose.runtime.Composer.Empty) {
                        onReasonChange = FieldUpdater(queryState as MutableState<Any?>, 15)
                        composerImpl.g0(onReasonChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onChange = onReasonChange as (String) -> Unit
                    composerImpl.q(false)
                    GymUiComponents.GymTextField(
                        reason,
                        onChange,
                        androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f),
                        "Reason (members see it)",
                        0, 3, false, null, 0, false, 0, false,
                        composer, 805506480, 0, 3536
                    )
                    // q(true) comes after the text field, so the row opened by a0 and this close
                    // bracket the field.
                    composerImpl.q(true)
                }
            }
            2 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // Kinds 2, 4 and the fallback all call highlightedLabel with true, 48 and 0;
                    // only kinds 3 and 5 differ.
                    highlightedLabel(queryState.value, true, composer, 48, 0)
                }
            }
            3 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // Kinds 3 and 5 pass false with 0 and 2 instead; any kind above 5, or below 0,
                    // falls to the else branch and gets the true, 48, 0 form.
                    highlightedLabel(queryState.value, false, composer, 0, 2)
                }
            }
            4 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    highlightedLabel(queryState.value, true, composer, 48, 0)
                }
            }
            5 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    highlightedLabel(queryState.value, false, composer, 0, 2)
                }
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    highlightedLabel(queryState.value, true, composer, 48, 0)
                }
            }
        }
        // Every branch ends here with Unit, whether it rendered or called Q().
        return Unit
    }
}
