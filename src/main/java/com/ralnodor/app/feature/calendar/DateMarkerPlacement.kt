package com.ralnodor.app.feature.calendar

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import kotlin.math.roundToInt
import com.ralnodor.app.feature.calendar.OneRepMaxChartBox.Companion.scaleDateToX

/**
 * Lambda adaptor that places a chart-date label's [Placeable] centred on the X position of its [date],
 * kept inside the chart width, 4dp below the chart.
 */
class DateMarkerPlacement(
    val date: LocalDate,
    val placeable: Placeable,
    val chartWidth: Float,
    val chartHeight: Float,
    val density: MeasureScope,
    val xPadding: Float,
    val startDate: LocalDate,
    val daySpan: Double,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val x = scaleDateToX(
            xPadding,
            startDate,
            daySpan,
            chartWidth,
            date
        )
        val labelWidth = placeable.width
        // 4dp gap between the chart bottom and the label, converted to pixels.
        val dy = with(density) { 4.dp.toPx() }
        // Keeps the label within [0, chartWidth - labelWidth]; x=10 with width 40 gives -10,
        // clamped to 0. coerceIn throws if the label is wider than the chart.
        val place = (x - labelWidth / 2f).coerceIn(0f, chartWidth - labelWidth)
        androidx.compose.ui.layout.placeRelativeIn(scope,
            placeable,
            place.roundToInt(),
            (dy + chartHeight).roundToInt(),
        )
    }
}
