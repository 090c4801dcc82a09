/*
 * Checks where the measurement chart puts its dots by drawing it into an Android canvas that only
 * records circle centres. The helper builds a MeasurementChartDrawer from day numbers and values,
 * runs it in a 100 by 100 CanvasDrawScope at density 1, and returns the recorded centres in
 * drawing order.
 */
package com.ralnodor.app.feature.gym.measurements

import android.graphics.Bitmap
import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.theme.AppColors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies the Android Bitmap and Canvas classes that the recorder extends.
 */
@RunWith(RobolectricTestRunner::class)
class MeasurementChartTest {
    /** Keeps the centres of the accent dots (radius 4) the chart draws. */
    private class Dots : android.graphics.Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
        val centres = mutableListOf<Offset>()
        /**
         * Skips the superclass call, so nothing is painted, and keeps only circles of radius 4.
         */
        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
            if (radius == 4f) centres += Offset(cx, cy)
        }
    }

    // Every colour grey.
    private val colors = Color.Gray.let { g ->
        AppColors(
            false,
            g, g, g, g, g, g, g, g,
            g, g, g, g, g, g, g, g,
            g, g, g, g, g, g, g, g,
            g, g, g, g, g, g, g,
        )
    }

    /**
     * Needs at least one value, because max and min throw on an empty list; the labels are the
     * values printed as text.
     */
    private fun dots(days: List<Long>, values: List<Double>): List<Offset> {
        val canvas = Dots()
        val chart = MeasurementChartDrawer(days, values.max(), values.min(), values.map { it.toString() }, colors, values)
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(canvas), Size(100f, 100f)) { chart(this) }
        return canvas.centres
    }

    /**
     * The expected centres fit x = 6 + 88 × (day − first) / (last − first) and y = 94 − 88 ×
     * (value − min) / (max − min): day 50 gives 6 + 44 = 50, and value 15 gives 94 − 44 = 50.
     */
    @Test
    fun chartPlacesEachMeasurementByDateAndValue() {
        // 6px padding on a 100px square: dates span 6..94 left to right, the highest value sits on
        // the top line and the lowest on the bottom one.
        assertEquals(
            listOf(Offset(6f, 94f), Offset(50f, 6f), Offset(94f, 50f)),
            dots(listOf(0L, 50L, 100L), listOf(10.0, 20.0, 15.0)),
        )
    }

    @Test
    fun aFlatSeriesSitsOnTheMiddleLineAndOnePointDoesNotDivideByZero() {
        // Equal values give a zero value range and one day gives a zero day range, yet the dots
        // land at y 50 and x 6; a NaN coordinate would not match.
        assertEquals(listOf(Offset(6f, 50f), Offset(94f, 50f)), dots(listOf(5L, 9L), listOf(70.0, 70.0)))
        assertEquals(listOf(Offset(6f, 50f)), dots(listOf(5L), listOf(70.0)))
    }
}
