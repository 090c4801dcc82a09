/*
 * Draws the tools access screen as a three-argument callable whose variant value picks one of
 * three bodies. The stage body builds a column holding a fixed-height demo box, a hairline and a
 * row of tabs, one per entry of ToolsAccessSections.tools. The demo follows uiState.shownTool, and
 * each tab gets a cached click handler built from screen and its tool. The restore body shows one
 * action button that reads uiState.isRestoring and is wired to screen.onPrimaryAction. The
 * remaining body calls the section composables of ToolsAccessSections in a fixed order, handing on
 * the same uiState and screen; each body casts its composer and changed arguments and checks the
 * changed bits before building anything.
 */
package com.ralnodor.app.feature.tools.access

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.*
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.h0_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier

import com.ralnodor.app.feature.gym.screens.ScreenCallbacks
import com.ralnodor.app.feature.tools.ToolsNavComposable
import com.ralnodor.app.ui.components.AppComponents

import outline.ComposeOutlines

/**
 * Composable bodies of the tools access screen, picked by [variant]:
 * 0 is the tool stage, 1 the restore action of the nav bar, any other value the readable column.
 */
class ToolsAccessContent(
    val uiState: ToolsPaywallUi,
    val screen: ScreenCallbacks,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds the stage body: variant is fixed at 0, and this constructor takes screen first while
     * the primary constructor takes uiState first.
     */
    constructor(screen: ScreenCallbacks, uiState: ToolsPaywallUi) : this(uiState, screen, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        when (variant) {
            0 -> {
                val stageScope = scope as BoxWithConstraintsScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When neither bit in mask 6 (values 2 and 4) is set, 4 or 2 is added depending on
                // impl.g of the scope; for example changed 0 with g false gives dirty 2, while
                // changed 16 with g false gives dirty 18.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as m_2).g(stageScope)) 4 else 2)
                } else {
                    changed
                }
                // Q is called only when dirty masked with 0x13 equals 18 and D returns true; dirty
                // 18 keeps 18 under the mask, but dirty 2 gives 2 and dirty 20 gives 16, so those
                // always take the build path.
                if ((dirty and 0x13) == 18 && (composer as m_2).D()) {
                    (composer as m_2).Q()
                } else {
                    val modifier = Modifier
                    // The column is aligned at Center inside the BoxWithConstraints scope it is
                    // drawn in, which is why this branch needs the scope cast above.
                    val columnModifier = stageScope.a(m0_2.f(modifier, 1.0f), androidx.compose.ui.Alignment.Center)
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.c,
                        androidx.compose.ui.Alignment.Start,
                        composer,
                        0,
                    )
                    val impl = composer as m_2
                    // The key hash, locals and materialized modifier are read before the node is
                    // created or reused and are written just after it, in policy, locals, hash,
                    // modifier order; the box and row below repeat the same sequence.
                    val columnHash = impl.P
                    val columnLocals = impl.n()
                    val columnMaterialized = androidx.compose.ui.a_2.d(composer, columnModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    // Create the layout node while inserting, otherwise reuse the current one.
                    impl.a0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.j0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, columnLocals, setLocals)
                    val setHash = androidx.compose.ui.node.g_2.g
                    // The hash setter runs only while impl.O is true or when the slot value read
                    // by M differs from columnHash, so an unchanged node keeps its hash without a
                    // write.
                    if (impl.O || impl.M() != columnHash) {
                        ComposeOutlines.updateCompositeKeyHash(columnHash, impl, columnHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composer, columnMaterialized, setModifier)

                    // Demo area: the shown tool's animated demo.
                    val stageModifier = m0_2.h(m0_2.f(modifier, 1.0f), 188f)
                    // screen and uiState are copied into locals once, so the demo, the tabs and
                    // their click handlers all read the same references.
                    val screen = screen
                    // The demo box gets the stage gestures applied over its full-width, 188-high
                    // modifier, with screen.onPreview passed in.
                    val gestureModifier = AppComponents.stageGestures(stageModifier, screen.onPreview, false, 5)
                    val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                    val boxHash = impl.P
                    val boxLocals = impl.n()
                    val boxMaterialized = androidx.compose.ui.a_2.d(composer, gestureModifier)
                    impl.a0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, boxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.c_2.O(composer, boxLocals, setLocals)
                    if (impl.O || impl.M() != boxHash) {
                        ComposeOutlines.updateCompositeKeyHash(boxHash, impl, boxHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, boxMaterialized, setModifier)
                    val ui = uiState
                    impl.W(59366755)
                    // The transforms live in this slot: when it still holds Composer.Empty a new
                    // ToolsAccessTransforms(4) is created and stored, and later passes reuse that
                    // same instance.
                    var remembered = impl.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (remembered === empty) {
                        remembered = ToolsAccessTransforms(4)
                        impl.g0(remembered)
                    }
                    // The cached value is cast back to a one-argument function and passed as the
                    // transition spec below; this unchecked cast is why invoke suppresses
                    // UNCHECKED_CAST.
                    val transitionSpec = remembered as Function1<Any?, Any?>
                    impl.q(false)
                    // The demo body wraps ToolsNavComposable(ui, 6) under key 178738531, so it
                    // reads the same ui as the stage around it.
                    val demoContent = androidx.compose.runtime.internal.f_2.c(
                        178738531,
                        ToolsNavComposable(ui, 6),
                        composer,
                    )
                    // ui.shownTool is the target value handed over with the label "demo", so a
                    // different shownTool on a later pass reaches this call as its new target.
                    androidx.compose.animation.d_2.b(
                        ui.shownTool, null, transitionSpec, null, "demo", null, demoContent, composer, 1597824, 42,
                    )
                    impl.q(true)

                    // Hairline between the demo and the tool tabs.
                    androidx.compose.foundation.layout.l_2.a(
                        androidx.compose.foundation.d_2.g(
                            m0_2.h(m0_2.f(modifier, 1.0f), 1f),
                            androidx.compose.ui.graphics.y.b(0.07f, androidx.compose.ui.graphics.y.c),
                            androidx.compose.ui.graphics.RectangleShape,
                        ),
                        composer,
                        6,
                    )

                    // Row of tool tabs.
                    val rowModifier = androidx.compose.foundation.layout.c_2.t(m0_2.f(modifier, 1.0f), 12f)
                    // Tabs are laid out in a row with spacing 10 between them and aligned to Top.
                    val rowPolicy = h0_2.b(
                        androidx.compose.foundation.layout.h.g(10f),
                        androidx.compose.ui.Alignment.Top,
                        composer,
                        6,
                    )
                    val rowHash = impl.P
                    val rowLocals = impl.n()
                    val rowMaterialized = androidx.compose.ui.a_2.d(composer, rowModifier)
                    impl.a0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.c_2.O(composer, rowLocals, setLocals)
                    if (impl.O || impl.M() != rowHash) {
                        ComposeOutlines.updateCompositeKeyHash(rowHash, impl, rowHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, rowMaterialized, setModifier)
                    val rowScope = k0_2.a
                    impl.W(59379081)
                    // One tab is emitted per entry of ToolsAccessSections.tools, in that list's
                    // order.
                    for (tool in ToolsAccessSections.tools) {
                        val symbol = tool.symbol
                        val shortName = tool.shortName
                        // A tab is marked selected only when its tool equals ui.shownTool;
                        // LiftTool is an enum, so this compares constants by identity.
                        val selected = tool == ui.shownTool
                        val tabModifier = rowScope.a(modifier, true)
                        impl.W(59382876)
                        // Kotlin's or on Booleans evaluates both sides, so impl.g runs for screen
                        // and for tool on every tab; switching to || would skip the tool check
                        // whenever the screen check is true.
                        val invalid = impl.g(screen) or impl.g(tool)
                        var onClick = impl.M()
                        // A new ToolsAccessActions(4, screen, tool) is built and stored only when
                        // either check reported true or the slot is still empty; otherwise the
                        // handler stored on an earlier pass is reused.
                        if (invalid || onClick === empty) {
                            onClick = ToolsAccessActions(4, screen, tool)
                            impl.g0(onClick)
                        }
                        val onSelect = onClick as () -> Unit
                        impl.q(false)
                        // ToolTab gets the tool's symbol and shortName, the selection flag, the
                        // row-scoped tab modifier and the cached handler.
                        ToolTabs.ToolTab(symbol, shortName, selected, tabModifier, onSelect, composer, 0)
                    }
                    e0_2.x(impl, false, true, true)
                }
            }
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Same check as the stage but with mask 0x11 and target 16: changed 16 reaches Q
                // when D is true, while changed 17 or 0 always builds.
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    (composer as m_2).Q()
                } else {
                    val restoring = uiState.isRestoring
                    // isRestoring drives both the label, Restoring… while true and Restore
                    // otherwise, and the negated flag passed to ActionButton after the modifier.
                    val label = if (restoring) "Restoring\u2026" else "Restore"
                    val screen = screen
                    val modifier = androidx.compose.foundation.layout.c_2.v(Modifier, 8f, 0.0f, 2)
                    AppComponents.ActionButton(label, screen.onPrimaryAction, modifier, !restoring, 0L, null, composer, 384, 48)
                }
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    (composer as m_2).Q()
                } else {
                    // Sections are called in this fixed order, header first and legal links last,
                    // each getting ui and screen where it takes them; reordering these calls
                    // reorders the column.
                    ToolsAccessSections.ToolsHeader(composer, 0)
                    val ui = uiState
                    val screen = screen
                    ToolsAccessSections.PaywallContent(ui, screen, composer, 0)
                    ToolsAccessSections.HowItWorksRow(ui, screen, composer, 0)
                    ToolsAccessSections.GymAccessCard(ui, screen, composer, 0)
                    val modifier = Modifier
                    // HostGymCard is the only section here that is given a modifier.
                    ToolsAccessSections.HostGymCard(
                        screen,
                        androidx.compose.foundation.layout.c_2.x(modifier, 0.0f, 0f, 0.0f, 0.0f, 13)
                            .then(androidx.compose.ui.layout.o.l(modifier, ToolsAccessLayouts(10))),
                        composer,
                        0,
                    )
                    ToolsAccessSections.PlansSection(ui, screen, composer, 0)
                    ToolsAccessSections.LegalLinks(screen, composer, 0)
                }
            }
        }
    }
}
