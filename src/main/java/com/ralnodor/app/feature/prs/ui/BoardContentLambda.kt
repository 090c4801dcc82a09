/*
 * Renders one board row as a composable body. Unless the composer allows a skip, it builds a
 * tinted, padded modifier chain and a row measure policy, emits the row's layout node, and fills
 * that node by calling contentSlot. contentSlot receives the row scope, slotArgument and a
 * drag-handle lambda built from the shared drag, scroll, offset and press holders, so board state
 * flows down from this one object.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.*
import java.util.HashMap

import outline.Outlines
import theme.BoardDimens
import theme.BoardPalette

/**
 * The lazy column's item slot: lays out one full-width board row, tinted from [theme],
 * and hands its content to [contentSlot].
 */
internal class BoardContentLambda(
    private val theme: BoardPalette,
    private val contentSlot: androidx.compose.runtime.internal.ComposableLambda,
    private val slotArgument: Any,
    private val selectedGroupId: String,
    private val haptics: HapticHelper,
    private val dragState: State<List<Any>>,
    private val onSelect: (Any?) -> String,
    private val heights: HashMap<String, Int>,
    private val scrollState: State<(Int, Int) -> Unit>,
    private val offsetState: androidx.compose.runtime.MutableState<Any?>,
    private val pressState: androidx.compose.runtime.MutableFloatState,
) : Function2<androidx.compose.runtime.i?, Int, Unit> {
    override fun invoke(composerArg: androidx.compose.runtime.i?, changed: Int) {
        val composer = composerArg as androidx.compose.runtime.i

        // The whole body is skipped, emitting nothing, only when the low two bits of changed equal
        // 2 and the composer's D() check passes; any other changed value runs the full layout
        // below.
        if ((changed and 0x3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
            return
        }
        // The background uses theme.rowBackground with RectangleShape; the next line adds
        // BoardDimens.rowStartPadding at the start and 4 on each of the other three sides.
        val content_modifier = androidx.compose.foundation.layout.m0_2.j(androidx.compose.foundation.d_2.g(androidx.compose.foundation.layout.m0_2.f(androidx.compose.ui.m_2.a, 1f), theme.rowBackground, androidx.compose.ui.graphics.RectangleShape), 44f, 0f, 2)
        val paddedModifier = androidx.compose.foundation.layout.c_2.w(content_modifier, BoardDimens.rowStartPadding, 4f, 4f, 4f)
        val measurePolicy = androidx.compose.foundation.layout.h0_2.b(androidx.compose.foundation.layout.h.a, androidx.compose.ui.Alignment.CenterVertically, composer, 48)

        // Emits the row's layout node by hand.
        val composerImpl = composer as androidx.compose.runtime.m_2
        // keyHash is read before the node setup so it can be compared with M() further down.
        val keyHash = composerImpl.P
        val localMap = composerImpl.n()
        val nodeModifier = androidx.compose.ui.a_2.d(composer, paddedModifier)
        val factory = androidx.compose.ui.node.g_2.b
        composerImpl.a0()
        // The factory is passed only when O is set; otherwise j0() runs instead and no factory is
        // used.
        if (composerImpl.O) {
            composerImpl.m(factory)
        } else {
            composerImpl.j0()
        }
        androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
        androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
        val setKeyHash = androidx.compose.ui.node.g_2.g
        // updateKeyHash runs when O is set or when M() no longer matches the keyHash read earlier,
        // so a repeat pass with an unchanged hash skips it.
        if (composerImpl.O || composerImpl.M() != keyHash) {
            Outlines.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        androidx.compose.runtime.c_2.O(composer, nodeModifier, androidx.compose.ui.node.g_2.d)

        val rowScope = androidx.compose.foundation.layout.k0_2.a
        // The drag handle gets the same drag, scroll, offset and press holders as this row, so
        // gestures inside it act on the board's shared state.
        val rowContent = androidx.compose.runtime.internal.f_2.c(
            -293381262,
            DragHandleContent(selectedGroupId, haptics, dragState, onSelect, heights, scrollState, offsetState, pressState, theme),
            composer,
        )
        // contentSlot is called after the node setup and before q(true), so everything it emits,
        // the drag handle included, follows that setup.
        contentSlot.invoke(rowScope, slotArgument, rowContent, composer, 390)
        composerImpl.q(true)
    }
}
