/*
 * Renders a member picker into the composer passed as the second argument, with the third argument
 * read as change flags. Kind 0 shows an empty-state message when members is empty and then one
 * clickable row per member pair, showing the name and handing id and name to a CheckinCallback
 * built around onSelect. Any other kind renders nothing itself; it passes GymSection a kind-0
 * instance built from the same fields, so both kinds share one row renderer. The first argument is
 * never read, and the result is always Unit.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.*
import androidx.compose.material3.O0_2
import com.ralnodor.app.feature.gym.checkin.CheckinCallback
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents
import outline.ComposeOutline
import app.theme.AppColors
import app.theme.TypeScale

/** Member picker section; kind 0 renders the rows, any other kind wraps them in a GymSection. */
class MemberListContent(val members: List<Pair<String, String>>, val matches: ArrayList<Pair<String, String>>, val palette: AppColors, val onSelect: (String, String) -> Unit, val kind: Int) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.i
                // With flags of 16, (16 and 0x11) == 16, so D() decides whether Q() replaces
                // rendering; with flags of 0, 1 or 17 the test fails and the list always renders.
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-909349089)
                    val empty = members.isEmpty()
                    val modifier = androidx.compose.ui.m_2.a
                    if (empty) {
                        // matches only picks the wording. With no members, an empty matches gives
                        // "No members to add" and a non-empty one gives "No members match"; kind 0
                        // reads matches nowhere else.
                        val message = if (matches.isEmpty()) "No members to add" else "No members match"
                        val style = TypeScale.bodyLarge
                        val color = palette.textSecondary
                        O0_2.b(message, androidx.compose.foundation.layout.c_2.s(modifier, GymUiComponents.contentPadding), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 48, 0, 65528)
                    }
                    // This q(false) closes the W group opened above whether or not the message was
                    // written, so the empty and non-empty cases produce the same W/q pair.
                    composerImpl.q(false)

                    // Rows follow the empty check in the same call; with members empty the loop
                    // runs zero times and only the message appears.
                    val iterator = members.iterator()
                    var i = 0
                    while (iterator.hasNext()) {
                        val pair = iterator.next()
                        val next = i + 1
                        // i turns negative only after being incremented past Int.MAX_VALUE, and
                        // then the loop stops with an ArithmeticException instead of carrying a
                        // wrong index forward.
                        if (i < 0) {
                            throw ArithmeticException("Index overflow has happened.")
                        }
                        val id = pair.component1()
                        val name = pair.component2()
                        composerImpl.W(-909338718)
                        // A divider goes before every row but the first, so three members give two
                        // dividers and a single member gives none.
                        if (i > 0) {
                            GymUiComponents.SectionDivider(0.0f, composerImpl, 0, 1)
                        }
                        composerImpl.q(false)
                        val rowModifier = androidx.compose.foundation.layout.m0_2.j(androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f), 48f, 0.0f, 2)
                        composerImpl.W(880900030)
                        val argsChanged = composerImpl.g(onSelect) or composerImpl.g(id) or composerImpl.g(name)
                        var onClick = composerImpl.M()
                        // The stored click callback is rebuilt when any of the g checks on
                        // onSelect, id or name reports true, or when M() yields Composer.Empty;
                        // otherwise the CheckinCallback from an earlier call is reused.
                        if (argsChanged || onClick == androidx.compose.runtime.Composer.Empty) {
                            onClick = CheckinCallback(onSelect, id, name, 11)
                            composerImpl.g0(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onRowClick = onClick as () -> Unit
                        composerImpl.q(false)
                        val paddedModifier = androidx.compose.foundation.layout.c_2.s(AppComponents.clickableItem(rowModifier, onRowClick, false, 7), GymUiComponents.contentPadding)
                        val alignment = androidx.compose.ui.Alignment.CenterVertically
                        val measurePolicy = androidx.compose.foundation.layout.h0_2.b(androidx.compose.foundation.layout.h.a, alignment, composerImpl, 48)
                        val keyHash = composerImpl.P
                        val localMap = composerImpl.n()
                        val materialized = androidx.compose.ui.a_2.d(composerImpl, paddedModifier)
                        val constructor = androidx.compose.ui.node.g_2.b
                        composerImpl.a0()
                        // When O is true, m receives the node constructor, and otherwise j0 is
                        // called; either way, the measure policy, local map and materialized
                        // modifier are then written through c_2.O.
                        if (composerImpl.O) {
                            composerImpl.m(constructor)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, measurePolicy, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(composerImpl, localMap, androidx.compose.ui.node.g_2.e)
                        val setKeyHash = androidx.compose.ui.node.g_2.g
                        // applyCompositeKeyHash runs only when O is true or when the value M()
                        // reads back differs from keyHash, so an unchanged hash is not written
                        // again.
                        if (composerImpl.O || composerImpl.M() != keyHash) {
                            ComposeOutline.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, materialized, androidx.compose.ui.node.g_2.d)
                        val rowScope = androidx.compose.foundation.layout.k0_2.a
                        val style = TypeScale.bodyLarge
                        val textColor = palette.textPrimary
                        O0_2.b(name, rowScope.a(modifier, true), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 65528)
                        // q(true) comes after the name text, so each row's a0 opening and this
                        // close bracket that row's content before the next iteration starts.
                        composerImpl.q(true)
                        i = next
                    }
                }
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The section content is a new kind-0 MemberListContent carrying the same
                    // members, matches, palette and onSelect, so edits to the row rendering only
                    // need to be made in kind 0.
                    GymUiComponents.GymSection(null, null, null, null, 0L, null, androidx.compose.runtime.internal.f_2.c(-1669896018, MemberListContent(members, matches, palette, onSelect, 0), composer), composer, 1572864, 63)
                }
            }
        }
        // Every kind and both skip outcomes end here, so callers always get Unit back.
        return Unit
    }
}
