// Stands for the app's own small helpers that R8 merged into ktor's class io.ktor.util.pipeline.i:
// offset and size packing, number parsing and formatting, rep-count lookups on the performance
// catalog, the plate intro flag, opening a page in a custom tab, throw helpers, and a field that
// holds the share screen's IO handler. It lives in the tree (not stubs/) because it calls the app.
package io.ktor.util.pipeline

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import com.ralnodor.app.feature.workout.formatNumber

object i {
    /** The share screen's IO handler, set by bindShareRootIo; null until then. */
    @JvmField
    var b: Any? = null

    /** Packs two ints as IntOffset does: [x] in the high word, [y] in the low word. */
    @JvmStatic
    fun b(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)

    /** Packs two ints as IntSize does. */
    @JvmStatic
    fun c(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)

    /** Packs two floats as Size and Offset do, by their raw bits. */
    @JvmStatic
    fun c(width: Float, height: Float): Long =
        (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL)

    /** Typed decimal text as a number: surrounding blanks ignored, ',' read as '.'; null if it does not parse. */
    @JvmStatic
    fun E0(text: String): Double? = text.trim().replace(',', '.').toDoubleOrNull()

    /** A load for display: whole values without decimals, others with one. */
    @JvmStatic
    fun i0(value: Double): String = formatNumber(value)

    /** A total for display, formatted as [i0]. */
    @JvmStatic
    fun B0(value: Number): String = formatNumber(value.toDouble())

    /** The rep count a lift metric's key ends in, or null for other metrics. */
    @JvmStatic
    fun l0(metric: PerformanceMetric): Int? = PerformanceCatalogRepository.parseLiftKey(metric.key)

    /** The catalog's lift metric for [name] at [reps] reps ("Back Squat" and 5 give "Back Squat 5RM"). */
    @JvmStatic
    fun Z(reps: Int, name: String): PerformanceMetric? =
        PerformanceCatalogRepository.catalog.metrics.firstOrNull {
            it.name.equals("${name.trim()} ${reps}RM", ignoreCase = true) && l0(it) == reps
        }

    /** Whether the plate calculator intro is still to be shown. */
    @JvmStatic
    fun M(): Boolean = !PlateCalculatorStore.isSeen()

    /** Opens [url] in a custom tab. */
    @JvmStatic
    fun h0(context: Context, url: String) {
        CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
    }

    @JvmStatic
    fun x0(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun y0(message: String): Nothing = throw IllegalStateException(message)
}
