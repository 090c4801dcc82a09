/*
 * A single callback class whose invoke runs one of fourteen behaviours chosen by caseId, casting
 * its argument and the stored capture to the types that case expects. The cases cover byte-by-byte
 * URL encoding, graphics-layer animation, edge-to-edge setup, accessibility labels, numeric input
 * filtering, system-bar control, plate and unit settings, and history lookup. Each instance is
 * fixed at construction: capture carries the case's data and flag switches a variant inside the
 * case. A capture or argument of the wrong type fails with a ClassCastException when invoked.
 */
package app.callbacks

import androidx.compose.ui.graphics.y
import androidx.compose.ui.graphics.r
import androidx.compose.ui.graphics.a
import android.content.res.Resources
import android.os.Build
import android.view.Window
import androidx.activity.compose.b_2
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.core.a0_2
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.s_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.core.view.WindowInsetsControllerCompat
import com.ralnodor.app.MainActivity
import com.ralnodor.app.NoOpDisposable
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.calendar.CalendarComposables
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.prs.ui.PrsPresenter
import com.ralnodor.app.feature.tools.lifting.PlateAppearance
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.lifting.UnitSetup
import com.ralnodor.app.ui.components.SharedStateHolder
import geometry.CanvasScale
import app.lifting.Plate as Plate2
import app.workout.report.LiftMetric
import app.theme.AppIconEntry
import util.Numbers
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

// Shared one-argument callback; caseId selects which behaviour runs.
class DispatchLambda : (Any?) -> Any? {
     /**
      * Both constructors set all three fields once, and every invoke reads them; capture and flag
      * mean something different in each case.
      */
     val capture: Any?; val flag: Boolean; val caseId: Int
    constructor(capture: Any?, flag: Boolean, caseId: Int) {
        this.capture = capture; this.flag = flag; this.caseId = caseId
    }

    /**
     * Sets the same fields as the first constructor with capture and flag swapped in the parameter
     * list, so either argument order builds an identical instance.
     */
    constructor(flag: Boolean, capture: Any?, caseId: Int) {
        this.capture = capture; this.flag = flag; this.caseId = caseId
    }

    override fun invoke(o1: Any?): Any? = when (caseId) {
            0 -> {
                val value = o1 as Byte
                val builder = (capture as StringBuilder)
                // Bytes in either safe set are written as their character. Otherwise a space
                // becomes '+' only when flag is set, and every other byte goes through
                // percentEncode.
                if (value in DraftFileStore.safeBytes || value in DraftFileStore.extraSafeBytes) builder.append(value.toInt().toChar())
                else if (flag && value == 0x20.toByte()) builder.append('+')
                else builder.append(DraftFileStore.percentEncode(value))
                Unit
            }

            1 -> {
                val layer = o1 as GraphicsLayerScope
                // The animation's current value is read on each call, so the layer follows the
                // animation as it runs.
                val progress = ((capture as Animatable<*, *>).value as Number).toFloat()
                layer.a(progress)
                // Without flag, the value passed to y scales with the remaining progress: at
                // progress 0.5 and a height of 200 it is 200 × -0.5 × 0.08 = -8, reaching 0 at
                // progress 1.
                if (!flag) { layer.y(CanvasScale.height(layer.r) * (- ( 1f - progress  )) * .08f) }
                Unit
            }
            2 -> {
                val activity = (capture as MainActivity)
                val system = flag
                val style = if ( system) androidx.activity.F_2.b() else androidx.activity.F_2.d()
                // The same style for both bars; enableEdgeToEdge picks the helper for the API
                // level and reads each style's dark-mode check against the decor view's resources.
                activity.enableEdgeToEdge(style, style)
                NoOpDisposable()
            }
            3 -> {
                val node = o1 as SemanticsPropertyReceiver
                val date = (capture as LocalDate)
                // The date is formatted with the formatter built from these two patterns, and the
                // resulting text is passed to g.
                val formatter = com.ralnodor.app.feature.calendar.localizedFormatter("EEEEdMMMM", "EEEE, MMMM d")
                s_2.g(node, date.format(formatter))
                s_2.k(node, flag)
            }
            4 -> {
                val node = o1 as SemanticsPropertyReceiver
                val dayOfWeek = (capture as DayOfWeek)
                // The full weekday name follows the device's default locale, so the text changes
                // with the system language.
                s_2.g(node, dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()))
                s_2.k(node, flag )
            }
            5 -> {
                val node = o1 as SemanticsPropertyReceiver
                s_2.j(node, 3)
                s_2.k(node, flag)
                s_2.g(node, if ( ( capture as AppIconEntry).id == "lime") {"Acme icon"} else  "Your gym's icon")
            }
            6 -> {
                val it = o1 as String
                val stripped = buildString {
                    for (c in it) {
                        // Only digits survive; with flag, '.' and ',' are kept too, so "1,5 kg"
                        // gives "1,5" with flag and "15" without.
                        if (c.isDigit() || (flag && (c == '.' || c == ','))) append(c)
                    }
                }
                (capture as (String) -> Unit).invoke(stripped)
                Unit
            }
            7 -> {
              val  window =  (capture as Window?)
                val controller = window?.let { WindowInsetsControllerCompat(it, it.decorView) }
                  // A null window yields a null controller, so both steps are skipped; with flag,
                  // the system bars are hidden and a swipe brings them back temporarily.
                  if ( flag) { controller?.also { it.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars()) }; controller?.also { it.systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE } }
                b_2(controller, 11) }
            8 -> {
              val owner = (SharedStateHolder.current)
                // With flag the capture is published as the shared handler; without it the holder
                // is set to null, replacing any earlier handler.
                val handler = if (flag) capture as Function3<*, *, *, *>? else null
                owner.value = handler
                a0_2(3)
                }
            9 -> {
                val it = o1 as UnitSetup
                val settings = capture as PlateSettings
                // Returns a copy rather than changing the argument: step is 2.5 for kilograms, 5.0
                // for any other unit, and 0.0 whenever flag is false.
                it.copy(step = if (flag) if (settings.unit == LoadUnit.Kg) 2.5 else 5.0 else 0.0)
            }
            10 -> {
                val node = o1 as SemanticsPropertyReceiver
                val appearance = (capture as PlateAppearance)
                s_2.g(node, "${appearance.title} plates")
                s_2.k(node, flag)
            }
            11 -> {
                val bar = o1 as PlateSettings
                val plate = capture as Plate2
                val rounded = CalendarUtils.scaledFraction(plate.weight, 0.25, 0.25)
                var text: String
                // A whole result prints without decimals, so 20.0 becomes "20".
                if (rounded == Numbers.wholePart(rounded)) {
                    text = rounded.toLong().toString()
                } else {
                    // Two decimals, then drop trailing zeros
                    text = String.format(Locale.US, "%.2f", rounded)
                    // For 2.5, "%.2f" gives "2.50" and the loop trims it to "2.5"; Locale.US keeps
                    // the separator a dot whatever the device locale.
                    while (text.endsWith("0")) text = text.dropLast(1)
                }
                // The third argument is 0 with flag and null without.
                bar.setPairs(plate.unit, text, if (flag)  0 else null )
            }
            12 -> {
                val metric = o1 as LiftMetric
                val presenter = if (flag) capture as PrsPresenter? else null
                // Without flag, or with a null presenter, the result is an empty list and no
                // history is loaded.
                if (presenter != null) presenter.loadHistory(metric.key) else emptyList<Any?>()
            }
            else -> { val layer = o1 as GraphicsLayerScope; val alpha = if (flag) ((capture as State<Any?>).value as Number).toFloat() else 0.4f
                layer.a(alpha)
                Unit
            }

        }
}
