/*
 * Bundles many unrelated one-argument callbacks into one class: the constructor's kind picks a
 * branch in invoke, and that branch casts the argument to the type it expects. Several branches
 * change PlateCalculatorStore through update or setAppearance and then play ViewFlasher feedback.
 * Others only map input to output: they rebuild a BarState from a saved list, turn a plate, load
 * unit or appearance into label text, or turn a sheet value into a visibility flag. The only state
 * held is kind, so one instance can be invoked any number of times, and an argument of the wrong
 * type throws ClassCastException.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.material3.SheetValue
import androidx.compose.ui.graphics.d
import H.v0
import com.ralnodor.app.feature.calendar.scaledFraction
import app.callbacks.DispatchFunction
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.model.parseLoadUnit
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.calendar.ValueUpdateLambda
import com.ralnodor.app.feature.gym.GymFlagFunction
import com.ralnodor.app.feature.tools.ViewFlasher
import com.ralnodor.app.feature.tools.lifting.PlateAppearance
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.lifting.UnitSetup
import com.ralnodor.app.feature.workout.WhiteboardRow
import app.AppHelpers
import app.lifting.BarState
import app.lifting.Placed
import app.lifting.Plate as Plate2
import sections.Section
import java.util.Locale
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Single-argument callbacks of the plate calculator screens, picked by [kind]. */
@Suppress("UNCHECKED_CAST")
class PlateCaseLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Any kind not matched below, including every kind above 28, falls to else, which negates an
     * Int argument just as kind 28 does.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // Kinds 0, 20, 24, 26 and 27 only check the argument's type and leave the receiver
            // untouched.
            arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            Unit
        }
        1 -> {
            val value = arg as Double
            // The change goes to the store as a function from old to new PlateSettings, so the
            // store applies it to whatever settings it holds at that moment.
            PlateCalculatorStore.update(ValueUpdateLambda(value, 1) as (PlateSettings) -> PlateSettings)
            ViewFlasher.play(3)
            Unit
        }
        2 -> {
            val flag = arg as Boolean
            PlateCalculatorStore.update(GymFlagFunction(flag, 17) as (PlateSettings) -> PlateSettings)
            Unit
        }
        3 -> {
            val plate = arg as Plate2
            PlateCalculatorStore.update(DispatchFunction(plate, 24) as (PlateSettings) -> PlateSettings)
            ViewFlasher.selection()
            Unit
        }
        4 -> {
            // The saved list is positional: index 0 is the target text, index 1 the nullable
            // target weight and index 2 the plate entries, so a list with fewer than three
            // elements throws IndexOutOfBoundsException.
            val saved = arg as List<*>
            // Placed plates are saved as "unit:weight" entries.
            @Suppress("UNCHECKED_CAST")
            val placed = (saved[2] as List<String>).map { entry ->
                val parts = entry.split(":")
                val unitName = parts[0]
                val weight = parts[1]
                Placed.place(Plate2(weight.toDouble(), parseLoadUnit(unitName)))
            }
            val targetText = saved[0] as String
            val target = saved[1] as Double?
            BarState(placed, targetText, target)
        }
        5 -> {
            val placed = arg as Placed
            val weight = scaledFraction(placed.plate.weight, 0.25, 0.25)
            // Whole values print with no decimal point, so 45.0 gives "45"; all other values go
            // through the two-decimal path.
            if (weight == AppHelpers.round(weight)) {
                weight.toLong().toString()
            } else {
                // Two decimals with trailing zeros trimmed.
                var formatted = String.format(Locale.US, "%.2f", weight)
                // Trimming stops at the first non-zero digit, so 2.5 formats as "2.50" and ends as
                // "2.5", while 1.25 stays "1.25"; Locale.US keeps the separator a dot whatever the
                // device locale is.
                while (formatted.endsWith("0")) formatted = formatted.dropLast(1)
                formatted
            }
        }
        6 -> {
            val settings = arg as PlateSettings
            // Both unit setups are replaced by UnitSetup.forUnit results, and every other field of
            // the settings carries over unchanged.
            settings.copy(
                pounds = UnitSetup.forUnit(LoadUnit.Lb),
                kilograms = UnitSetup.forUnit(LoadUnit.Kg),
            )
        }
        7 -> {
            val value = arg as SheetValue
            // Any sheet state except Hidden counts as shown.
            value != SheetValue.Hidden
        }
        8 -> {
            val appearance = arg as PlateAppearance
            // Kind 13 runs the same two steps in the opposite order, with feedback before the
            // appearance is stored.
            PlateCalculatorStore.setAppearance(appearance)
            ViewFlasher.play(3)
            Unit
        }
        9 -> {
            val unit = arg as LoadUnit
            PlateCalculatorStore.update(UnitSettingsUpdate(unit, 0))
            ViewFlasher.play(3)
            Unit
        }
        10 -> {
            val appearance = arg as PlateAppearance
            appearance.title
        }
        11 -> {
            val unit = arg as LoadUnit
            // Any unit other than Lb gets the kilo label, and kind 12 returns exactly the same
            // text.
            if (unit == LoadUnit.Lb) "Pound Plates" else "Kilo Plates"
        }
        12 -> {
            val unit = arg as LoadUnit
            if (unit == LoadUnit.Lb) "Pound Plates" else "Kilo Plates"
        }
        13 -> {
            val appearance = arg as PlateAppearance
            ViewFlasher.play(3)
            PlateCalculatorStore.setAppearance(appearance)
            Unit
        }
        14 -> {
            val plate = arg as Plate2
            ViewFlasher.play(3)
            val weight = scaledFraction(plate.weight, 0.25, 0.25)
            // Builds the same trimmed weight text as kind 5, then passes it with the plate to
            // EditPlateUpdate.
            val text = if (weight == AppHelpers.round(weight)) {
                weight.toLong().toString()
            } else {
                var formatted = String.format(Locale.US, "%.2f", weight)
                while (formatted.endsWith("0")) formatted = formatted.dropLast(1)
                formatted
            }
            PlateCalculatorStore.update(EditPlateUpdate(plate, text))
            Unit
        }
        15 -> {
            val layer = arg as androidx.compose.ui.graphics.GraphicsLayerScope
            (layer as androidx.compose.ui.graphics.GraphicsLayerScope).d(1)
            Unit
        }
        16 -> {
            val scope = arg as ContentDrawScope
            val nodeScope = scope as androidx.compose.ui.graphics.drawscope.ContentDrawScope
            // The content is drawn first so the mask drawn after it is laid over it. The middle
            // colour holds from 0.3 to 0.7, so only the outer 30 percent at each end shifts toward
            // the edge colour.
            nodeScope.drawContent()
            val edge = androidx.compose.ui.graphics.y.f
            val middle = androidx.compose.ui.graphics.y.b
            // Vertical mask that fades the content out at the top and bottom.
            val stops = arrayOf(
                CalendarUtils.pairColorWithFloat(edge, 0.0f),
                CalendarUtils.pairColorWithFloat(middle, 0.3f),
                CalendarUtils.pairColorWithFloat(middle, 0.7f),
                CalendarUtils.pairColorWithFloat(edge, 1.0f),
            )
            DrawScope.v0(nodeScope, androidx.compose.ui.graphics.T_2.j(stops, 0.0f, 0.0f, 14), 0L, 0L, 0.0f, null, 6, 62)
            Unit
        }
        // True maps to "Scaled" and false to "Rx".
        17 -> if (arg as Boolean) "Scaled" else "Rx"
        18 -> arg as String
        19 -> (arg as WhiteboardRow).score
        20 -> {
            arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            Unit
        }
        // Kinds 18 and 21 return their argument unchanged once the type check passes.
        21 -> arg as Long
        22 -> {
            arg as Boolean
            Unit
        }
        23 -> {
            val section = arg as Section
            // Items are wrapped lazily, so later stages walk the list only as far as they consume
            // it.
            section.items.asSequence()
        }
        24 -> {
            arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            Unit
        }
        25 -> {
            val scope = arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.s_2.e(scope)
            Unit
        }
        26 -> {
            arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            Unit
        }
        27 -> {
            arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            Unit
        }
        // Int.MIN_VALUE negates to itself through overflow.
        28 -> -(arg as Int)
        else -> -(arg as Int)
    }
}
