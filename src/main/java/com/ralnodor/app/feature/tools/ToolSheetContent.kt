/*
 * Builds the content of the tool sheets as three-argument lambdas, with the mode choosing which
 * body is drawn and first, second and third meaning different things in each mode. Mode 0 draws a
 * plate calculator row for the selected percent entry, mode 1 hosts the sheet for a percent,
 * plates or timer destination, and mode 2 draws the plate finish picker from two settings states.
 * In every mode p2 is the composer; modes 1 and 2 also read p3 as the changed flags. Each call
 * returns Unit.
 */
package com.ralnodor.app.feature.tools

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.u0_2
import androidx.compose.foundation.layout.w0_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.x
import com.stripe.bbpos.bbdevice.v
import com.ralnodor.app.ComposeLambda as ScreenContent
import com.ralnodor.app.data.model.parseLoadUnit
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.social.ui.ResetStateCallback
import com.ralnodor.app.feature.tools.access.LiftTool
import com.ralnodor.app.feature.tools.access.ToolAccessGate
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.lifting.PlateStyle
import com.ralnodor.app.feature.tools.ui.SelectableRow
import com.ralnodor.app.nav.NavDestination
import com.ralnodor.app.nav.PercentTool
import com.ralnodor.app.nav.PlatesTool
import com.ralnodor.app.nav.TimerTool
import composeutil.ComposeUtil

/**
 * Sheet content lambdas.
 * Mode 0: selected percent row, mode 1: tool sheet body by destination, mode 2: plate sheet.
 */
class ToolSheetContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val mode: Int,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Shared by the measure policies in modes 0 and 1, so both containers place their child at
        // the top start.
        val alignment = androidx.compose.ui.Alignment.TopStart
        when (mode) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.i
                val selectedState = second as MutableState<*>
                // A missing selection falls back to element 0 of the first array; if that is null
                // too, nothing is drawn and only Unit is returned.
                var value = selectedState.value as Pair<*, *>?
                if (value == null) {
                    value = (first as Array<*>)[0] as Pair<*, *>?
                }
                if (value != null) {
                    val fill = m0_2.c
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(-248121399)
                    var pointerBlock = impl.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // The percentSheetPointer reference is created and handed to g0 only when the
                    // value read back is Composer.Empty; otherwise the earlier reference is
                    // reused, so the pointer modifier keeps the same block between passes.
                    if (pointerBlock === empty) {
                        pointerBlock = ::percentSheetPointer
                        impl.g0(pointerBlock)
                    }
                    val block = pointerBlock as (Any?, Any?) -> Any?
                    impl.q(false)
                    val modifier = x.b(fill, Unit, block)
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(alignment, false)
                    val hash = impl.P
                    val locals = impl.n()
                    val materialized = androidx.compose.ui.a_2.d(impl, modifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    impl.a0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.j0()
                    }
                    androidx.compose.runtime.c_2.O(impl, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(impl, locals, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    // The composite key hash is written on the O path or when the value read back
                    // differs from hash.
                    if (impl.O || impl.M() != hash) {
                        ComposeUtil.setCompositeKeyHash(hash, impl, hash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(impl, materialized, androidx.compose.ui.node.g_2.d)
                    // The selected pair is passed as the key here, so choosing another row gives a
                    // fresh key for the content below.
                    impl.U(1687174390, value)
                    val weight = value.first as Double?
                    val unit = parseLoadUnit(value.second as String?)
                    val tool = third as PercentTool
                    impl.W(1687185495)
                    var firstCallback = impl.M()
                    // Both ResetStateCallback objects target the same selectedState and differ
                    // only by their numbers, 15 and 16. Each is stored once the first time and
                    // reused on later passes.
                    if (firstCallback === empty) {
                        firstCallback = ResetStateCallback(selectedState, 15)
                        impl.g0(firstCallback)
                    }
                    val onFirst = firstCallback as () -> Unit
                    var secondCallback = v.h(1687187415, impl, false)
                    if (secondCallback === empty) {
                        secondCallback = ResetStateCallback(selectedState, 16)
                        impl.g0(secondCallback)
                    }
                    val onSecond = secondCallback as () -> Unit
                    impl.q(false)
                    // The exercise name comes from the PercentTool held in third, so mode 0 needs
                    // third to be a PercentTool.
                    SelectableRow.PlateCalculator(weight, unit, tool.exerciseName, false, false, onFirst, onSecond, impl, 1772544, 16)
                    impl.q(false)
                    impl.q(true)
                }
                return Unit
            }
            1 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                // A worked case: changed = 16 gives 16 and 0x11 = 16, so when D() is true only Q()
                // runs and nothing is drawn; changed = 17 gives 17 and the body is built.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The modifier is sized with 1.0f and then 0.94f before the padding read from
                    // u0_2.e(composer) is applied.
                    val sized = m0_2.c(m0_2.f(androidx.compose.ui.m_2.a, 1.0f), 0.94f)
                    val padded = w0_2.a(sized, u0_2.e(composer).f)
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(alignment, false)
                    val impl = composer as androidx.compose.runtime.m_2
                    val hash = impl.P
                    val locals = impl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, padded)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    impl.a0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (impl.O || impl.M() != hash) {
                        ComposeUtil.setCompositeKeyHash(hash, impl, hash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    val destination = first as NavDestination
                    val onBack = second as () -> Unit
                    // Dispatch on the destination type: PercentTool goes to LiftingToolSheet, and
                    // PlatesTool goes through ToolAccessGate for LiftTool.Plates with the plate
                    // screen as its content.
                    if (destination is PercentTool) {
                        impl.W(-1775326045)
                        ToolsScreens.LiftingToolSheet(destination, onBack, composer, 0)
                        impl.q(false)
                    } else if (destination is PlatesTool) {
                        impl.W(-1775323334)
                        // The gated content is ScreenContent(24, destination, onBack), wrapped
                        // under key -1025925101, so the plates screen receives the same back
                        // callback as the gate.
                        ToolAccessGate(
                            LiftTool.Plates,
                            onBack,
                            androidx.compose.runtime.internal.f_2.c(
                                -1025925101,
                                ScreenContent(24, destination, onBack),
                                composer,
                            ),
                            composer,
                            390,
                        )
                        impl.q(false)
                    } else {
                        // Any destination other than the three tool types ends by throwing the
                        // value v.r returns.
                        if (destination !is TimerTool) {
                            throw v.r(-1775327548, impl, false)
                        }
                        impl.W(-1775311318)
                        // Only the timer screen uses third, read here as a no-argument callback.
                        ToolsScreens.timerToolScreen(destination, onBack, third as () -> Unit, composer, 0)
                        impl.q(false)
                    }
                    impl.q(true)
                }
                return Unit
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The finish comes from the PlateSettings held in the second state and the
                    // style from the third state. Both are read at each composition, so a change
                    // to either state shows up on the next pass.
                    io.sentry.config.a_2.c(
                        ((second as MutableState<*>).value as PlateSettings).plateFinish,
                        (third as MutableState<*>).value as PlateStyle,
                        first as () -> Unit,
                        composer,
                        384,
                    )
                }
                return Unit
            }
        }
    }
}
