/*
 * Lays out a board screen through subcomposition. It first measures the header height, then
 * derives margins and a fixed content box from config.baseWidth. It then composes either a single
 * middle slot or one slot per tab. With no middle slot, tile layouts for the workout and board
 * lists become a list of paged slides, and the timer, the header and every tab slot all receive
 * that list. SlotPlacement gets the measured headers and content, and its last argument separates
 * the two modes.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.times
import com.ralnodor.app.ComposeLambda
import com.ralnodor.app.feature.social.data.TVScreenName
import kotlin.math.ceil
import kotlin.math.max

// Measures a hidden probe of the headers, then composes the timer, the header and either the
// middle slot or one paged slot per screen, and places them with SlotPlacement.
class BoardSubcomposeLayout(val config: BoardConfig, val middleContent: (@Composable () -> Unit)?, val compact: Boolean, val workoutTitleContent: (@Composable () -> Unit)?, val tabs: List<TVScreenName>, val loading: Boolean, val workoutItems: List<*>, val boardItems: List<*>, val headerContent: @Composable () -> Unit, val timerContent: @Composable () -> Unit, val onSelect: Function1<TVScreenName, Unit>) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    override fun invoke(p0: SubcomposeMeasureScope, p1: Constraints): MeasureResult {
        val pw = p1.maxWidth
        val ph = p1.maxHeight
        // Only the width is bounded, so headers measure at their natural height; an empty probe
        // counts as 0.
        val probeC = Constraints(maxWidth = pw)
        // tallest header of both screens, so the top part never shifts between them
        val tabsH = listOf(TVSlide(TVScreenName.Workout, 0), TVSlide(TVScreenName.Board, 0))
        val allHeaderH = p0.subcompose("probe", composableLambdaInstance(-1284134019, true, ComposeLambda(20, headerContent, tabsH)) as (@Composable () -> Unit)).maxOfOrNull { it.measure(probeC).height } ?: 0
        val a = config.baseWidth
        // Side margin: with baseWidth 10.dp at density 2, h1 is 48 px, and a 1000 px width leaves
        // workW at 904.
        val h1 = p0.run { (2.4f * a).roundToPx() }
        val dockTop = p0.run { (1.2f * a).roundToPx() } + allHeaderH
        val workW = (pw - h1 * 2).coerceAtLeast(1)
        // Content height is what remains below dockTop after a bottom gap of 1.6 × baseWidth,
        // never below 1; for example, 800 px tall with a 100 px header gives dockTop 124 and 800 −
        // 124 − 32 = 644.
        val availCapacity = (ph - dockTop - p0.run { (1.6f * a).roundToPx() }).coerceAtLeast(1)
        // Fixed constraints force the middle slot and each tab slot to exactly workW ×
        // availCapacity.
        val adaptC = Constraints.fixed(workW, availCapacity)
        val btnMain = middleContent
        if (btnMain != null) {
            p0.subcompose("timer", composableLambdaInstance(1952140918, true, ComposableSlotLambda(timerContent, 0)) as (@Composable () -> Unit))
            val probeStats = p0.subcompose("header", composableLambdaInstance(2141430408, true, ComposableSlotLambda(headerContent, 1)) as (@Composable () -> Unit)).map { it.measure(probeC) }
            val probeBtnRows = p0.subcompose("middle", btnMain).map { it.measure(adaptC) }
            return p0.layout(pw, ph, placementBlock = SlotPlacement(probeStats, probeBtnRows, h1, dockTop, 0))
        } else {
            // Compact mode sets the inner inset, the row gap and the btyY gap to 0.
            val baseWidth = if (compact) 0 else p0.run { (a * 2.0f).roundToPx() }
            val rowGap = if (compact) 0 else p0.run { (a * 1.5f).roundToPx() }
            val btyY = if (compact) 0 else p0.run { (1.3f * a).roundToPx() }
            val titleSearchWidth = (workW - baseWidth * 2).coerceAtLeast(1)
            // Title height counts only when a title slot exists, a Workout tab is shown and
            // nothing is loading; one baseWidth of spacing is added to the tallest measured title.
            val btnTitleH = if (workoutTitleContent != null && tabs.contains(TVScreenName.Workout) && !loading) {
                (p0.subcompose("workout-title", composableLambdaInstance(-665185292, true, ComposableSlotLambda(workoutTitleContent, 2)) as (@Composable () -> Unit)).maxOfOrNull { it.measure(Constraints(maxWidth = titleSearchWidth)).height } ?: 0) + p0.run { (a * 1.0f).roundToPx() }
            } else {
                0
            }
            val needMeasureDock = tabs.contains(TVScreenName.Workout)
            val totalColumnWidth = if (needMeasureDock && !loading) {
                val maxHeight = (availCapacity - rowGap - btyY - btnTitleH).coerceAtLeast(1)
                computeTileLayout(p0, "workout", workoutItems, config, titleSearchWidth, maxHeight, 1.1f)
            } else {
                null
            }
            val columnLayout = if (tabs.contains(TVScreenName.Board)) computeTileLayout(p0, "board", boardItems, config, workW, availCapacity, 1.45f) else null
            val bassTrack = tabs.flatMap { role ->
                val layoutRoleRow = if (role == TVScreenName.Workout) totalColumnWidth else columnLayout
                // Slides per tab are ceil(columns.size / minWidth), at least 1; for example, 7
                // columns with minWidth 3 give slides 0, 1 and 2, and a tab with no layout gets
                // one slide.
                val itemCount_left = if (layoutRoleRow != null) max(1, ceil(layoutRoleRow.columns.size.toFloat() / layoutRoleRow.minWidth).toInt()) else 1
                (0 until itemCount_left).map { TVSlide(role, it) }
            }
            p0.subcompose("timer", composableLambdaInstance(1584475825, true, ComposableContentWrapper(timerContent, bassTrack, 0)) as (@Composable () -> Unit))
            val gaugeBarSize = composableLambdaInstance(-1199697597, true, ComposableContentWrapper(headerContent, bassTrack, 1))
            val roleHeightsV2 = p0.subcompose("header", gaugeBarSize as (@Composable () -> Unit)).map { it.measure(probeC) }
            val checkedRoleHeights = tabs.map { name ->
                val slotId = "screen-" + name.raw
                // Every tab slot gets the same slide list and both tile layouts as the timer and
                // header.
                val tabContentH = composableLambdaInstance(53444755, true, SocialSlot(onSelect, bassTrack, name, config, compact, columnLayout, boardItems, totalColumnWidth, workoutTitleContent, workoutItems))
                p0.subcompose(slotId, tabContentH as (@Composable () -> Unit)).map { measuredItem5 -> measuredItem5.measure(adaptC) }
            }
            return p0.layout(pw, ph, placementBlock = SlotPlacement(roleHeightsV2, checkedRoleHeights, h1, dockTop, 1))
        }
    }
}
