/*
 * Renders selection content for the gym screens in one of five modes, each a Compose slot called
 * with a scope, a composer and an integer of changed flags. Modes nest by building new
 * GymScreenSlots around the same items and state. The else branch puts a mode 3 instance inside an
 * InfoCard, mode 3 wraps a mode 2 instance, and mode 1 puts a mode 0 instance inside an InfoCard
 * titled "Send to". Modes 0 and 1 expect items to be GymGroup entries and state to hold a Set of
 * group id strings, while modes 2 and 3 expect StaffPerson entries and a nullable user id string.
 * Click handlers write new values into the shared state instead of returning them, so the caller
 * reads the selection from that MutableState.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.feature.gym.shifts.StaffPerson
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.util2.AppUtils

// Composable slot lambdas for the gym screens; mode selects which content is rendered.
class GymScreenSlots(
    val items: List<*>,
    val state: androidx.compose.runtime.MutableState<Any?>,
    val mode: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is cast to a different scope type in each mode, and p2 and p3 are cast to the composer
     * and a Number, so a caller whose arguments or items do not match the mode fails with
     * ClassCastException; every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                // Skip when the inputs are unchanged and the composer allows skipping
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // An empty set stands for no group filter, so "All members" shows as selected
                    // only then; for example {} marks it selected and {"g1"} does not.
                    val allSelected = (state.value as Set<*>).isEmpty()
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-934842538)
                    var clearSelection: Any? = composerImpl.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // The clear lambda is built and given to g0 only when M() returns Composer.Empty;
                    // otherwise the value M() returned is used as the click handler.
                    if (clearSelection == empty) {
                        clearSelection = { state.value = emptySet<String>() }
                        composerImpl.g0(clearSelection)
                    }
                    composerImpl.q(false)
                    SelectableRow(
                        label = "All members",
                        selected = allSelected,
                        onClick = clearSelection as Function0<Unit>,
                        composer = composerImpl,
                        changed = 390
                    )
                    // A section divider is placed before every group row, the first one included,
                    // which separates the groups from the "All members" row.
                    val groups = items as List<GymGroup>
                    for (it in groups) {
                        GymUiComponents.SectionDivider(0f, composerImpl, 0, 1)
                        val groupName = it.name
                        // Selection is tested by group id against the current state, so two items
                        // sharing an id show as selected together and toggle together.
                        val selected = (state.value as Set<*>).contains(it.id)
                        composerImpl.W(803968293)
                        val groupChanged = composerImpl.g(it)
                        var onClick: Any? = composerImpl.M()
                        // Unlike the "All members" handler, this one is rebuilt when g(it) returns
                        // true as well as when M() returns Composer.Empty, so each row's handler
                        // captures its own group.
                        if (groupChanged || onClick == empty) {
                            // Toggles this group's id in a fresh copy of the set and assigns the
                            // copy, leaving the previous set instance unchanged; for example {"a"}
                            // becomes {} on clicking "a" and {"a","b"} on clicking "b". Removing
                            // the last id makes "All members" selected again.
                            onClick = {
                                val res = state
                                val set = res.value as Set<String>
                                val cur = it.id
                                val next = set.toMutableSet()
                                if (next.contains(cur)) {
                                    next.remove(cur)
                                } else {
                                    next.add(cur)
                                }
                                res.value = next
                            }
                            composerImpl.g0(onClick)
                        }
                        composerImpl.q(false)
                        SelectableRow(
                            label = groupName,
                            selected = selected,
                            onClick = onClick as Function0<Unit>,
                            composer = composerImpl,
                            changed = 0
                        )
                    }
                }
                return Unit
            }
            1 -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                // Takes the skip branch only when changed has bit 0x10 set and bit 0x01 clear; for
                // example 16 masks to 16 and can skip, while 17 masks to 17 and always renders.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The card body is a mode 0 instance that shares this instance's items and
                    // state, so toggles made inside the card update the same selection.
                    GymUiComponents.InfoCard(
                        null,
                        "Send to",
                        "Pick groups to post only to them. Anyone added to a group later sees its announcements too.",
                        null,
                        0L,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            1360035570,
                            GymScreenSlots(items, state, 0),
                            composer
                        ),
                        composer,
                        1573296,
                        57
                    )
                }
                return Unit
            }
            2 -> {
                val scope = p1 as androidx.compose.foundation.layout.FlowRowScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Each person gets one ActionButton, and the state holds a single userId, so
                    // at most one button reads as selected for a given id.
                    val people = items as List<StaffPerson>
                    for (it in people) {
                        val name = it.name
                        // Compares the stored user id to this person's, so an id that matches no
                        // one in the list leaves every button unselected.
                        val selected = (state.value as String?) == it.userId
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(1533015912)
                        val personChanged = composerImpl.g(it)
                        var onClick: Any? = composerImpl.M()
                        if (personChanged || onClick == androidx.compose.runtime.Composer.Empty) {
                            // Replaces the state with this person's userId; clicking the person
                            // who is already selected assigns the same value again, so these
                            // buttons cannot clear the selection.
                            onClick = {
                                val res = state
                                res.value = it.userId
                            }
                            composerImpl.g0(onClick)
                        }
                        composerImpl.q(false)
                        AppUtils.ActionButton(
                            0,
                            24,
                            composerImpl,
                            null,
                            name,
                            onClick as Function0<Unit>,
                            selected,
                            false
                        )
                    }
                }
                return Unit
            }
            3 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Builds the modifier from a 1.0f argument and the shared
                    // GymUiComponents.contentPadding, and then passes it to the layout call below.
                    val modifier = androidx.compose.foundation.layout.c_2.s(
                        androidx.compose.foundation.layout.m0_2.f(androidx.compose.ui.m_2.a, 1.0f),
                        GymUiComponents.contentPadding
                    )
                    val spacing = 8f
                    // The same 8f spacing value is passed to both spacing arguments, and the
                    // content slot is a mode 2 instance, which expects to be called with a
                    // FlowRowScope.
                    androidx.compose.foundation.layout.D_2.a(
                        modifier,
                        androidx.compose.foundation.layout.h.g(spacing),
                        androidx.compose.foundation.layout.h.g(spacing),
                        0,
                        0,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            -1511591405,
                            GymScreenSlots(items, state, 2),
                            composer
                        ),
                        composer,
                        1573302,
                        56
                    )
                }
                return Unit
            }
            else -> {
                // Any mode other than 0 to 3 lands here, so an unexpected mode value still renders
                // the staff card instead of failing.
                val scope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The card gets no title or text, only a mode 3 body, unlike mode 1, which
                    // supplies "Send to" and an explanation.
                    GymUiComponents.InfoCard(
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            -1699625960,
                            GymScreenSlots(items, state, 3),
                            composer
                        ),
                        composer,
                        1572864,
                        63
                    )
                }
                return Unit
            }
        }
    }
}
