/*
 * Draws a one-rep-max history chart that fills a BoxWithConstraints. It turns each entry's date
 * and one-rep-max into a pixel offset and passes those points to CalendarCanvasDrawer for the
 * canvas. It places the axis labels and marker tooltips through custom layout measurers, and
 * reports each tap as the id of the entry horizontally nearest to it. The class implements
 * Function3 so an instance can stand in for a BoxWithConstraintsScope content block, and invoke
 * forwards to the private content lambda. The companion scaling functions place both the tap
 * targets and the tooltips, so a tooltip sits at the same position as its entry's point.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.abs

class OneRepMaxChartBox(
    val density: Density,
    val entries: List<HistoryEntry>,
    val colors: AppColors,
    val onSelect: (String?) -> Unit,
    val yLabels: List<Double>,
    val valueRange: ClosedFloatingPointRange<Double>,
    val dates: List<LocalDate>,
    val startDate: LocalDate,
    val daySpan: Double,
    val currentEntry: HistoryEntry?,
    val comparisonEntry: HistoryEntry?,
    val yAxisLabelWidth: Dp,
    val xAxisLabelHeight: Dp,
    val labelStyle: TextStyle,
    val dateFormatter: DateTimeFormatter,
    val selectedId: String?
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    /**
     * The plot area is the box's constraints minus the y-label strip and the x-label strip, in
     * pixels. The 6dp edge padding keeps the first and last dates off the left and right borders.
     */
    private val content: @Composable BoxWithConstraintsScope.() -> Unit = {
        val chartWidth = with(density) { (maxWidth - yAxisLabelWidth).toPx() }
        val chartHeight = with(density) { (maxHeight - xAxisLabelHeight).toPx() }
        val edgePadding = with(density) { 6.dp.toPx() }
        // Screen position of every entry, shared by tap handling and drawing
        val chartPoints = entries.map { entry ->
            Offset(
                scaleDateToX(edgePadding, startDate, daySpan, chartWidth, entry.date),
                scaleValueToY(chartHeight, valueRange, entry.oneRepMax ?: 0.0)
            )
        }
        val chartModifier = Modifier
            .fillMaxSize()
            .pointerInput(entries, chartWidth, chartHeight) {
                // The detector restarts only when the entries or the chart size change. Each tap
                // is matched against the chartPoints captured in this composition.
                detectTapGestures { tap ->
                    // Select the entry whose point is horizontally closest to the tap
                    val nearest = chartPoints.indices.minByOrNull { abs(chartPoints[it].x - tap.x) }
                    // With no entries, minByOrNull returns null, so the tap clears the selection.
                    // On equal distances the earlier entry wins.
                    onSelect(nearest?.let { entries[it].item.id })
                }
            }
        Canvas(
            modifier = chartModifier,
            onDraw = remember(
                yLabels, chartHeight, valueRange, colors.chartLine, chartWidth, dates,
                edgePadding, startDate, daySpan, chartPoints, colors.chartAccent
            ) {
                CalendarCanvasDrawer(
                    yLabels, colors.chartLine, chartHeight, chartWidth, dates, chartPoints,
                    colors.chartAccent, valueRange, edgePadding, startDate, daySpan
                )
            }
        )
        for (value in yLabels) {
            // Whole values print without a decimal, so 100.0 shows as "100" and 102.5 stays
            // "102.5". The 1E15 bound limits toLong to magnitudes where a whole double converts
            // exactly.
            val text = if (value % 1.0 == 0.0 && abs(value) < 1E15) value.toLong().toString() else value.toString()
            val measure = remember(chartWidth, chartHeight, valueRange, value) {
                OffsetRangeLayout(chartWidth, value, chartHeight, valueRange)
            }
            Text(
                text = text,
                modifier = Modifier.layout(measure),
                color = colors.axisLabel,
                style = labelStyle
            )
        }
        for (date in dates) {
            val text = date.format(dateFormatter)
            val measure = remember(edgePadding, startDate, daySpan, chartWidth, date, chartHeight) {
                DateRangeLayout(date, chartWidth, chartHeight, edgePadding, startDate, daySpan)
            }
            Text(
                text = text,
                modifier = Modifier.layout(measure),
                color = colors.axisLabel,
                style = labelStyle
            )
        }
        val markers = listOfNotNull(
            currentEntry,
            if (comparisonEntry == null || comparisonEntry.item.id == currentEntry?.item?.id) null else comparisonEntry
        )
        for (historyEntry in markers) {
            // Markers are the current entry plus the comparison entry, unless the comparison
            // shares the current item's id, so one point never gets two tooltips. A missing
            // one-rep-max is plotted as 0.0, the same as for the points.
            val px = scaleDateToX(edgePadding, startDate, daySpan, chartWidth, historyEntry.date)
            val py = scaleValueToY(chartHeight, valueRange, historyEntry.oneRepMax ?: 0.0)
            // Only the tooltip of the entry whose id matches selectedId is drawn as selected.
            val isSelected = historyEntry.item.id == selectedId
            val measure = remember(px, chartWidth, py) {
                PaddedLayout(px, chartWidth, py)
            }
            ChartTooltip(historyEntry, isSelected, Modifier.layout(measure))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // A composable lambda compiles to a function of its receiver, the composer and the change flags
        composableAs<(BoxWithConstraintsScope, Composer, Int) -> Unit>(content).invoke(scope, composer, changed)
    }

    companion object {
        @JvmStatic
        fun scaleDateToX(leftEdge: Float, anchor: LocalDate, dateRangeDays: Double, chartWidth: Float, date: LocalDate): Float {
            val totalDays = ChronoUnit.DAYS.between(anchor, date).toDouble()
            val span = (chartWidth - 2 * leftEdge) * (totalDays / dateRangeDays).toFloat()
            return leftEdge + span
        }

        @JvmStatic
        fun scaleValueToY(chartHeight: Float, valueRange: ClosedFloatingPointRange<Double>, value: Double): Float {
            val rangeSize = valueRange.endInclusive - valueRange.start
            val pctFromTop = 1.0 - (value - valueRange.start) / rangeSize
            return (pctFromTop * chartHeight).toFloat()
        }
    }
}
