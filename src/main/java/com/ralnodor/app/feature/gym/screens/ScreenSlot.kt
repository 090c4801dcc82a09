/*
 * Renders one of fourteen Compose bodies chosen by caseIndex, all built on one shared
 * MutableState. Container cases 1, 3, 5, 9 and 11 make a new ScreenSlot with the same state and
 * the index one lower, wrap it through f_2.c with a fixed key, and hand it to GymSection or
 * FormRow as content. Each container therefore depends on its partner case. Cases 0 and 1 read
 * state.value as Boolean, and every other case that reads it expects String?. A state holding the
 * wrong type throws ClassCastException. Editor cases fetch their change handler through M() and
 * store a new one with g0 only when M() returns Composer.Empty.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.desk.FieldUpdater
import com.ralnodor.app.feature.gym.screens.FieldUpdater as FieldUpdaterScreen
import com.ralnodor.app.feature.gym.shifts.FullWidthMessage
import com.ralnodor.app.feature.gym.shifts.TextLimiter
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.program.exercises.StateSetter
import com.ralnodor.app.feature.program.ui.FormRow
import com.ralnodor.app.feature.program.ui.FormTextField
import com.ralnodor.app.feature.prs.ui.PrsComposables
import helpers.ComposeNodeHelpers
import app.theme.FontStyles
import app.theme.TypeScale

/**
 * state is the only data source for every case and is passed unchanged into each nested ScreenSlot
 * and handler. caseIndex is fixed at construction and picks the branch on every invoke.
 */
class ScreenSlot(
    val state: androidx.compose.runtime.MutableState<Any?>,
    val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Every path ends at the final return Unit. Only cases 8 and 10 read receiver; every other
     * case ignores it.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The composer must be both a runtime.i and, in every branch, an m_2, or a cast throws.
        val composer = composerArg as androidx.compose.runtime.i
        // A null or non-Number changedArg throws here, before any branch runs.
        val changed = (changedArg as Number).toInt()
        when (caseIndex) {
            0 -> {
            // The test needs bit 0x10 set and bit 0x01 clear: changed = 16 or 18 gives 16 and
            // passes on to D(), while changed = 17 gives 17 and draws. When the test holds and D()
            // is true, Q() is the only call. Every case except 8 and 10 uses this same test.
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                (composer as androidx.compose.runtime.m_2).Q()
            } else {
                // A null or non-Boolean state.value throws here. Case 1 has the same rule for its
                // text choice.
                val auto = state.value as Boolean
                val composerImpl = composer as androidx.compose.runtime.m_2
                // The key passed to W and the q(false) after the handler lookup bracket the M/g0
                // pair. Each editor case repeats this bracket with its own key.
                composerImpl.W(-941927673)
                var onCheckedChange = composerImpl.M()
                // A new FieldUpdaterScreen is made and passed to g0 only when M() returns the Composer.Empty
                // marker. Any other value from M() is used as the handler unchanged.
                if (onCheckedChange === androidx.compose.runtime.Composer.Empty) {
                    // The handler is bound to the same state whose value feeds the switch below.
                    onCheckedChange = FieldUpdaterScreen(state, 6)
                    composerImpl.g0(onCheckedChange)
                }
                composerImpl.q(false)
                // The label is fixed, and the checked value comes straight from the Boolean read
                // above.
                GymUiComponents.switchRow(
                    "Add My Coach's Workouts Automatically", auto,
                    onCheckedChange as Function1<*, *>, false, composerImpl, 390, 8
                )
            }
        }
            1 -> {
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                (composer as androidx.compose.runtime.m_2).Q()
            } else {
                // The description flips with the same Boolean that case 0's switch shows. Both
                // read one state object, so they always agree on a given composition.
                GymUiComponents.GymSection(
                    null, null,
                    if (state.value as Boolean) {
                        "Your coach's workouts go straight onto your calendar. " +
                            "Change this anytime in From Your Coach."
                    } else {
                        "Your coach's workouts wait in From Your Coach until you add them. " +
                            "Change this there anytime."
                    },
                    null, 0L, null,
                    androidx.compose.runtime.internal.f_2.c(427833992, ScreenSlot(state, 0), composer),
                    composer, 1572864, 59
                )
            }
        }
            2 -> {
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                (composer as androidx.compose.runtime.m_2).Q()
            } else {
                // Case 2 emits its layout node inline. The modifier gets contentPadding, and the
                // measure policy is built from Alignment.TopStart.
                val companion = androidx.compose.ui.m_2.a
                val modifier = androidx.compose.foundation.layout.c_2.s(companion, GymUiComponents.contentPadding)
                val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                val composerImpl = composer as androidx.compose.runtime.m_2
                // P is captured before the node is emitted so the comparison below checks against
                // this value.
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                val factory = androidx.compose.ui.node.g_2.b
                // Emit the layout node, creating it only while inserting.
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.j0()
                }
                // Values are written in a fixed order: measure policy, local map, composite key
                // hash, then the materialized modifier. Case 4 uses the same order.
                androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                // The hash is rewritten when O is true or when M() no longer equals the hash
                // captured above.
                if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                    ComposeNodeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                // A null value reaches the field as "" through orEmpty.
                val value = state.value as String?
                composerImpl.W(-1333673964)
                var onValueChange = composerImpl.M()
                if (onValueChange === androidx.compose.runtime.Composer.Empty) {
                    // Case 2 uses selector 9 on FieldUpdaterScreen, while case 0 uses 6 on the
                    // same class.
                    onValueChange = FieldUpdaterScreen(state, 9)
                    composerImpl.g0(onValueChange)
                }
                composerImpl.q(false)
                GymUiComponents.GymTextField(
                    value.orEmpty(), onValueChange as (String) -> Unit,
                    androidx.compose.foundation.layout.m0_2.f(companion, 1.0f), "CrossFit AM", 0, 2, false, null, 0,
                    false, 0, false, composer, 200112, 0, 4048
                )
                // q(true) is the last call of the case, following the a0() made before the node;
                // case 4 ends the same way.
                composerImpl.q(true)
            }
        }
            3 -> {
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                (composer as androidx.compose.runtime.m_2).Q()
            } else {
                // This section adds a title and helper text and takes case 2 as content.
                GymUiComponents.GymSection(
                    null, "Group Name", "Members can see the group's name.",
                    null, 0L, null,
                    androidx.compose.runtime.internal.f_2.c(-415663862, ScreenSlot(state, 2), composer),
                    composer, 1573296, 57
                )
            }
        }
            4 -> {
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                (composer as androidx.compose.runtime.m_2).Q()
            } else {
                val companion = androidx.compose.ui.m_2.a
                // The modifier chain is built inside out: fill width at 1.0, then m0_2.j with
                // 48.0f, then contentPadding outermost.
                val modifier = androidx.compose.foundation.layout.c_2.s(
                    androidx.compose.foundation.layout.m0_2.j(
                        androidx.compose.foundation.layout.m0_2.f(companion, 1.0f), 48.0f, 0.0f, 2
                    ),
                    GymUiComponents.contentPadding
                )
                val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                // The measure policy combines h.a with CenterVertically, unlike case 2's TopStart
                // policy.
                val measurePolicy = androidx.compose.foundation.layout.h0_2.b(
                    androidx.compose.foundation.layout.h.a, verticalAlignment, composer, 48
                )
                val composerImpl = composer as androidx.compose.runtime.m_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                val factory = androidx.compose.ui.node.g_2.b
                // Emit the layout node, creating it only while inserting.
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.j0()
                }
                androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                    ComposeNodeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                val value = state.value as String?
                composerImpl.W(494544307)
                var onValueChange = composerImpl.M()
                if (onValueChange === androidx.compose.runtime.Composer.Empty) {
                    // The cast to MutableState<String> is unchecked, so it succeeds even while the
                    // value is null; only the read above guards null with orEmpty.
                    onValueChange = TextLimiter(state as MutableState<String>, 0)
                    composerImpl.g0(onValueChange)
                }
                composerImpl.q(false)
                // This text field differs from case 2 in its placeholder, the 3 passed where case
                // 2 passes 2, and the trailing int arguments.
                GymUiComponents.GymTextField(
                    value.orEmpty(), onValueChange as (String) -> Unit,
                    androidx.compose.foundation.layout.m0_2.f(companion, 1.0f), "Note (optional)", 0, 3, false,
                    null, 0, false, 0, false, composer, 805506480, 0, 3536
                )
                composerImpl.q(true)
            }
        }
            5 -> {
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                (composer as androidx.compose.runtime.m_2).Q()
            } else {
                // The section passes null for title and text, so it only frames case 4.
                GymUiComponents.GymSection(
                    null, null, null, null, 0L, null,
                    androidx.compose.runtime.internal.f_2.c(1325830187, ScreenSlot(state, 4), composer),
                    composer, 1572864, 63
                )
            }
        }
            6 -> {
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                (composer as androidx.compose.runtime.m_2).Q()
            } else {
                // Cases 6 and 7 pass the nullable String as-is, with no orEmpty. They differ only
                // in the Boolean flag and the trailing ints.
                FullWidthMessage(state.value as String?, false, composer, 0, 2)
            }
        }
            7 -> {
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                (composer as androidx.compose.runtime.m_2).Q()
            } else {
                FullWidthMessage(state.value as String?, true, composer, 48, 0)
            }
        }
            8 -> {
            // Cases 8 and 10 need a RowScope receiver, so whatever invokes the wrapped slot from
            // case 9 or 11 must pass one. Any other receiver throws.
            val rowScope = receiver as androidx.compose.foundation.layout.RowScope
            // Record whether the row scope changed before deciding to skip.
            var dirty = changed
            // Example: changed = 16 has (16 and 6) = 0, so dirty becomes 20 if g(rowScope) is true
            // or 18 if false. With 20, (20 and 0x13) = 16 ≠ 18, so the field draws. With 18 the
            // test matches and D() decides.
            if ((changed and 6) == 0) {
                dirty = changed or (if ((composer as androidx.compose.runtime.m_2).g(rowScope)) 4 else 2)
            }
            // This test needs 0x13, not 0x11, because bit 0x02 comes from the row-scope check
            // above.
            if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                (composer as androidx.compose.runtime.m_2).Q()
            } else {
                val value = state.value as String?
                val composerImpl = composer as androidx.compose.runtime.m_2
                composerImpl.W(-839705293)
                var onValueChange = composerImpl.M()
                if (onValueChange === androidx.compose.runtime.Composer.Empty) {
                    // FieldUpdater here is the desk package class, distinct from
                    // FieldUpdaterScreen, which aliases this package's FieldUpdater.
                    onValueChange = FieldUpdater(state, 28)
                    composerImpl.g0(onValueChange)
                }
                composerImpl.q(false)
                // Unlike the GymTextField and NoteField cases, the nullable value is passed
                // without orEmpty. The modifier comes from the row scope's a().
                FormTextField(
                    value, onValueChange as Function1<*, *>, "e.g. Cable Crossover",
                    rowScope.a(androidx.compose.ui.m_2.a, true), 0, false, null, 0, 0L, composerImpl, 432, 496
                )
            }
        }
            9 -> {
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                (composer as androidx.compose.runtime.m_2).Q()
            } else {
                // FormRow gets case 8 as its content, so that content lambda is the one that must
                // receive a RowScope.
                FormRow(
                    384, 3, composer,
                    androidx.compose.runtime.internal.f_2.c(15058639, ScreenSlot(state, 8), composer), null, null
                )
            }
        }
            10 -> {
            val rowScope = receiver as androidx.compose.foundation.layout.RowScope
            // Record whether the row scope changed before deciding to skip.
            var dirty = changed
            if ((changed and 6) == 0) {
                dirty = changed or (if ((composer as androidx.compose.runtime.m_2).g(rowScope)) 4 else 2)
            }
            if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                (composer as androidx.compose.runtime.m_2).Q()
            } else {
                val value = state.value as String?
                val composerImpl = composer as androidx.compose.runtime.m_2
                composerImpl.W(-839695784)
                var onValueChange = composerImpl.M()
                if (onValueChange === androidx.compose.runtime.Composer.Empty) {
                    // Case 10 mirrors case 8 with selector 29 instead of 28 and its own W key.
                    onValueChange = FieldUpdater(state, 29)
                    composerImpl.g0(onValueChange)
                }
                composerImpl.q(false)
                // The placeholder ends in a Unicode ellipsis. The 5 passed where case 8 passes 0
                // is the only other positional difference besides the trailing ints.
                FormTextField(
                    value, onValueChange as Function1<*, *>, "youtube.com/watch?v=\u2026",
                    rowScope.a(androidx.compose.ui.m_2.a, true), 5, false, null, 0, 0L, composerImpl, 25008, 480
                )
            }
        }
            11 -> {
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                (composer as androidx.compose.runtime.m_2).Q()
            } else {
                // FormRow wraps case 10 the same way case 9 wraps case 8, with a different key.
                FormRow(
                    384, 3, composer,
                    androidx.compose.runtime.internal.f_2.c(-1725140758, ScreenSlot(state, 10), composer), null,
                    null
                )
            }
        }
            12 -> {
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                (composer as androidx.compose.runtime.m_2).Q()
            } else {
                val value = state.value as String?
                val composerImpl = composer as androidx.compose.runtime.m_2
                composerImpl.W(1029515483)
                var onValueChange = composerImpl.M()
                if (onValueChange === androidx.compose.runtime.Composer.Empty) {
                    // Cases 12 and else both use StateSetter, with selectors 11 and 12.
                    onValueChange = StateSetter(state, 11)
                    composerImpl.g0(onValueChange)
                }
                composerImpl.q(false)
                // The title field uses the heading style reweighted to W600, while the else case
                // uses bodyStyle unchanged.
                PrsComposables.NoteField(
                    value.orEmpty(), onValueChange as Function1<*, *>, "Session name", null,
                    FontStyles.withWeight(TypeScale.headingStyle, androidx.compose.ui.text.font.FontWeight.W600), 2, false, 0, 0,
                    0, 0, null, null, null, composerImpl, 197040, 0, 16328
                )
            }
        }
            else -> {
            // Any caseIndex outside 0 to 12, including negatives, lands here and shows the notes
            // field.
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                (composer as androidx.compose.runtime.m_2).Q()
            } else {
                val value = state.value as String?
                val composerImpl = composer as androidx.compose.runtime.m_2
                composerImpl.W(1029529371)
                var onValueChange = composerImpl.M()
                if (onValueChange === androidx.compose.runtime.Composer.Empty) {
                    onValueChange = StateSetter(state, 12)
                    composerImpl.g0(onValueChange)
                }
                composerImpl.q(false)
                PrsComposables.NoteField(
                    value.orEmpty(), onValueChange as Function1<*, *>, "How it felt, what to change next time",
                    null, TypeScale.bodyStyle, 0, false, 3, 8, 0, 1, null, null, null, composerImpl, 114819504, 6, 14888
                )
            }
        }
        }
        // The result is always Unit, whatever branch ran.
        return Unit
    }

}
