/*
 * Checks that drawClip draws nothing for an ExerciseClip with no frames, by counting path draws on
 * an Android canvas.
 */
package com.ralnodor.app.ui.figures

import android.graphics.Bitmap
import android.graphics.Paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FigureRendererTest {
    /** Counts the paths drawn on it. */
    private class Paths : android.graphics.Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
        var count = 0
        override fun drawPath(path: android.graphics.Path, paint: Paint) {
            count++
        }
    }

    @Test
    fun aClipWithNoFramesIsSkipped() {
        val canvas = Paths()
        val clip = ExerciseClip("Empty", arrayListOf(), Path(), false, arrayListOf(), null)
        // Wraps the counting canvas in a Compose Canvas and draws at density 1 over the bitmap's
        // full 100 by 100 size.
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(canvas), Size(100f, 100f)) {
            drawClip(clip, 0, Color.Black, Color.Black, Color.Gray)
        }
        assertEquals(0, canvas.count)
    }
}
