/*
 * Draws the dues year section in two layers. An instance of any kind other than 0 shows a section
 * titled "The Year", and its body is a second instance of the same class with kind 0 that lays out
 * a box holding the month grid. Both instances carry the same fields, so primary, the dues period,
 * the GymState and the two callbacks pass straight through to DuesYearContent.monthGrid.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.gym.model.GymDuesPeriod
import shared.ComposeHelpers

/**
 * Content of the dues "The Year" section; [kind] 0 renders the month grid, any other value the section around it.
 */
class GymYearSectionContent(@JvmField val primary: Int, @JvmField val tertiary: GymDuesPeriod, @JvmField val secondary: GymState, @JvmField val onTap: Function1<*, *>, @JvmField val onChange: Function1<*, *>, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, kotlin.Any?> {
    /**
     * Kind 0 draws the grid, and every other kind draws the section around it. Both paths return
     * Unit.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changedBits = (changed as Number).toInt()
                if (changedBits and 0x11 == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val boxModifier = androidx.compose.foundation.layout.c_2.u(androidx.compose.ui.m_2.a, 16, 12)
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                    // Emit the box's layout node.
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, boxModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    composerImpl.W(-1632232459)
                    val state = secondary
                    val stateChanged = composerImpl.i(state)
                    var cached = composerImpl.M()
                    // The month handler is a GymStateHandler of kind 2 over the state. It is
                    // rebuilt only when i() returns true for the state or the slot still holds
                    // Composer.Empty.
                    if (stateChanged || cached === androidx.compose.runtime.Composer.Empty) {
                        cached = GymStateHandler(state, 2)
                        composerImpl.g0(cached)
                    }
                    val onMonth = cached as Function1<*, *>
                    composerImpl.q(false)
                    // The total adds every value in duesYearTotals, so an empty map gives zero.
                    val total = state.duesYearTotals.values.sum()
                    val period = tertiary
                    DuesYearContent.monthGrid(primary, period, onMonth, total, onTap, onChange, composer, 0)
                    // q(true) pairs with the a0() call made for the box, after the grid has been
                    // emitted inside it.
                    composerImpl.q(true)
                }
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changedBits = (changed as Number).toInt()
                if (changedBits and 0x11 == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The inner content is built with kind 0 from this instance's own fields, so
                    // the grid always gets the same period, state and callbacks as the section.
                    GymUiComponents.section(null, "The Year", "Tap a month to see who paid it.", null, 0L, null, androidx.compose.runtime.internal.f_2.c(852548359, GymYearSectionContent(primary, tertiary, secondary, onTap, onChange, 0), composer), composer, 1573296, 57)
                }
            }
        }
        return Unit
    }
}
