// Stands for androidx.compose.material3.ProgressIndicatorKt (minified name o0_2), called with the composer
// by hand: a = CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap),
// b = LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator);
// the last argument is the defaults mask.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.minifiedColor
import androidx.compose.ui.unit.minifiedDp

object o0_2 {
    @JvmStatic
    fun a(modifier: Modifier?, color: Any?, strokeWidth: Any?, trackColor: Any?, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        // The changed flags are ignored, while the library's indicators use them to skip.
        drawComposable(composer, 0) {
            CircularProgressIndicator(
                modifier = if (d(0) || modifier == null) Modifier else modifier,
                color = if (d(1)) ProgressIndicatorDefaults.circularColor else minifiedColor(color),
                strokeWidth = if (d(2)) ProgressIndicatorDefaults.CircularStrokeWidth else minifiedDp(strokeWidth),
                trackColor = if (d(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else minifiedColor(trackColor),
                strokeCap = if (d(4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else capOf(strokeCap),
            )
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        progress: Function0<*>, modifier: Modifier?, color: Any?, trackColor: Any?, strokeCap: Int, gapSize: Any?,
        drawStopIndicator: Function1<*, *>?, composer: Composer, changed: Int, defaults: Int,
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        drawComposable(composer, 0) {
            val stop = if (d(6) || drawStopIndicator == null) null else drawStopIndicator as DrawScope.() -> Unit
            val cap = if (d(4)) ProgressIndicatorDefaults.LinearStrokeCap else capOf(strokeCap)
            val barModifier = if (d(1) || modifier == null) Modifier else modifier
            val barColor = if (d(2)) ProgressIndicatorDefaults.linearColor else minifiedColor(color)
            val barTrack = if (d(3)) ProgressIndicatorDefaults.linearTrackColor else minifiedColor(trackColor)
            // When drawStopIndicator is defaulted or null, this stub calls the older overload and
            // drops gapSize, whereas the library's default for drawStopIndicator draws a stop
            // indicator.
            if (stop == null) {
                LinearProgressIndicator(progress as () -> Float, barModifier, barColor, barTrack, cap)
            } else {
                LinearProgressIndicator(
                    progress = progress as () -> Float, modifier = barModifier, color = barColor, trackColor = barTrack,
                    strokeCap = cap, gapSize = if (d(5)) 4.dp else minifiedDp(gapSize), drawStopIndicator = stop,
                )
            }
        }
    }

    private fun capOf(value: Int): StrokeCap = when (value) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt }
}
